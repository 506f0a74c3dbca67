/*
 * Binds MusicScan's seven view fields and wires the action button's click to MusicScan.doAction.
 * inject looks up, casts and assigns each view. The button's single lookup serves both its field
 * and its listener. reset nulls the fields but leaves the click listener on the button.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.cytania.app.rockya.R;

public class MusicScan$$ViewInjector implements Injector<com.cytania.app.rockya.ui.view.MusicScan> {
  @Override public void inject(Finder finder, final com.cytania.app.rockya.ui.view.MusicScan target, Object source) {
    target.mProgressLayout = finder.castView((View) finder.findRequiredView(source, R.id.scan_layout_progress, "field 'mProgressLayout'"), R.id.scan_layout_progress, "field 'mProgressLayout'");
    target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.scan_progress_bar, "field 'mProgressBar'"), R.id.scan_progress_bar, "field 'mProgressBar'");
    target.mProgressText = finder.castView((View) finder.findRequiredView(source, R.id.scan_progress_text, "field 'mProgressText'"), R.id.scan_progress_text, "field 'mProgressText'");
    target.mProgressPlus = finder.castView((View) finder.findRequiredView(source, R.id.scan_progress_plus, "field 'mProgressPlus'"), R.id.scan_progress_plus, "field 'mProgressPlus'");
    target.mTitleView = finder.castView((View) finder.findRequiredView(source, R.id.scan_text_title, "field 'mTitleView'"), R.id.scan_text_title, "field 'mTitleView'");
    target.mSubtitleView = finder.castView((View) finder.findRequiredView(source, R.id.scan_text_subtitle, "field 'mSubtitleView'"), R.id.scan_text_subtitle, "field 'mSubtitleView'");
    View view;
    // The description names both the field and the method, so a missing button is reported against
    // both.
    view = (View) finder.findRequiredView(source, R.id.scan_btn_action, "field 'mBtnAction' and method 'doAction'");
    target.mBtnAction = finder.castView(view, R.id.scan_btn_action, "field 'mBtnAction'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          // The clicked view is the scan_btn_action button, so the cast to Button matches
          // doAction's parameter.
          target.doAction((Button) clicked);
        }
      }
    );
  }

  @Override public void reset(com.cytania.app.rockya.ui.view.MusicScan target) {
    target.mProgressLayout = null;
    target.mProgressBar = null;
    target.mProgressText = null;
    target.mProgressPlus = null;
    target.mTitleView = null;
    target.mSubtitleView = null;
    target.mBtnAction = null;
  }
}

/*
 * Looks up the menu icon and title in SettingsActivity's static action bar, stores them on the
 * activity and makes the icon clickable. Both lookups are required, so inject has to follow
 * setCustomView in onCreate. reset nulls the two fields but leaves the listener attached.
 */
package com.cytania.app.rockya;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.balysv.materialmenu.MaterialMenuView;

public class SettingsActivity$$ViewInjector implements Injector<SettingsActivity> {
  @Override public void inject(Finder finder, final SettingsActivity target, Object source) {
    View view;
    // One lookup serves both the field and the click listener; the debouncing listener ignores a
    // second tap while the first is being handled.
    view = finder.findRequiredView(source, R.id.action_bar_menu, "field 'mMaterialMenu' and method 'actionBarMenuClicked'");
    target.mMaterialMenu = (MaterialMenuView) finder.castView(view, R.id.action_bar_menu, "field 'mMaterialMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.actionBarMenuClicked();
        }
      });
    target.mTitleView = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'mTitleView'"), R.id.text_title, "field 'mTitleView'");
  }

  @Override public void reset(SettingsActivity target) {
    target.mMaterialMenu = null;
    target.mTitleView = null;
  }
}

/*
 * Binds FLStartView's view fields to the children of a source by resource ID, and clears them
 * again on reset. inject looks up each view, casts it to its field's type and stores it. One list
 * field gets four views that are also held in their own fields. reset sets every field back to
 * null.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.cytania.app.rockya.R;

public class FLStartView$$ViewInjector
    implements Injector<com.cytania.app.rockya.ui.view.FLStartView> {
  /**
   * Each findRequiredView call reports a missing ID using the quoted field description. castView
   * then converts the found View to the declared field type, so a layout whose element type
   * differs from the field fails here rather than later.
   */
  @Override public void inject(Finder finder, final com.cytania.app.rockya.ui.view.FLStartView target, Object source) {
    target.mJoggingMan = finder.castView((View) finder.findRequiredView(source, R.id.poster_jogging_man, "field 'mJoggingMan'"), R.id.poster_jogging_man, "field 'mJoggingMan'");
    target.mPosterPlayer = finder.castView((View) finder.findRequiredView(source, R.id.poster_player, "field 'mPosterPlayer'"), R.id.poster_player, "field 'mPosterPlayer'");
    target.mPosterMusic = finder.castView((View) finder.findRequiredView(source, R.id.poster_music, "field 'mPosterMusic'"), R.id.poster_music, "field 'mPosterMusic'");
    target.mSlogan = finder.castView((View) finder.findRequiredView(source, R.id.layout_slogan, "field 'mSlogan'"), R.id.layout_slogan, "field 'mSlogan'");
    target.mSloganTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_slogan_title, "field 'mSloganTitle'"), R.id.text_slogan_title, "field 'mSloganTitle'");
    target.mSloganSubTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_slogan_subtitle, "field 'mSloganSubTitle'"), R.id.text_slogan_subtitle, "field 'mSloganSubTitle'");
    target.mBtnStart = finder.castView((View) finder.findRequiredView(source, R.id.btn_start_app, "field 'mBtnStart'"), R.id.btn_start_app, "field 'mBtnStart'");
    // The list order is poster_player, poster_music, layout_slogan, btn_start_app, the same as the
    // ID order in the @InjectViews annotation. These views are looked up a second time, so each
    // list entry is the same object as the matching single field.
    target.mAnimatableViews = Finder.listOf(
        (View) finder.findRequiredView(source, R.id.poster_player, "field 'mAnimatableViews'"), 
        (View) finder.findRequiredView(source, R.id.poster_music, "field 'mAnimatableViews'"), 
        (View) finder.findRequiredView(source, R.id.layout_slogan, "field 'mAnimatableViews'"), 
        (View) finder.findRequiredView(source, R.id.btn_start_app, "field 'mAnimatableViews'"));
  }

  /**
   * Dropping the references lets the target stop holding views from the layout it was bound to.
   */
  @Override public void reset(com.cytania.app.rockya.ui.view.FLStartView target) {
    target.mJoggingMan = null;
    target.mPosterPlayer = null;
    target.mPosterMusic = null;
    target.mSlogan = null;
    target.mSloganTitle = null;
    target.mSloganSubTitle = null;
    target.mBtnStart = null;
    target.mAnimatableViews = null;
  }
}

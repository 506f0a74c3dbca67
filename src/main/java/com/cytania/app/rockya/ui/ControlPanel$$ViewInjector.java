/*
 * Binds a ControlPanel's views. inject looks up each id in the source through the Finder, casts
 * the view to the field's type and stores it on the target, gathers two lists, and attaches click
 * listeners to the play and pause buttons; reset clears each field that inject set.
 * findRequiredView fails on a missing id, and its description string names the field or method in
 * that failure. ControlPanel requests this binding with ButterKnife.inject in onFinishInflate,
 * before it reads any of these fields.
 */
package com.cytania.app.rockya.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cytania.app.rockya.R;

/**
 * Field and method binding for {@link ControlPanel}.
 */
public class ControlPanel$$ViewInjector<T extends ControlPanel> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    // The play button view is kept in a local so the same instance receives both the field and the
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'play'");
    target.mBtnPlay = finder.castView(view, R.id.btn_play, "field 'mBtnPlay'");
    view.setOnClickListener(new PlayClickListener(this, target, finder));
    target.mMusicAuthor = finder.castView((View) finder.findRequiredView(source, R.id.text_music_author, "field 'mMusicAuthor'"), R.id.text_music_author, "field 'mMusicAuthor'");
    target.mMusicTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_music_title, "field 'mMusicTitle'"), R.id.text_music_title, "field 'mMusicTitle'");
    target.mStepBpmView = finder.castView((View) finder.findRequiredView(source, R.id.text_step_bpm, "field 'mStepBpmView'"), R.id.text_step_bpm, "field 'mStepBpmView'");
    target.mLayoutPause = finder.castView((View) finder.findRequiredView(source, R.id.layout_pause, "field 'mLayoutPause'"), R.id.layout_pause, "field 'mLayoutPause'");
    target.mDelayedConfirm = finder.castView((View) finder.findRequiredView(source, R.id.delayed_confirm, "field 'mDelayedConfirm'"), R.id.delayed_confirm, "field 'mDelayedConfirm'");
    // mMusicRemover is declared as a plain View, so no castView step is needed.
    target.mMusicRemover = (View) finder.findRequiredView(source, R.id.view_music_remover, "field 'mMusicRemover'");
    target.mTextRemoveTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_remove_title, "field 'mTextRemoveTitle'"), R.id.text_remove_title, "field 'mTextRemoveTitle'");
    target.mImageLike = finder.castView((View) finder.findRequiredView(source, R.id.image_like, "field 'mImageLike'"), R.id.image_like, "field 'mImageLike'");
    ((View) finder.findRequiredView(source, R.id.btn_pause, "method 'play'"))
        .setOnClickListener(new PauseClickListener(this, target, finder));
    target.mStepBpmUnits = ButterKnife.Finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.text_step_bpm_desc_above, "field 'mStepBpmUnits'"),
        (TextView) finder.findRequiredView(source, R.id.text_step_bpm_desc_below, "field 'mStepBpmUnits'")
    );
    // text_music_author and image_like are looked up a second time here, so this list holds the
    // same view objects as mMusicAuthor and mImageLike.
    target.mMusicRelativeViews = ButterKnife.Finder.listOf(
        (View) finder.findRequiredView(source, R.id.text_music_author, "field 'mMusicRelativeViews'"),
        (View) finder.findRequiredView(source, R.id.image_like, "field 'mMusicRelativeViews'")
    );
  }

  /**
   * Every field, both lists included, is set to null; the click listeners attached in inject stay
   * on their views.
   */
  @Override public void reset(T target) {
    target.mProgressBar = null;
    target.mBtnPlay = null;
    target.mMusicAuthor = null;
    target.mMusicTitle = null;
    target.mStepBpmView = null;
    target.mLayoutPause = null;
    target.mDelayedConfirm = null;
    target.mMusicRemover = null;
    target.mTextRemoveTitle = null;
    target.mImageLike = null;
    target.mStepBpmUnits = null;
    target.mMusicRelativeViews = null;
  }
}

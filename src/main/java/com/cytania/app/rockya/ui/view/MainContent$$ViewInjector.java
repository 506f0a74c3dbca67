/*
 * Binds MainContent's view fields and click handlers to the views of its inflated layout, and
 * clears those fields again. inject looks up each id in source through the finder, casts the view
 * to the field's declared type and stores it on target. Four of the buttons also get listeners
 * that call back into target. The two list fields are filled with some of the same views, looked
 * up a second time. reset nulls every field that inject set.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cytania.app.rockya.R;

public class MainContent$$ViewInjector implements ButterKnife.Injector<MainContent> {
  /**
   * Each id must exist in source: findRequiredView fails with the quoted description if it is
   * missing, so the layout must contain every id below. target is final because the anonymous
   * listeners capture it.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final MainContent target, Object source) {
    View view;
    // Each field follows the same two steps: find the view by id, then cast it to the field's
    // type. The description names the field in any failure message.
    view = finder.findRequiredView(source, R.id.step_bpm_container, "field 'mStepBpmContainer'");
    target.mStepBpmContainer = finder.castView(view, R.id.step_bpm_container, "field 'mStepBpmContainer'");
    view = finder.findRequiredView(source, R.id.text_step_bpm, "field 'mStepBpmView'");
    target.mStepBpmView = finder.castView(view, R.id.text_step_bpm, "field 'mStepBpmView'");
    view = finder.findRequiredView(source, R.id.text_music_duration, "field 'mMusicDuration'");
    target.mMusicDuration = finder.castView(view, R.id.text_music_duration, "field 'mMusicDuration'");
    view = finder.findRequiredView(source, R.id.text_music_title, "field 'mMusicTitle'");
    target.mMusicTitle = finder.castView(view, R.id.text_music_title, "field 'mMusicTitle'");
    view = finder.findRequiredView(source, R.id.text_music_author, "field 'mMusicAuthor'");
    target.mMusicAuthor = finder.castView(view, R.id.text_music_author, "field 'mMusicAuthor'");
    view = finder.findRequiredView(source, R.id.btn_like, "field 'mBtnLike' and method 'toggleLike'");
    target.mBtnLike = finder.castView(view, R.id.btn_like, "field 'mBtnLike'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on like sends one
    // toggle rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on as an ImageButton; it is btn_like, which was already
          // cast successfully above.
          target.toggleLike((ImageButton) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_remove, "field 'mBtnRemove' and method 'removeMusic'");
    target.mBtnRemove = finder.castView(view, R.id.btn_remove, "field 'mBtnRemove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.removeMusic();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'nextMusic'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.nextMusic();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'play'");
    target.mBtnPlay = finder.castView(view, R.id.btn_play, "field 'mBtnPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play((ImageButton) p0);
        }
      });
    // btn_play and btn_pause both call play with the clicked button, and play tells them apart by
    // id.
    view = finder.findRequiredView(source, R.id.btn_pause, "field 'mBtnPause' and method 'play'");
    target.mBtnPause = finder.castView(view, R.id.btn_pause, "field 'mBtnPause'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play((ImageButton) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_pause, "field 'mLayoutPause'");
    target.mLayoutPause = finder.castView(view, R.id.layout_pause, "field 'mLayoutPause'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.progress_effect, "field 'mProgressEffect'");
    target.mProgressEffect = finder.castView(view, R.id.progress_effect, "field 'mProgressEffect'");
    view = finder.findRequiredView(source, R.id.layout_note_title_play, "field 'mNoteTitlePlay'");
    target.mNoteTitlePlay = finder.castView(view, R.id.layout_note_title_play, "field 'mNoteTitlePlay'");
    view = finder.findRequiredView(source, R.id.layout_note_title_pause, "field 'mNoteTitlePause'");
    target.mNoteTitlePause = finder.castView(view, R.id.layout_note_title_pause, "field 'mNoteTitlePause'");
    view = finder.findRequiredView(source, R.id.layout_note_details, "field 'mNoteDetails'");
    target.mNoteDetails = finder.castView(view, R.id.layout_note_details, "field 'mNoteDetails'");
    view = finder.findRequiredView(source, R.id.image_guide_arrow, "field 'mImgGuideArrow'");
    target.mImgGuideArrow = finder.castView(view, R.id.image_guide_arrow, "field 'mImgGuideArrow'");
    // The two unit labels, the one above first; MainContent only iterates this list to set their
    // typeface.
    target.mStepBpmUnits = ButterKnife.Finder.listOf(
         finder.<TextView>findRequiredView(source, R.id.text_step_bpm_desc_above, "field 'mStepBpmUnits'"),
         finder.<TextView>findRequiredView(source, R.id.text_step_bpm_desc_below, "field 'mStepBpmUnits'")
       );
    // These six views are the same objects as the fields set above. MainContent shows and hides
    // them together as a group when a track appears or disappears.
    target.mMusicRelativeViews = ButterKnife.Finder.listOf(
         finder.<View>findRequiredView(source, R.id.btn_next, "field 'mMusicRelativeViews'"),
         finder.<View>findRequiredView(source, R.id.btn_like, "field 'mMusicRelativeViews'"),
         finder.<View>findRequiredView(source, R.id.btn_remove, "field 'mMusicRelativeViews'"),
         finder.<View>findRequiredView(source, R.id.text_music_duration, "field 'mMusicRelativeViews'"),
         finder.<View>findRequiredView(source, R.id.text_music_title, "field 'mMusicRelativeViews'"),
         finder.<View>findRequiredView(source, R.id.text_music_author, "field 'mMusicRelativeViews'")
       );
  }

  /**
   * Clears every reference that inject stored, so target no longer holds its views; the click
   * listeners set on the views are not removed here.
   */
  @Override
  public void reset(MainContent target) {
    target.mStepBpmContainer = null;
    target.mStepBpmView = null;
    target.mMusicDuration = null;
    target.mMusicTitle = null;
    target.mMusicAuthor = null;
    target.mBtnLike = null;
    target.mBtnRemove = null;
    target.mBtnNext = null;
    target.mBtnPlay = null;
    target.mBtnPause = null;
    target.mLayoutPause = null;
    target.mProgressBar = null;
    target.mProgressEffect = null;
    target.mNoteTitlePlay = null;
    target.mNoteTitlePause = null;
    target.mNoteDetails = null;
    target.mImgGuideArrow = null;
    target.mStepBpmUnits = null;
    target.mMusicRelativeViews = null;
  }
}

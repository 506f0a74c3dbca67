/*
 * Animates the last poster page by pager offset: layers slide and fade at different speeds, and
 * the man view moves and grows by offsets taken from StartViewHolder.
 */
package com.cytania.app.rockya;

import android.view.View;

final class LastPosterViewHolder extends FirstLaunchActivity.PosterViewHolder {
  private final float scaleRatio = 1.25f;

  public LastPosterViewHolder(FirstLaunchActivity activity, View view) {
    super(activity, view);
  }

  @Override
  public final void transform(View view, float page) {
    int width = view.getWidth();
    // Outside [-1, 1] the page is off screen and hidden.
    if (page < -1.0f) {
      view.setAlpha(0.0f);
    } else if (page <= 0.0f) {
      // front page
      view.setAlpha(1.0f);

      foreground.setTranslationX(page * width);
      foreground.setAlpha(1.0f - page);
      // Background moves at half the foreground's speed; width / 2 is integer division, so a
      // 1081-pixel page uses 540.
      background.setTranslationX(page * (width / 2));
      background.setAlpha(1.0f - page);

      float imageCurrentCenterX = FirstLaunchActivity.StartViewHolder.computeImageOffsetX(view);
      float imageCurrentCenterY = FirstLaunchActivity.StartViewHolder.computeImageOffsetY(view);
      float maxOffsetX = imageCurrentCenterX - getHalfWidth(view);
      // Gaps between the computeImageOffsetX/Y results and the half width and man top margin; the
      // man covers them fully at page -1.
      float maxOffsetY = imageCurrentCenterY - getManTopMargin(view);

      man.setTranslationX(((page * -maxOffsetX) +
          (page * -width)));
      man.setTranslationY(page * -maxOffsetY);
      // Scale grows linearly as the page leaves: page -0.4 gives 0.25 * 0.4 + 1 = 1.1, and page -1
      // gives 1.25.
      man.setScaleX((scaleRatio - 1) * -page + 1);
      man.setScaleY((scaleRatio - 1) * -page + 1);

    } else if (page <= 1.0f) {
      // back page
      view.setAlpha(1.0f);

      foreground.setTranslationX(page * width);
      foreground.setAlpha(1.0f - page);
      background.setTranslationX(page * (width / 2));
      background.setAlpha(1.0f - page);

      man.setTranslationX(-width * page);

    } else {
      view.setAlpha(0.0f);
    }
  }

  static float getHalfWidth(View view) {
    return view.getWidth() / 2f;
  }

  static float getManTopMargin(View view) {
    return view.getResources().getDimension(R.dimen.first_screen_man_top);
  }
}

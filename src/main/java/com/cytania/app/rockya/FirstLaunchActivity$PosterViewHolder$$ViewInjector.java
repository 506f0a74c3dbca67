/*
 * Binds a PosterViewHolder to its page. inject looks up each required poster view by id in the
 * source, casts it to the widget type of its field and assigns it. It then gives the next button a
 * PosterNextClickListener built from this injector and the holder. The quoted descriptions name
 * the field or method each lookup serves.
 */
package com.cytania.app.rockya;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class FirstLaunchActivity$PosterViewHolder$$ViewInjector implements Injector<FirstLaunchActivity.PosterViewHolder> {
    public void inject(Finder finder, FirstLaunchActivity.PosterViewHolder target, Object source) {
        target.background = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.fs_poster_background, "field 'background'"), R.id.fs_poster_background,
                "field 'background'");
        target.man = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.fs_poster_man, "field 'man'"), R.id.fs_poster_man, "field 'man'");
        target.foreground = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.fs_poster_foreground, "field 'foreground'"), R.id.fs_poster_foreground,
                "field 'foreground'");
        // notes is cast to LinearLayout, not ImageView, so the cast type has to follow the type
        // declared for the field in PosterViewHolder.
        target.notes = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.layout_fs_note, "field 'notes'"), R.id.layout_fs_note,
                "field 'notes'");
        ((View) finder.findRequiredView(source, R.id.btn_first_screen_next, "method 'nextPage'"))
                .setOnClickListener(new PosterNextClickListener(this, target));
    }

    /**
     * Clears only the four view fields; the click listener set on the next button during inject
     * stays attached to that view.
     */
    public void reset(FirstLaunchActivity.PosterViewHolder target) {
        target.background = null;
        target.man = null;
        target.foreground = null;
        target.notes = null;
    }
}

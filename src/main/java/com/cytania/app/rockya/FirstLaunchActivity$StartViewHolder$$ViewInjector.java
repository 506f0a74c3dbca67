/*
 * Binds a StartViewHolder to its page. inject finds the jogging-man image and the image container
 * by id, casts them and stores them in the holder. It also sets a StartExitClickListener, built
 * from this injector and the holder, on the start button.
 */
package com.cytania.app.rockya;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class FirstLaunchActivity$StartViewHolder$$ViewInjector implements Injector<FirstLaunchActivity.StartViewHolder> {
    public void inject(Finder finder, FirstLaunchActivity.StartViewHolder target, Object source) {
        target.man = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.poster_jogging_man, "field 'man'"), R.id.poster_jogging_man,
                "field 'man'");
        target.container = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.layout_image_container, "field 'container'"),
                R.id.layout_image_container, "field 'container'");
        ((View) finder.findRequiredView(source, R.id.btn_start_app, "method 'exitWithOK'"))
                .setOnClickListener(new StartExitClickListener(this, target));
    }

    /**
     * Nulls both view fields; the start button keeps the listener set during inject.
     */
    public void reset(FirstLaunchActivity.StartViewHolder target) {
        target.man = null;
        target.container = null;
    }
}

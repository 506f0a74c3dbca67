/*
 * Binds a menu row holder's title TextView from the row view, and clears it on reset.
 * findRequiredView fails with the given description if the row has no item_title view, and
 * castView fails if that view is not a TextView.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.cytania.app.rockya.R;

public class PlaylistAdapter$MenuViewHolder$$ViewInjector implements Injector<PlaylistAdapter.MenuViewHolder> {
    @Override
    public void inject(Finder finder, final PlaylistAdapter.MenuViewHolder target, Object source) {
        View view1 = (View)finder.findRequiredView(source, R.id.item_title, "field \'name\'");
        target.name = (TextView)finder.castView(view1, R.id.item_title, "field \'name\'");
    }
    @Override
    public void reset(PlaylistAdapter.MenuViewHolder target) {
        // After reset the holder must be injected again before getView uses its name.
        target.name = null;
    }
}

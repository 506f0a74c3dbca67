/*
 * Binds the icon, title and counter views of a playlist row into its holder, and reset sets all
 * three back to null. Each view is looked up by id and then cast. If a view is missing from the
 * row, or has the wrong type, binding fails with a message naming the field, so the playlist_row
 * layout must contain all three ids with these widget types.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.cytania.app.rockya.R;

public class PlaylistAdapter$PlaylistViewHolder$$ViewInjector implements Injector<PlaylistAdapter.PlaylistViewHolder> {
    @Override
    public void inject(Finder finder, final PlaylistAdapter.PlaylistViewHolder target, Object source) {
        // Lookup and cast are separate steps so the error can say whether the id was absent or the
        // view was the wrong class.
        View view1 = (View)finder.findRequiredView(source, R.id.item_icon, "field \'icon\'");
        target.icon = ((ImageView)finder.castView(view1, R.id.item_icon, "field \'icon\'"));
        View view2 = (View)finder.findRequiredView(source, R.id.item_title, "field \'name\'");
        target.name = ((TextView)finder.castView(view2, R.id.item_title, "field \'name\'"));
        View view3 = (View)finder.findRequiredView(source, R.id.item_counter, "field \'counter\'");
        target.counter = ((TextView)finder.castView(view3, R.id.item_counter, "field \'counter\'"));
    }
    @Override
    public void reset(PlaylistAdapter.PlaylistViewHolder target) {
        // All three fields must be cleared together, or a reset holder would keep references to an
        // old row's views.
        target.icon = null;
        target.name = null;
        target.counter = null;
    }
}

/*
 * Binds the navigation ListView into PlaylistNav and routes its item clicks to selectItem through
 * PlaylistNavItemClickListener. reset clears only the field.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.cytania.app.rockya.R;

public class PlaylistNav$$ViewInjector implements Injector<PlaylistNav> {
    @Override
    public void inject(Finder finder, final PlaylistNav target, Object source) {
        // If the layout has no list_playlist view, findRequiredView fails with this description,
        // so both the field and the click binding depend on that id.
        View view1 = (View)finder.findRequiredView(source, R.id.list_playlist, "field \'mPlaylists\' and method \'selectItem\'");
        target.mPlaylists = ((ListView)finder.castView(view1, R.id.list_playlist, "field \'mPlaylists\'"));
        ((AdapterView)view1).setOnItemClickListener(new PlaylistNavItemClickListener(this, target));
    }
    @Override
    public void reset(PlaylistNav target) {
        target.mPlaylists = null;
    }
}

/*
 * Adapts ListView item clicks to PlaylistNav.selectItem, passing only the clicked position. The
 * parent, the row view and the row id are dropped.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.widget.AdapterView;

final class PlaylistNavItemClickListener implements AdapterView.OnItemClickListener {
    final PlaylistNav nav;
    final PlaylistNav$$ViewInjector injector;

    PlaylistNavItemClickListener(PlaylistNav$$ViewInjector injector, PlaylistNav nav) {
        this.injector = injector;
        this.nav = nav;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        nav.selectItem(position);
    }
}

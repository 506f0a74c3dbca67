/*
 * A drawer panel that inflates its own layout and shows playlists and menu entries through a
 * PlaylistAdapter wrapped in a fade-in animation adapter. It reports clicks to an optional
 * PlaylistCallback. init must run after inflation, and before selectItem, refresh or
 * resetAnimation, because all three read the adapters it creates. refresh then rebuilds the
 * adapter's rows as playlists, a separator placeholder and menu items.
 */
package com.cytania.app.rockya.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.cytania.app.rockya.R;
import com.cytania.app.rockya.model.PlaylistData;
import com.cytania.app.rockya.util.Assertions;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

public class PlaylistNav extends RelativeLayout {

    @InjectView(R.id.list_playlist)
    public ListView mPlaylists;

    public PlaylistAdapter adapter;
    public AnimationAdapter navigation;
    private PlaylistCallback callback;

    public PlaylistNav(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the root adds the layout's views as children, so the list exists before
        // ButterKnife binds it.
        inflate(context, R.layout.playlist_nav, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onFinishInflate runs when this view is inflated from XML, after the constructor has
        // added the list. A PlaylistNav built in code never reaches this call, and mPlaylists
        // stays null.
        ButterKnife.inject(this);
    }

    public void setCallback(PlaylistCallback callback) {
        this.callback = callback;
    }

    public final void init() {
        adapter = new PlaylistAdapter(getContext(), PlaylistData.getAllPlaylists());
        // setAbsListView tells the animation adapter which list it animates rows in; it is set
        // before the adapter is installed.
        navigation = new AlphaInAnimationAdapter(adapter);
        navigation.setAbsListView(mPlaylists);
        mPlaylists.setAdapter(navigation);
    }

    /**
     * Lets the rows animate in again, e.g. when the drawer starts opening.
     */
    public final void resetAnimation() {
        navigation.reset();
    }

    @OnItemClick(R.id.list_playlist)
    void selectItem(int selectedPosition) {
        // Positions before menuOffset take the playlist branch, and the rest are treated as menu
        // rows.
        if (selectedPosition < adapter.menuOffset) {
            PlaylistData playlist = (PlaylistData) adapter.getItem(selectedPosition);
            // Recording the position makes getView draw this row as selected the next time rows
            // are bound, and setItemChecked marks it in the ListView's choice state.
            adapter.selectedPosition = selectedPosition;

            mPlaylists.setItemChecked(selectedPosition, true);
            if (callback != null) {
                callback.onPlaylistSelected(playlist.name);
            }
        } else {
            MenuItem menuItem = (MenuItem) adapter.getItem(selectedPosition);
            // The callback runs only when the assertion helper returns true for a non-null item.
            if (Assertions.assertTrue(menuItem != null, "No navigation menu item on " + selectedPosition)) {
                if (callback != null) {
                    callback.onMenuItemSelected(menuItem);
                }
            }
        }
    }

    /**
     * The callback runs first, so changes it makes to menuItems are included in the rows rebuilt
     * below.
     */
    public final void refresh() {
        if (callback != null) {
            callback.onMenuItemsUpdated(adapter.menuItems);
        }
        // Rebuild the sections: playlists, separator, then menu items.
        adapter.clear();
        adapter.addAll(adapter.playlists);
        // A plain Object fills the separator position, so menu rows begin at menuOffset. getView
        // never reads this item.
        adapter.add(new Object());
        adapter.addAll(adapter.menuItems);
    }

}

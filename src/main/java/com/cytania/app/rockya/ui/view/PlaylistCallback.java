package com.cytania.app.rockya.ui.view;

/**
 * Navigation events from PlaylistNav. No call is made while no callback is set.
 */
public interface PlaylistCallback {
    /**
     * Called when a playlist is selected.
     */
    void onPlaylistSelected(String playlistId);

    /**
     * Called when a menu item is selected.
     */
    boolean onMenuItemSelected(MenuItem item);

    /**
     * Called when the menu items are updated.
     */
    boolean onMenuItemsUpdated(MenuItemList menuItems);
}

/*
 * An ArrayList of MenuItem with a helper that builds and appends items in call order.
 */
package com.cytania.app.rockya.ui.view;

import java.util.ArrayList;

public final class MenuItemList extends ArrayList<MenuItem> {

    /**
     * Each item is one MenuItem built from its action id and title resource id.
     */
    public final void addItem(int action, int titleRes) {
        add(new MenuItem(action, titleRes));
    }
}

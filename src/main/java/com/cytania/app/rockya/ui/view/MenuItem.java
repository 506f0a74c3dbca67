/*
 * Immutable pair of an action code and the string resource shown as a menu row's title; note that
 * the constructor takes the action first.
 */
package com.cytania.app.rockya.ui.view;

public final class MenuItem {
    final int titleRes;
    public final int action;

    public MenuItem(int action, int titleRes) {
        this.action = action;
        this.titleRes = titleRes;
    }
}

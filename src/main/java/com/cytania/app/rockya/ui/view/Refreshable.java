/*
 * Contract for views that can reload what they show when refresh is called.
 */
package com.cytania.app.rockya.ui.view;

public interface Refreshable {
    void refresh();

}

/*
 * Click listener that asks the content to remove the current track. The clicked view is not used,
 * and the debouncing base class filters out rapid repeat clicks.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RemoveMusicClickListener extends DebouncingOnClickListener {
    final MainContent content;
    final MainContent$$ViewInjector injector;

    RemoveMusicClickListener(MainContent$$ViewInjector injector, MainContent content) {
        this.injector = injector;
        this.content = content;
    }

    @Override
    public final void doClick(View view) {
        content.removeMusic();
    }
}

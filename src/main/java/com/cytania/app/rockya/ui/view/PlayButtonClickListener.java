/*
 * Click listener that passes the tapped view, cast to ImageButton, to the content's play method,
 * so play can update that button. The debouncing base class filters out rapid repeat clicks.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

final class PlayButtonClickListener extends DebouncingOnClickListener {
    final MainContent content;
    final ButterKnife.Finder finder;
    final MainContent$$ViewInjector injector;

    PlayButtonClickListener(MainContent$$ViewInjector injector, MainContent content, ButterKnife.Finder finder) {
        this.injector = injector;
        this.content = content;
        this.finder = finder;
    }

    @Override
    public final void doClick(View view) {
        // If the clicked view is not an ImageButton, castParam fails with a message naming doClick
        // and play.
        content.play((ImageButton)finder.castParam(view, "doClick", 0, "play", 0));
    }
}

/*
 * Debounced click listener that MusicScan$$ViewInjector attaches; each click it lets through casts
 * the clicked view to a Button via the finder and hands it to MusicScan.doAction.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

final class DoActionClickListener extends DebouncingOnClickListener {
    final MusicScan$$ViewInjector injector;
    final MusicScan scan;
    final ButterKnife.Finder finder;

    DoActionClickListener(MusicScan$$ViewInjector injector, MusicScan scan, ButterKnife.Finder finder) {
        this.injector = injector;
        this.scan = scan;
        this.finder = finder;
    }

    @Override
	public final void doClick(View view) {
        // The method names and indexes are passed to castParam only to describe the call if the
        // view is not a Button.
        scan.doAction((Button) finder
                .castParam(view, "doClick", 0, "doAction", 0));
    }
}

/*
 * ButterKnife action that is called once per view in a bound list, with the view's index; the
 * index is ignored, so every view is treated the same way.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binding action that hides each view it is applied to; the content field is not used here.
 */
final class HideMusicViewAction implements ButterKnife.Action {
    final MainContent content;

    HideMusicViewAction(MainContent mainContent) {
        content = mainContent;
    }

    @Override
	public final void apply(View view, int index) {
        // INVISIBLE keeps the view's layout space, and disabling also stops it taking input.
        view.setVisibility(View.INVISIBLE);
        view.setEnabled(false);
	}

}

/*
 * Hides and disables every view it is applied to. INVISIBLE keeps the views' layout space, unlike
 * GONE.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;

import butterknife.ButterKnife;

final class HideViewAction implements ButterKnife.Action<View> {
    HideViewAction(FLStartView view) {
        this.view = view;
    }

    final FLStartView view;
    @Override
    public final void apply(View child, int index) {
        child.setVisibility(View.INVISIBLE);
        child.setEnabled(false);
    }
}

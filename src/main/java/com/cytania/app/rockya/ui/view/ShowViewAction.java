package com.cytania.app.rockya.ui.view;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Makes a view visible and clickable again, reversing HideViewAction.
 */
public final class ShowViewAction implements ButterKnife.Action<View> {
    final FLStartView view;
    public ShowViewAction(FLStartView view) {
        this.view = view;
    }

    @Override
    public final void apply(View child, int index) {
        child.setVisibility(View.VISIBLE);
        child.setEnabled(true);
    }
}

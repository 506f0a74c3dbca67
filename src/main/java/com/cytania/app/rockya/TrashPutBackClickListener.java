/*
 * Click callback for the trash screen's put-back control. Butterknife's DebouncingOnClickListener
 * drops rapid repeat clicks and calls doClick, which runs TrashActivity.putMusicsBack.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TrashPutBackClickListener extends DebouncingOnClickListener {
    final TrashActivity$$ViewInjector injector;
    final TrashActivity target;

    TrashPutBackClickListener(TrashActivity$$ViewInjector injector, TrashActivity target) {
      this.injector = injector;
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.putMusicsBack();
    }
}

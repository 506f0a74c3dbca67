/*
 * Adapter item-click callback for the trash list: each tap goes straight to
 * TrashActivity.selectItem with the tapped row view and its position, and the parent and row id
 * are ignored.
 */
package com.cytania.app.rockya;

import android.view.View;
import android.widget.AdapterView;

final class TrashItemClickListener implements AdapterView.OnItemClickListener {
    final TrashActivity$$ViewInjector injector;
    final TrashActivity target;

    TrashItemClickListener(TrashActivity$$ViewInjector injector, TrashActivity target) {
      this.injector = injector;
      this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
      target.selectItem(view, position);
    }
}

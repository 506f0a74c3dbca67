package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cytania.app.rockya.R;

/**
 * Holds the title view of a menu row, bound once when the row is inflated.
 */
class PlaylistAdapter$MenuViewHolder {
    @InjectView(R.id.item_title)
    TextView name;

    public PlaylistAdapter$MenuViewHolder(View root) {
        ButterKnife.inject(this, root);
    }
}

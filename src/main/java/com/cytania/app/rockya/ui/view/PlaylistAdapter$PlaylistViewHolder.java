package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cytania.app.rockya.R;

/**
 * Views of one playlist row, looked up once per inflated row and reused each time the row is
 * recycled.
 */
class PlaylistAdapter$PlaylistViewHolder {
    @InjectView(R.id.item_title)
    TextView name;
    @InjectView(R.id.item_icon)
    ImageView icon;
    @InjectView(R.id.item_counter)
    TextView counter;

    public PlaylistAdapter$PlaylistViewHolder(View root) {
        ButterKnife.inject(this, root);
    }

}

package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cytania.app.rockya.R;

/**
 * Created once per inflated row and reused while that row is recycled.
 */
class MusicAdapter$ViewHolder {
    @InjectView(R.id.item_title)
    TextView title;
    @InjectView(R.id.item_author)
    TextView author;
    @InjectView(R.id.item_bpm_value)
    TextView bpm;

    public MusicAdapter$ViewHolder(View view) {
        // Binds fields from the given row view, not from an activity.
        ButterKnife.inject(this, view);
    }
}

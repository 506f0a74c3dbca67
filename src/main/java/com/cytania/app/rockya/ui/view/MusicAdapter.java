/*
 * A list adapter over MusicData rows that shows each item's title, artist and userBpm. getView
 * reuses recycled rows by keeping a ViewHolder in the row's tag, and inflates music_row only when
 * no row is given. The holder's TextViews are bound once at creation and rewritten with the item
 * at the given position on every call.
 */
package com.cytania.app.rockya.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cytania.app.rockya.R;
import com.cytania.app.rockya.model.MusicData;
import com.nhaarman.listviewanimations.ArrayAdapter;

import java.util.List;

public final class MusicAdapter extends ArrayAdapter {
    private final Context context;
    /**
     * The same list reference that is handed to the superclass, read here by position in getView.
     */
    private final List<MusicData> mData;

    public MusicAdapter(Context context, List<MusicData> data) {
        super(data);
        this.context = context;
        mData = data;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView != null) {
            // A recycled row is assumed to carry a ViewHolder tag set by the else branch below,
            // because this adapter made it.
            holder = (ViewHolder) convertView.getTag();
            // Cached value is what we want to get.
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row to the parent, which the list does itself.
            convertView = inflater.inflate(R.layout.music_row, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        MusicData data = mData.get(position);
        holder.title.setText(data.title);
        holder.author.setText(data.artist);
        // userBpm is turned into a String first, because setText with an int would treat the
        // number as a string resource ID.
        holder.bpm.setText(String.valueOf(data.userBpm));

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.item_title)
        TextView title;
        @InjectView(R.id.item_author)
        TextView author;
        @InjectView(R.id.item_bpm_value)
        TextView bpm;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}

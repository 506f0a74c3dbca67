/*
 * Backs the playlist drawer with three sections in one list: one row per playlist, a single
 * disabled separator at position playlistCount, then one row per menu item starting at menuOffset.
 * getView picks the section from the position alone and reads the playlists and menuItems lists
 * directly, so the adapter's own items only decide the row count and what getItem returns. The
 * selected playlist row is drawn with selected text, a selected counter and a selected icon
 * variant. Each row holder is bound by ButterKnife and stored in the view's tag, so a recycled row
 * can be reused.
 */
package com.cytania.app.rockya.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cytania.app.rockya.R;
import com.cytania.app.rockya.RockyaApplication;
import com.cytania.app.rockya.model.LinkData;
import com.cytania.app.rockya.model.PlaylistData;
import com.cytania.app.rockya.util.Analytics;
import com.nhaarman.listviewanimations.ArrayAdapter;

import java.util.List;

public final class PlaylistAdapter extends ArrayAdapter {
    private final Context context;
    final MenuItemList menuItems;
    final List playlists;
    /**
     * Fixed at construction. Playlists added to the list later do not move the separator or the
     * menu rows.
     */
    private final int playlistCount;
    /**
     * With 4 playlists, rows 0 to 3 are playlists, row 4 is the separator, and menu rows start at
     * 5.
     */
    final int menuOffset;
    /**
     * Position of the highlighted playlist row. It starts at 0, so the first playlist is drawn as
     * selected until PlaylistNav records a click.
     */
    int selectedPosition;

    public PlaylistAdapter(Context context, List list) {
        this.context = context;
        playlists = list;
        selectedPosition = 0;
        menuItems = new MenuItemList();
        playlistCount = list.size();
        menuOffset = playlistCount + 1;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Only the separator position is refused; all other positions fall back to the base class.
        if (position == playlistCount) {
            // separator.
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public final int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0, 1 and 2), or
        // recycled rows could be handed to the wrong section.
        return 3;
    }

    /**
     * Playlist rows, the separator and menu rows each have their own type, so a recycled row only
     * comes back to a position of its own kind.
     */
    @Override
    public final int getItemViewType(int position) {
        return position < playlistCount ? 0 : position < menuOffset ? 1 : 2;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (position < playlistCount) {
            PlaylistViewHolder holder = null;
            if (view != null) {
                // A recycled row here always comes from this section, because the view type keeps
                // sections apart, so its tag holds a PlaylistViewHolder.
                holder = (PlaylistViewHolder) view.getTag();
            } else {
                final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.playlist_row, viewGroup, false);
                holder = new PlaylistViewHolder(view);
                view.setTag(holder);
            }
            boolean isSelected = (selectedPosition == position);
            // Set name.
            final Resources resources = context.getResources();
            final PlaylistData playlistData = (PlaylistData) playlists.get(position);
            final String name = PlaylistData.resolveName(resources, playlistData.name);
            // When no resource name can be resolved, the stored name is shown as it is and the
            // miss is logged.
            if (TextUtils.isEmpty(name)) {
                Analytics.logErrorMessage(context, "Can't find resource for playlist view " + playlistData.name);
                holder.name.setText(playlistData.name);
            } else {
                holder.name.setText(name);
            }
            holder.name.setSelected(isSelected);
            // Set icon.
            String iconName = playlistData.icon;
            // Selected rows look up a drawable named with a "_selected" suffix, so icon "x"
            // becomes "x_selected".
            if (isSelected) {
                iconName += "_selected";
            }
            int iconSrc = resources.getIdentifier(
                    iconName, "drawable", RockyaApplication.packageName);
            Drawable icon = null;
            // getIdentifier returns 0 when no drawable of that name exists. A missing icon, or a
            // missing selected variant, falls back to the generic list icon in the matching state.
            if (iconSrc <= 0) {
                icon = resources.getDrawable(isSelected ?
                        R.drawable.ic_music_list_selected : R.drawable.ic_music_list);
            } else {
                icon = resources.getDrawable(iconSrc);
            }
            holder.icon.setImageDrawable(icon);
            // Set counter.
            final int count = LinkData.getMusicsInPlaylist(playlistData).size();
            holder.counter.setText(String.valueOf(count));
            holder.counter.setSelected(isSelected);
        } else if (position < this.menuOffset) {
            // separator.
            if (view == null) {
                // Only a fresh separator view is inflated and disabled. A recycled one carries no
                // per-position data and is returned as it is.
                view = ((LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.separator_row, viewGroup, false);
                view.setEnabled(false);
            }
        } else {
            MenuViewHolder holder = null;
            if (view != null) {
                holder = (MenuViewHolder) view.getTag();
            } else {
                final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.menu_row, viewGroup, false);
                holder = new MenuViewHolder(view);
                view.setTag(holder);
            }
            // Menu rows are indexed from menuOffset: with menuOffset 5, position 7 shows menu item
            // 2.
            final MenuItem menuItem = (MenuItem) menuItems.get(position - menuOffset);
            holder.name.setText(menuItem.titleRes);
        }
        return view;
    }

    /**
     * Holds a playlist row's views, bound once per inflated row so that rebinding a recycled row
     * needs no lookups.
     */
    static class PlaylistViewHolder {
        @InjectView(R.id.item_title)
        TextView name;
        @InjectView(R.id.item_icon)
        ImageView icon;
        @InjectView(R.id.item_counter)
        TextView counter;

        public PlaylistViewHolder(View root) {
            ButterKnife.inject(this, root);
        }

    }

    /**
     * Holds a menu row's title view, bound once per inflated row.
     */
    static class MenuViewHolder {
        @InjectView(R.id.item_title)
        TextView name;

        public MenuViewHolder(View root) {
            ButterKnife.inject(this, root);
        }
    }
}

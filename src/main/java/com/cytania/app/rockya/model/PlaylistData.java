/*
 * Persists named playlists with an icon and sort order, and seeds the defaults once by name. Names
 * beginning with '@' are resource keys that resolveName turns into display text; the all-music
 * playlist is recognised by its name alone.
 */
package com.cytania.app.rockya.model;

import android.content.res.Resources;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.cytania.app.rockya.RockyaApplication;
import com.cytania.app.rockya.util.Assertions;

import java.util.List;

@Table(name = "playlist")
public class PlaylistData extends Model {
    @Column(name = "name")
    public String name = "";

    @Column(name = "icon")
    public String icon = "";

    /**
     * Sort key for getAllPlaylists; models built by create keep -1.
     */
    @Column(name = "f_order")
    public int order = -1;

    /**
     * Same pattern as MusicData.seedDefaults, keyed by name: new rows are saved, and existing ones
     * replace the array entry so it carries the stored id.
     */
    public static void seedDefaults() {
        for (int i = 0, s = DefaultData.defaultPlaylists.length; i < s; i++) {
            PlaylistData  m = DefaultData.defaultPlaylists[i];
            PlaylistData existing = findByName(m.name);
            if (existing == null) {
                m.save();
            } else {
                // get the real model
                DefaultData.defaultPlaylists[i] = existing;
            }
        }
    }

    /**
     * Builds an unsaved model; save must be called to persist it.
     */
    public static PlaylistData create(String name, String icon) {
        PlaylistData data = new PlaylistData();
        data.name = name;
        data.icon = icon;
        return data;
    }

    public static List<PlaylistData> getAllPlaylists() {
        return new Select()
                .from(PlaylistData.class)
                .orderBy("f_order ASC")
                .execute();
    }

    public static PlaylistData findByName(String name) {
        return new Select()
                .from(PlaylistData.class)
                .where("name = ?", name)
                .executeSingle();
    }

    /**
     * Null until the defaults are seeded, since the row is looked up by name.
     */
    public static PlaylistData getLikedPlaylist() {
        return findByName(DefaultData.LIKED_PLAYLIST_NAME);
    }

    public static String resolveName(Resources resources, String name) {
        if (name.startsWith("@")) {
            String resName = name.substring(1);
            int resId = resources.getIdentifier(resName, "string", RockyaApplication.packageName);
            if (Assertions.assertTrue(resId > 0, "resid for " + resName + " not found.")) {
                name = resources.getString(resId);
            } else {
                name = "";
            }
        }
        return name;
    }

    public final boolean isAll() {
        return name.equals(DefaultData.ALL_PLAYLIST_NAME);
    }
}

/*
 * Persists one track with its tempo data and serves the queries used to pick tracks. Rows with bpm
 * -1 are left out of every list query, deletion is a flag rather than a row removal, and the liked
 * state lives in LinkData rows for the liked playlist rather than in a column here.
 */
package com.cytania.app.rockya.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.cytania.app.rockya.pace.MusicInfo;
import com.cytania.app.rockya.util.Assertions;

import java.util.ArrayList;
import java.util.List;

@Table(name = "music")
public class MusicData extends Model {
    @Column(name = "title")
    public String title = "";

    @Column(name = "artist")
    public String artist = "";

    @Column(name = "path")
    public String path = "";

    @Column(name = "deleted")
    public boolean deleted = false;

    @Column(name = "size")
    public long size = 0;

    @Column(name = "duration")
    public long duration = 0;

    /**
     * -1 means the tempo is unknown; such rows are hidden from the list queries below.
     */
    @Column(name = "bpm")
    public int bpm = -1;

    /**
     * Tempo used by filterByBpm and the usr_bpm sort order; the full constructor sets it equal to
     * bpm.
     */
    @Column(name = "usr_bpm")
    public int userBpm = -1;

    /**
     * For each default track, saves it if no row has its path, else replaces the array entry with
     * the stored row, so later users of defaultMusics, such as LinkData.linkDefaults, hold models
     * with database ids.
     */
    public static void seedDefaults() {
        for (int i = 0, s = DefaultData.defaultMusics.length; i < s; i++) {
            MusicData  m = DefaultData.defaultMusics[i];
            MusicData existing = findByPath(m.path);
            if (existing == null) {
                m.save();
            } else {
                // get the real model
                DefaultData.defaultMusics[i] = existing;
            }
        }
    }

    /**
     * Keeps non-deleted tracks whose userBpm lies in the inclusive range, e.g. [120, 140] keeps
     * 120, 130 and 140 but not 160. A null list, or bounds that fail the non-negative check,
     * yields an empty list.
     */
    public static List<MusicData> filterByBpm(List<MusicData> list, int beginBpm, int endBpm) {
        List<MusicData> ret = new ArrayList<MusicData>();
        if (Assertions.assertTrue((beginBpm >= 0 && endBpm >= 0),
                "Can't select music with incorrect spm [" + beginBpm + ", " + endBpm + "]")) {
            if (list != null) {
                for (MusicData history : list) {
                    if (!history.deleted &&
                            history.userBpm >= beginBpm && history.userBpm <= endBpm) {
                        ret.add(history);
                    }
                }
            }
        }

        return ret;
    }

    public static List<MusicData> getDeletedMusics() {
        return new Select()
                .from(MusicData.class)
                .where("deleted = ?", true)
                .and("bpm != ?", -1)
                .orderBy("usr_bpm ASC")
                .execute();
    }

    public static List<MusicData> getActiveMusics() {
        return new Select()
                .from(MusicData.class)
                .where("deleted = ?", false)
                .and("bpm != ?", -1)
                .orderBy("usr_bpm ASC")
                .execute();
    }

    /**
     * Unlike the two queries above there is no deleted filter, so deleted and active tracks both
     * come back.
     */
    public static List<MusicData> getAllMusics() {
        return new Select()
                .from(MusicData.class)
                .and("bpm != ?", -1)
                .orderBy("usr_bpm ASC")
                .execute();
    }

    /**
     * Path is the identity used for seeding; returns the first match, or null when none.
     */
    public static MusicData findByPath(String path) {
        return new Select()
                .from(MusicData.class)
                .where("path = ?", path)
                .executeSingle();
    }

    public MusicData() {
        // for orm
    }

    public MusicData(String title, String artist, String path, long size,
                     long duration, int bpm) {
        this.title = title;
        this.artist = artist;
        this.path = path;
        this.deleted = false;
        this.size = size;
        this.duration = duration;
        this.bpm = bpm;
        this.userBpm = bpm;
    }

    /**
     * Copies fields into the MusicInfo shape: size goes to startTime, bpm to beginStep and userBpm
     * to endStep; the liked flag costs a database lookup.
     */
    public final MusicInfo toInfo() {
        MusicInfo info;
        if (this == null) {
            info = null;
        } else {
            info = new MusicInfo();
            info.title = title;
            info.artist = artist;
            info.path = path;
            info.deleted = deleted;
            info.startTime = size;
            info.duration = duration;
            info.beginStep = bpm;
            info.endStep = userBpm;
            info.liked = isLinkedToLiked();
        }
        return info;
    }

    public final boolean isLinkedToLiked() {
        PlaylistData liked = PlaylistData.getLikedPlaylist();
        return LinkData.isLinked(this, liked);
    }

    /**
     * Liking twice or unliking an unliked track leaves the state unchanged, since link checks
     * first and unlink ignores missing rows.
     */
    public final void setLiked(boolean liked) {
        PlaylistData playlist = PlaylistData.getLikedPlaylist();
        if (liked) {
            LinkData.link(playlist, this);
        } else {
            LinkData.unlink(playlist, this);
        }
    }
}

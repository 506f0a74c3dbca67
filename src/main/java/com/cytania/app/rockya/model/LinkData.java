/*
 * Stores playlist-to-track membership as one row per pair and answers membership queries. The
 * all-music playlist never gets rows: link skips it, isLinked treats it as holding every track,
 * and getMusicsInPlaylist reads active tracks directly for it.
 */
package com.cytania.app.rockya.model;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

@Table(name = "link")
public class LinkData extends Model {
  @Column(name = "playlist")
  public PlaylistData playlist;

  @Column(name = "music")
  public MusicData music;

  public static void linkDefaults() {
    // Starts at 1 to skip the all-music entry; only the liked and featured defaults get every
    // bundled track.
    for (int i = 1; i < 3; i++) { // ignore combine all list
      PlaylistData playlist = DefaultData.defaultPlaylists[i];
      // One transaction per playlist, so a failure rolls back only that playlist's links.
      ActiveAndroid.beginTransaction();
      try {
        for (MusicData music : DefaultData.defaultMusics) {
          link(playlist, music);
        }
        ActiveAndroid.setTransactionSuccessful();
      } finally {
        ActiveAndroid.endTransaction();
      }
    }
  }

  public static List<MusicData> getMusicsInPlaylist(PlaylistData playlist) {
    List<MusicData> ret = new ArrayList<MusicData>();
    // An unsaved playlist has no id and so no rows; it yields an empty list.
    if (playlist.getId() == null) {
      return ret;
    }

    if (playlist.isAll()) {
      ret = MusicData.getActiveMusics();
    } else {
      // Shuffled by SQLite's RANDOM(), so each call can return a new order.
      List<LinkData> query =
          new Select()
              .from(LinkData.class)
              .where("playlist = ?", playlist.getId())
              .orderBy("RANDOM()")
              .execute();
      for (LinkData l : query) {
        // Soft-deleted tracks keep their link rows but are left out here.
        if (!l.music.deleted) {
          ret.add(l.music);
        }
      }
    }
    return ret;
  }

  public static boolean isLinked(MusicData music, PlaylistData playlist) {
    // All counts as linked to every music.
    return playlist.isAll() || findLink(playlist, music) != null;
  }

  private static LinkData findLink(PlaylistData playlist, MusicData music) {
    if (playlist == null || music == null) {
      return null;
    }

    return new Select()
        .from(LinkData.class)
        .where("playlist = ?", playlist.getId())
        .and("music = ?", music.getId())
        .executeSingle();
  }

  public static void link(PlaylistData playlist, MusicData music) {
    if (playlist.isAll()) {
      return;
    }

    // Checking first avoids adding a second row for a pair that is already linked.
    if (!isLinked(music, playlist)) {
      LinkData link = new LinkData();
      link.playlist = playlist;
      link.music = music;
      link.save();
    }
  }

  /**
   * Does nothing when no row exists or either argument is null, since findLink then returns null.
   */
  public static void unlink(PlaylistData playlist, MusicData music) {
    LinkData link = findLink(playlist, music);
    if (link != null) {
      link.delete();
    }
  }
}

/*
 * Holds the built-in playlists and bundled sample tracks that the model classes seed into the
 * database and link together at setup.
 */
package com.cytania.app.rockya.model;

public final class DefaultData {
  /**
   * A leading '@' marks a name that PlaylistData.resolveName turns into a string resource,
   * dropping the '@'.
   */
  public static final String ALL_PLAYLIST_NAME = "@pl_all";
  public static final String LIKED_PLAYLIST_NAME = "@pl_liked";
  public static final String FEATURED_PLAYLIST_NAME = "@pl_featured";

  /**
   * Order matters: index 0 must be the all-music list, since LinkData.linkDefaults links tracks
   * only to indexes 1 and 2; seedDefaults may swap entries for stored rows.
   */
  public static final PlaylistData[] defaultPlaylists = {
      PlaylistData.create(ALL_PLAYLIST_NAME, "ic_all_music"),
      PlaylistData.create(LIKED_PLAYLIST_NAME, "ic_liked"),
      PlaylistData.create(FEATURED_PLAYLIST_NAME, "")
  };

  /**
   * Arguments are title, artist, asset path, size, duration and bpm; the constructor also copies
   * bpm into userBpm.
   */
  public static final MusicData[] defaultMusics = {
      new MusicData("Retro Crime Movie", "sample_artist",
          "/android_asset/musics/retro_crime_movie.mp3", 756, 32026, 180),
      new MusicData("Lemonade", "DL Sounds",
          "/android_asset/musics/lemonade.mp3", 915, 54047, 160),
      new MusicData("Shanghai Action", "DL Sounds",
          "/android_asset/musics/shanghai_action1.mp3", 639, 27480, 140),
      new MusicData("Techno Freak", "Example Beats",
          "/android_asset/musics/techno_freak.mp3", 381, 33229, 130),
      new MusicData("Tbone and Friends", "DL Sounds",
          "/android_asset/musics/tbone_and_friends.mp3", 488, 64052, 120),
      new MusicData("Celtic Pub", "DL Sounds",
          "/android_asset/musics/celtic_pub.mp3", 328, 64052, 90),
      new MusicData("Forest Song", "Demo Tunes",
          "/android_asset/musics/forest_song.mp3", 756, 77635, 80),
      new MusicData("RnB6 70", "DL Sounds",
          "/android_asset/musics/rnb6_70.mp3", 395, 41195, 70)
  };
}

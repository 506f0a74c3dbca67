/*
 * Prepares the process at start: after the base application's onCreate, ActiveAndroid is
 * initialised, then playlist, music and link defaults are set up in that order on the ready ORM.
 */
package com.cytania.app.rockya;

import com.activeandroid.ActiveAndroid;
import com.cytania.app.rockya.model.LinkData;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.model.PlaylistData;

public class MobileApplication extends RockyaApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the ActiveAndroid orm library
        ActiveAndroid.initialize(this);

        PlaylistData.seedDefaults();
        MusicData.seedDefaults();
        LinkData.linkDefaults();
    }
}

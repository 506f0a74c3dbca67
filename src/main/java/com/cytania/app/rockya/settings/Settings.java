/*
 * Keeps one process-wide copy of the shuffle preference, read from shared preferences by
 * syncSettings and served by isShuffleEnabled.
 */
package com.cytania.app.rockya.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cytania.app.rockya.R;

/**
 * A singleton of settings
 */
public final class Settings {
    private static Settings instance;

    /**
     * True until syncSettings runs for the first time.
     */
    private boolean shuffleEnabled = true;

    public static synchronized Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    public final void syncSettings(Context ctx) {
        // Assert is UI thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Log.w("Error", "syncSettings should be called on UI thread");
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        Resources resources = ctx.getResources();

        String[] shuffleModes = resources.getStringArray(R.array.pref_shuffle_mode_selection_values);
        // Shuffle is on when the stored mode equals the first value of the resource array; with no
        // stored mode the default is that first value, so shuffle stays on.
        shuffleEnabled = preferences.getString("pref_shuffle_mode", shuffleModes[0]).equals(shuffleModes[0]);
    }

    public synchronized boolean isShuffleEnabled() {
        return shuffleEnabled;
    }
}

/*
 * Static helpers for app start: one records a "first" flag in preferences, the other picks and
 * opens the next screen for a result.
 */
package com.cytania.app.rockya;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

public final class FirstLaunchHelper {

    static void markFirstLaunch(SharedPreferences settings) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("first", true);
        // commit() writes synchronously, so the flag is stored before this returns.
        editor.commit();
    }

    static void launchNext(Activity activity, boolean firstLaunch) {
        // true opens FirstLaunchActivity, false WelcomeActivity; either way request code 1 comes
        // back to the caller's onActivityResult.
        final Intent intent = new Intent(activity,
                firstLaunch? FirstLaunchActivity.class :
                        WelcomeActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}

/*
 * Preference click handler that asks the given fragment to start an ACTION_VIEW intent for the
 * stored url, so the system chooses which app opens it.
 */
package com.cytania.app.rockya;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Click handler of the version row: opens the website url in a browser.
 */
final class WebsiteClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    final String url;

    WebsiteClickListener(SettingsFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Returning true reports the click as handled.
        return true;
    }
}

/*
 * Fills each preference's summary with its current value: onCreate walks the whole screen, and
 * onSharedPreferenceChanged refreshes the changed key's summary, asks Settings to sync, and logs
 * the key and its string value as an analytics event. The pref_version entry shows the app version
 * and gets a click listener built with the website URL.
 */
package com.cytania.app.rockya;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;

import com.cytania.app.rockya.settings.Settings;
import com.cytania.app.rockya.util.Analytics;
import com.cytania.app.rockya.util.ShareHelper;

import java.util.HashMap;

public final class SettingsFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // Initial pass; later changes are handled one key at a time in onSharedPreferenceChanged.
        updateSummaries(getPreferenceScreen());
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // findPreference returns null for a key not on this screen, which updateSummary ignores;
        // settings are synced either way.
        updateSummary(findPreference(key));
        Settings.getInstance().syncSettings(getActivity());

        final HashMap<String, String> argument = new HashMap<>();
        argument.put("k_pref_key", key);
        argument.put("k_pref_value", sharedPreferences.getString(key, ""));
        Analytics.onEventWithMap(getActivity(), "settings", argument);
    }

    /**
     * Depth-first over groups, so nested categories are reached; only leaves get summaries.
     */
    private void updateSummaries(Preference preference) {
        if (preference instanceof PreferenceGroup) {
            PreferenceGroup preferenceGroup = (PreferenceGroup)preference;
            for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++) {
                updateSummaries(preferenceGroup.getPreference(i));
            }
        } else {
            updateSummary(preference);
        }
    }

    private void updateSummary(Preference preference) {
        if (preference != null) {
            // The checks are independent ifs, so the pref_version check below can replace a
            // summary set here.
            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                // Shows the entry label for the stored value, not the value itself.
                preference.setSummary(listPreference.getEntry());
            }
            if (preference instanceof EditTextPreference) {
                EditTextPreference editTextPreference = (EditTextPreference) preference;
                // Titles containing "assword" get a fixed mask so the text is never shown.
                if (preference.getTitle().toString().contains("assword")) {
                    preference.setSummary("******");
                } else {
                    preference.setSummary(editTextPreference.getText());
                }
            }
            if (preference instanceof MultiSelectListPreference) {
                MultiSelectListPreference multiSelectListPreference
                        = (MultiSelectListPreference) preference;
                // Set.toString gives bracketed, comma-separated values, e.g. [a, b].
                preference.setSummary(multiSelectListPreference.getValues().toString());
            }
            if (preference.hasKey() && preference.getKey().equals("pref_version")) {
                PackageManager pm = getActivity().getPackageManager();
                try {
                    PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
                    // The about string is formatted with versionName from the package manager.
                    preference.setSummary(getResources().getString(
                            R.string.pref_about_summary, pi.versionName));

                    final String url = ShareHelper.getWebsiteUrl(getActivity());
                    preference.setOnPreferenceClickListener(new WebsiteClickListener(this, url));
                } catch (PackageManager.NameNotFoundException e) {
                    // A failed package lookup only prints the trace; the entry keeps its XML
                    // summary and gets no click listener.
                    e.printStackTrace();
                }
            }
        }
    }

}

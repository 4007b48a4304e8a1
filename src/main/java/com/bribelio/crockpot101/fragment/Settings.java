/*
 * Builds the settings screen from the preference XML and gives each of the three list preferences
 * its first entry when no value is stored. It enables the DLC preferences only while the game
 * version is "ds", checking once at creation and again on each game version change.
 */
package com.bribelio.crockpot101.fragment;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.bribelio.crockpot101.R;

import java.util.Arrays;
import java.util.List;

public class Settings extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey);

        List<String> listPreferenceResources = Arrays.asList(
                "dishes_list_sorting",
                "dishes_idea_sorting",
                "game_version");

        for (String listPreferenceResource: listPreferenceResources) {
            ListPreference listPreference = findPreference(listPreferenceResource);
            // A stored value is left as is; only an unset list gets index 0.
            if (listPreference != null && listPreference.getValue() == null) listPreference.setValueIndex(0);
        }

        Preference gameVersionPreference = findPreference("game_version");

        if (gameVersionPreference != null)
            gameVersionPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                // The listener receives the new value before it is stored, so it is passed in
                // directly; returning true lets it be saved.
                updateDlcStatus((String) newValue);
                return true;
            });

        updateDlcStatus();
    }

    private void updateDlcStatus()
    {
        updateDlcStatus(null);
    }
    private void updateDlcStatus(String value)
    {
        // Null means the stored game version is read instead; with no such preference nothing
        // changes.
        if (value == null)
        {
            ListPreference gameVersionPreference = findPreference("game_version");
            if (gameVersionPreference == null) return;
            value = gameVersionPreference.getValue();
        }

        // DLC options only apply to the "ds" game version
        boolean enabled = value.equals("ds");
        List<String> dlcs = Arrays.asList(
                "reign_of_giants",
                "shipwrecked",
                "hamlet");

        for (String dlc: dlcs)
        {
            Preference dlcPreference = findPreference(dlc);
            if (dlcPreference != null) dlcPreference.setEnabled(enabled);
        }
    }
}

/*
 * Fills the settings screen from the preferences XML resource, whose values Android keeps in the
 * default shared preferences under their keys.
 */
package com.evdarex.verbblitz;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The settings that Preferences shows, from res/xml/preferences.xml.
 */
public class PreferencesFragment extends PreferenceFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}

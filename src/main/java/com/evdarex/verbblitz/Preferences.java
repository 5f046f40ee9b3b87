/*
 * Shows the settings screen and keeps the application's in-memory verbs in step with the
 * colour-coding setting. onCreate puts PreferencesFragment in as the activity's content, then
 * registers a listener on the default shared preferences. When the colour-code key changes,
 * updateVerbs reads the new boolean and copies it onto every Verb the application holds, which is
 * the flag getHTMLTable checks. updateVerbs is static, so other code can call it with any Context.
 */
package com.evdarex.verbblitz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

public class Preferences extends PreferenceActivity {
	public Context myContext;
	public MyApplication myApplication;
	public SharedPreferences prefs;
	public SharedPreferences.OnSharedPreferenceChangeListener listener; // kept here: prefs holds its listeners only weakly
	public static String PREF_COLOUR_CODE_PERSONS = "pref_colour_code_persons";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replacing android.R.id.content makes the fragment fill the whole activity with no layout
		// file of its own.
		getFragmentManager().beginTransaction().replace(android.R.id.content, new PreferencesFragment()).commit();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		myContext = this;
		myApplication = (MyApplication)getApplication();
		// The listener fires for every key, and only the colour-code key leads to a refresh. It
		// uses myContext and myApplication, which are assigned just above, so registration must
		// stay after them.
		prefs.registerOnSharedPreferenceChangeListener(listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
				Log.d("Preferences","updated preference " + key);
				if( key.equalsIgnoreCase(PREF_COLOUR_CODE_PERSONS) ) {
					updateVerbs(myContext, myApplication);
				}
			}
		});
	}
	
	// when preference is changed, immediately update all verbs in memory
	public static void updateVerbs(Context context, MyApplication myApplication) {
		// refresh main list of verbs in memory
		Boolean colourCodePersons = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_COLOUR_CODE_PERSONS, false);
		Log.d("Preferences","updating verbs");
		for(Verb verb : myApplication.getVerbs()) {
			verb.colourCodePersons = colourCodePersons;
		}
	}
}

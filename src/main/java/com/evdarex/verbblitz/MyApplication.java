package com.evdarex.verbblitz;

import android.app.Application;

import java.util.ArrayList;

/**
 * Loads the verbs from res/xml/verbs.xml once, when the app starts, and applies the stored
 * colour-coding setting to them.
 */
public class MyApplication extends Application {
	private ArrayList<Verb> verbs;
	
	@Override
	public void onCreate() {
		super.onCreate();
		ParseVerbs parseVerbs = new ParseVerbs(getResources().getXml(R.xml.verbs));
		parseVerbs.parse();
		verbs = parseVerbs.verbs;
		Preferences.updateVerbs(this, this);
	}
	
	public ArrayList<Verb> getVerbs() {
		return verbs;
	}
}

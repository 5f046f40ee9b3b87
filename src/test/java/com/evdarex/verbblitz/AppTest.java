/*
 * Drives the real application under Robolectric. Each test starts MainActivity, performs a click,
 * takes the intent that click started, and builds the target activity from it. It then checks the
 * result through the shadows of the web view, the speech engine and the shared verb list.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWebView;

/**
 * The app's screens as it joins them: the verb list, a verb's table with its play links, and
 * Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * The activities read their verbs from this same object, so changes they cause show up here.
	 */
	private MyApplication myApplication = (MyApplication)RuntimeEnvironment.getApplication();
	
	private MainActivity startMain() {
		// setup() runs create, start, postCreate, resume and visible, so the list adapter exists
		// before any assertion.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}
	
	@Test
	public void listsTheVerbs() {
		MainActivity main = startMain();
		// The five rows are the infinitives in load order, from row 0 through row 4.
		assertEquals(5, main.getListAdapter().getCount());
		assertEquals("būt", main.getListAdapter().getItem(0));
		assertEquals("celties", main.getListAdapter().getItem(4));
	}
	
	@Test
	public void tappingAVerbShowsItsTableAndSpeaksItsForms() {
		MainActivity main = startMain();
		// Clicking row 2 runs onListItemClick, which starts VerbActivity; getNextStartedActivity
		// hands that intent to the builder below.
		shadowOf(main.getListView()).performItemClick(2);
		ActivityController<VerbActivity> controller = Robolectric.buildActivity(VerbActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		// VerbActivity sets its WebView as the whole content view, so it is the only child of the
		// content frame.
		WebView webView = (WebView)((ViewGroup)controller.get().findViewById(android.R.id.content)).getChildAt(0);
		ShadowWebView.LoadDataWithBaseURL table = shadowOf(webView).getLastLoadDataWithBaseURL();
		assertEquals(myApplication.getVerbs().get(2).getHTMLTable(), table.data);
		assertEquals("UTF-8", table.encoding);
		// The handler strips PLAY_URL, decodes the rest and speaks it. Returning true means the
		// web view never loads the URL.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.play.com/vi%C5%86%C5%A1,%20vi%C5%86a%20run%C4%81"));
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals("viņš, viņa runā", tts.getLastSpokenText());
		// Destroying the activity runs onDestroy, which must shut the speech engine down.
		controller.destroy();
		assertTrue(tts.isShutdown());
	}
	
	@Test
	public void settingsColourCodeEveryVerbAtOnce() {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.settings);
		Intent intent = shadowOf(main).getNextStartedActivity();
		Preferences preferences = Robolectric.buildActivity(Preferences.class, intent).setup().get();
		// The settings screen is found as the fragment placed in the content frame.
		PreferenceFragment fragment = (PreferenceFragment)preferences.getFragmentManager().findFragmentById(android.R.id.content);
		// Before the click, verb 0's table carries no person colour rule.
		assertFalse(myApplication.getVerbs().get(0).getHTMLTable().contains("tr.person1"));
		// SharedPreferences keeps change listeners only by weak reference, so a collection here
		// would drop a listener that nothing else holds.
		System.gc(); // the listener must outlive a collection
		((CheckBoxPreference)fragment.findPreference(Preferences.PREF_COLOUR_CODE_PERSONS)).performClick(fragment.getPreferenceScreen());
		// One click has to reach every verb, not only the one on screen.
		for(Verb verb : myApplication.getVerbs()) {
			assertTrue(verb.colourCodePersons);
		}
		assertTrue(myApplication.getVerbs().get(0).getHTMLTable().contains("tr.person1, tr.person4 { color: #990000 }"));
	}
	
	@Test
	public void storedSettingHoldsFromTheStart() {
		// commit() writes at once, so the onCreate below re-parses the verbs with the stored
		// setting already in place.
		PreferenceManager.getDefaultSharedPreferences(myApplication).edit().putBoolean(Preferences.PREF_COLOUR_CODE_PERSONS, true).commit();
		myApplication.onCreate();
		assertTrue(myApplication.getVerbs().get(3).colourCodePersons);
	}
}

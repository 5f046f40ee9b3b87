/*
 * Finds the launcher activity through the package manager's launch intent and builds it under
 * Robolectric. It then prints the activity's title and each list row to standard output. Nothing
 * is asserted: the run only shows the screen's content.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, and prints what the launcher shows:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launch component's class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		System.out.println(activity.getTitle());
		// android.R.id.list is the id a ListActivity gives its list.
		ListView list = (ListView)activity.findViewById(android.R.id.list);
		for(int i=0;i<list.getCount();i++) {
			System.out.println(list.getItemAtPosition(i));
		}
	}
}

/*
 * Lists every loaded verb by its infinitive and opens the tapped verb's table in VerbActivity; the
 * menu's Settings item opens Preferences. The list rows are built in the same order as the
 * application's verb list, so a row's position picks its verb from that list.
 */
package com.evdarex.verbblitz;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The launcher: lists the verbs by infinitive, opens a verb's table when tapped, and Settings from
 * the menu.
 */
public class MainActivity extends ListActivity {
	public MyApplication myApplication;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException unless the running application is a MyApplication.
		myApplication = (MyApplication)getApplication();
		ArrayList<String> infinitives = new ArrayList<String>();
		for(Verb verb : myApplication.getVerbs()) {
			infinitives.add(verb.getInfinitive());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, infinitives));
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, VerbActivity.class);
		// Passes the verb's own position field, not the row index; VerbActivity uses it as an
		// index into the same list and falls back to 0 if the extra is absent.
		intent.putExtra(VerbActivity.EXTRA_POSITION, myApplication.getVerbs().get(position).position);
		startActivity(intent);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if( item.getItemId() == R.id.settings ) {
			startActivity(new Intent(this, Preferences.class));
			return true;
		}
		// Any other item goes to the default handling.
		return super.onOptionsItemSelected(item);
	}
}

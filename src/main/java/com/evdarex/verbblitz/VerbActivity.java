package com.evdarex.verbblitz;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one verb's table and speaks a form when its play link is tapped.
 */
public class VerbActivity extends Activity {
	public static String EXTRA_POSITION = "position";
	public static String PLAY_URL = "http://www.play.com/";
	public Verb verb;
	public TextToSpeech tts;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		verb = ((MyApplication)getApplication()).getVerbs().get(getIntent().getIntExtra(EXTRA_POSITION, 0));
		tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			@Override public void onInit(int status) {
				if( status == TextToSpeech.SUCCESS ) {
					tts.setLanguage(Verb.locale);
				}
			}
		});
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient() {
			// every link in the table is a play link: speak the text after PLAY_URL instead of loading it
			@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String text = Uri.decode(url.substring(PLAY_URL.length()));
				tts.speak(verb.transliterate(text), TextToSpeech.QUEUE_FLUSH, null, null);
				return true;
			}
		});
		// loadData would take the "#" of the colours for the start of a fragment
		webView.loadDataWithBaseURL(null, verb.getHTMLTable(), "text/html", "UTF-8", null);
		setContentView(webView);
	}
	
	@Override
	protected void onDestroy() {
		tts.shutdown();
		super.onDestroy();
	}
}

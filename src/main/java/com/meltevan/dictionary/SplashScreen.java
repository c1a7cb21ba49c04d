/*
 * Shows a progress bar while a background task loads every word through Dictionary.getWords("")
 * into AppController.allWords. It then closes itself and opens DictionaryActivityMain, passing on
 * the FROMNOTIFICATION flag. The main screen depends on that list being filled before it starts.
 */
package com.meltevan.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

public class SplashScreen extends Activity {

	private ProgressBar pbar;
	private Dictionary Dichelper;
	
	boolean fromNotification;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		fromNotification = getIntent().getBooleanExtra("FROMNOTIFICATION", false);
		
		pbar = findViewById(R.id.progressBar1);
		new AsyncTaskRunner().execute("");

	}

	@Override
	public void onBackPressed() {
		// Back is ignored, so the screen stays until loading ends.
		return;
	}

	private class AsyncTaskRunner extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread; the list is stored in the application object before
			// onPostExecute starts the next screen.
			Dichelper = new Dictionary(SplashScreen.this);
			((AppController) getApplicationContext()).allWords = Dichelper
					.getWords("");
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			// words are loaded, open the dictionary screen
			pbar.setVisibility(View.GONE);
			SplashScreen.this.finish();
			Intent newActivity = new Intent(SplashScreen.this,
					DictionaryActivityMain.class);
			newActivity.putExtra("FROMNOTIFICATION", fromNotification);
			SplashScreen.this.startActivity(newActivity);
		}

		@Override
		protected void onPreExecute() {
			pbar.setVisibility(View.VISIBLE);
		}
	}
}

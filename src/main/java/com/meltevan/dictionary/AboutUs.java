package com.meltevan.dictionary;

import android.app.Activity;
import android.os.Bundle;

/**
 * A few lines about the app, opened from the main screen's About us button.
 */
public class AboutUs extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
	}
}

/*
 * Runs the main dictionary screen. A search box filters words through Dictionary, and an
 * expandable list shows either the full preloaded list from AppController or the filtered results.
 * Expanding an entry speaks its English word through TextToSpeech. Voice search puts the
 * recognized phrase into the search box, which filters the list again. The allwords flag must
 * match whichever list the adapter holds, because the expand listener looks up that list by group
 * position. Ads follow the activity lifecycle, interstitials are requested on several user
 * actions, and onCreate also reschedules an alarm.
 */
package com.meltevan.dictionary;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;
import ads.InterstitialAdSingleton;

import alarm.AlarmCalss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class DictionaryActivityMain extends Activity implements TextWatcher,
		View.OnFocusChangeListener, TextToSpeech.OnInitListener {

	private EditText editTextSearch;
	private ExpandableListView listViewDicWords;
	private Dictionary Dichelper;
	/**
	 * Latest filtered results; they may be indexed only while allwords is false.
	 */
	ArrayList<DictionaryDataBean> words;

	/**
	 * Holds each non-empty search text present when the box loses focus, duplicates included.
	 */
	ArrayList<String> searchHistory = new ArrayList<String>();

	private AppController mController;

	private TextToSpeech ttspeech;
	/**
	 * The group the listener last expanded, or -1 before any expansion; it is collapsed when a
	 * different group opens.
	 */
	private int lastExpandedGroupPosition = -1;
	/**
	 * True while the adapter shows mController.allWords, false while it shows words.
	 */
	private boolean allwords;
	/**
	 * Result code of the latest setLanguage call, which text2Voice checks before speaking.
	 */
	int language;

	GoogleAds googleAds;

	AdView adview;

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			final ArrayList<String> result = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			String search = "";
			// Only the top-ranked recognition is used; an empty result list leaves search empty.
			if (!result.isEmpty()) {
				search = result.get(0);
			}
			// Phrases of one character or less are ignored, the same threshold as
			// afterTextChanged. setText then fires afterTextChanged, which rebuilds the adapter
			// from the new text.
			if (search.length() > 1) {
				words = Dichelper.getWords(search);
				editTextSearch.setText(search);
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary_main);
		mController = (AppController) getApplicationContext();
		ttspeech = new TextToSpeech(this, this);
		Dichelper = new Dictionary(DictionaryActivityMain.this);
		editTextSearch = findViewById(R.id.etSearch);
		editTextSearch.setTypeface(mController.faceContent);
		editTextSearch.addTextChangedListener(this);
		editTextSearch.setOnFocusChangeListener(this);
		listViewDicWords = findViewById(R.id.lvDicWords);
		// The screen starts on the full list, so allwords is true and the expand listener looks up
		// the same list.
		allwords = true;
		listViewDicWords.setAdapter(new CustomDictionaryAdapter(
				DictionaryActivityMain.this, mController.allWords));
		// Coming from the notification, a random entry is opened. nextInt needs a non-empty
		// allWords, which the splash screen loads before starting this screen. The expand listener
		// is not set yet, so this word is not spoken, but its position is recorded so the next
		// expansion collapses it.
		if(getIntent().getBooleanExtra("FROMNOTIFICATION", false)) {
			int randomNo = new Random().nextInt(mController.allWords.size());
			listViewDicWords.setSelectedGroup(randomNo);
			listViewDicWords.expandGroup(randomNo);
			lastExpandedGroupPosition = randomNo;
		}
		
		//initialize ads
		initializeAds();
		// send analytics data
		sendAnalyticsData();
		Button speak = findViewById(R.id.voice);

		speak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent i = new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				i.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Up!");
				// The recognition result is delivered to onActivityResult.
				startActivityForResult(i, 2222);
				//show interstitial ads
				InterstitialAdSingleton.getInstance(DictionaryActivityMain.this).showInterstitial();
			}
		});

		listViewDicWords
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
					@Override
					public void onGroupExpand(final int groupPosition) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				        imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
						
						// English is set again on each expansion, so text2Voice sees a current
						// result code.
						language = ttspeech.setLanguage(Locale.ENGLISH);
						// Picks the list behind the current adapter. For example, after typing
						// "ab", position 0 means words.get(0), not the first word overall.
						if (allwords) {
							String tospeak = mController.allWords.get(
									groupPosition).getEngWord();
							text2Voice(tospeak);
						} else {
							String tospeak = words.get(groupPosition)
									.getEngWord();
							text2Voice(tospeak);
						}
						// Collapsing the previous group keeps one entry open; expanding the same
						// group again skips the collapse.
						if (groupPosition != lastExpandedGroupPosition) {
							listViewDicWords
									.collapseGroup(lastExpandedGroupPosition);
						}
						lastExpandedGroupPosition = groupPosition;
						// show interstitial ads
						InterstitialAdSingleton.getInstance(DictionaryActivityMain.this).showInterstitial();
					}
				});
		
		setScheduleAlarm();
	}
	
	public void setScheduleAlarm() {

		// Cancel potential existing alarm
		
		AlarmCalss.cancelAlarm(this);

		// Set the alarm again
		AlarmCalss.setAlarmTime(this);

	}
	
	private void initializeAds() {

		adview = findViewById(R.id.adView);
		// The view starts hidden and is handed to GoogleAds.
		adview.setVisibility(View.GONE);
		googleAds = new GoogleAds(DictionaryActivityMain.this, adview);
		
	}

	private void sendAnalyticsData() {
		//For analytics we pass screen or fragment name
		AnalyticSingaltonClass.getInstance(DictionaryActivityMain.this).sendScreenAnalytics("VideoList Screen");
	}

	@Override
	public void afterTextChanged(final Editable s) {
		String search = editTextSearch.getText().toString();
		// Two or more characters query Dictionary; for example, "a" or an empty box shows the full
		// list again. Each change builds a new adapter.
		if (search.length() > 1) {
			words = Dichelper.getWords(search);
			listViewDicWords.setAdapter(new CustomDictionaryAdapter(
					DictionaryActivityMain.this, words));
			allwords = false;
		} else {
			listViewDicWords.setAdapter(new CustomDictionaryAdapter(
					DictionaryActivityMain.this, mController.allWords));
			allwords = true;
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {

	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
	}

	
	@Override
	protected void onResume() {
		// Ad calls start here and stop in onPause, so they run only while the screen is in the
		// foreground.
		super.onResume();
		//Resume ads
		googleAds.startAdsCall();
		
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		googleAds.stopAdsCall();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		// Leaving the box records its non-empty text; gaining focus requests an interstitial
		// instead.
		if (!hasFocus) {
			String text = editTextSearch.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				searchHistory.add(text);
			}
		} else {
			// show interstitial ads
			InterstitialAdSingleton.getInstance(DictionaryActivityMain.this).showInterstitial();
			
		}
	}

	@Override
	public void onInit(final int status) {
		// Only failure is reported; success needs no action.
		if (status == TextToSpeech.SUCCESS) {
		} else {
			Toast.makeText(DictionaryActivityMain.this,
					"Text To Speech is not initialized", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onDestroy() {
		// stop ends any word being spoken before shutdown releases the engine.
		if (ttspeech != null) {
			ttspeech.stop();
			ttspeech.shutdown();
		}
		super.onDestroy();
		//destroy ads
		googleAds.destroyAds();
	}

	private void text2Voice(final String word) {
		// Either code means English cannot be spoken. QUEUE_FLUSH drops a word still being spoken,
		// so a new expansion replaces it.
		if (language == TextToSpeech.LANG_MISSING_DATA
				|| language == TextToSpeech.LANG_NOT_SUPPORTED) {
			Toast.makeText(DictionaryActivityMain.this,
					"This Language is not supported", Toast.LENGTH_LONG)
					.show();
		} else {
			ttspeech.speak(word, TextToSpeech.QUEUE_FLUSH, null);
		}
	}
	
	//Open about us activity
	public void openAboutUs(View v){
		startActivity(new Intent(DictionaryActivityMain.this,AboutUs.class));
		// From 0, the open shows no ad and leaves 1. From 1, the ad shows and the counter
		// resets to 0, so every second open shows one.
		if(mController.adPos==1){
			// adPos lives in the application object, so the alternation carries on across
			// instances of this screen.
			mController.adPos=0;
			// show interstitial ads
			InterstitialAdSingleton.getInstance(DictionaryActivityMain.this).showInterstitial();
		} else {
			mController.adPos++;
		}
	}
}

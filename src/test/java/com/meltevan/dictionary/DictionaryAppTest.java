/*
 * Robolectric tests that drive the app through its screens. Each run starts SplashScreen, runs its
 * background work inline and follows the intent it starts into DictionaryActivityMain. The tests
 * then check the list, speech, search, voice input, alarm, notification and About us screen. The
 * bundled word list is expected to hold 34 entries, and the AppController fields are read directly
 * to check shared state.
 */
package com.meltevan.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryAppTest {

	/**
	 * The test application object is the app's AppController, so allWords and adPos here are the
	 * same fields the screens use.
	 */
	private final AppController app = (AppController) RuntimeEnvironment.getApplication();

	/** Starts SplashScreen as the launcher or the notification does and follows it to the main screen. */
	private DictionaryActivityMain start(final Intent splashIntent) {
		// Running AsyncTask work on the calling thread, then idling the main looper, lets the
		// splash finish loading before the checks below.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, splashIntent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The splash must have finished itself and hidden its progress bar; the next intent it
		// started is the launch of the main screen.
		assertTrue(splash.isFinishing());
		assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
		Intent main = shadowOf(splash).getNextStartedActivity();
		// The main screen is built from the exact intent the splash fired, so any extras it
		// carries reach the main screen.
		return Robolectric.buildActivity(DictionaryActivityMain.class, main).setup().get();
	}

	private static ExpandableListView list(final Activity main) {
		return main.findViewById(R.id.lvDicWords);
	}

	private static List<String> groups(final Activity main) {
		ExpandableListView list = list(main);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			// getGroupView is called with no recycled view, so each call inflates a fresh row and
			// reads back the text the adapter sets.
			shown.add(((TextView) list.getExpandableListAdapter().getGroupView(i, false, null, list)).getText().toString());
		}
		return shown;
	}

	private static String spoken() {
		// Reads what the most recently created TextToSpeech was last asked to speak; null when
		// nothing was spoken.
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	@Test
	public void startLoadsEveryWordIntoTheMainScreen() {
		DictionaryActivityMain main = start(new Intent());
		assertEquals(34, app.allWords.size());
		assertEquals(34, groups(main).size());
		// The banner is expected to stay hidden when no ad has loaded.
		assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void browseShowsWordAndTranslationWithOneGroupOpen() {
		ExpandableListView list = list(start(new Intent()));
		// Group 0's child must be its translation; expanding group 1 is expected to collapse group
		// 0, so only one word is open at a time.
		assertEquals("pomme", ((TextView) list.getExpandableListAdapter().getChildView(0, 0, true, null, list)).getText());
		list.expandGroup(0);
		list.expandGroup(1);
		assertTrue(!list.isGroupExpanded(0) && list.isGroupExpanded(1));
	}

	@Test
	public void expandingAWordSpeaksIt() {
		// Only with English marked available is an expanded word spoken; the next test leaves it
		// out to reach the unsupported-language toast.
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		list(start(new Intent())).expandGroup(3);
		assertEquals("bread", spoken());
	}

	@Test
	public void speechFailuresShowTheirToasts() {
		list(start(new Intent())).expandGroup(0);
		assertEquals("This Language is not supported", ShadowToast.getTextOfLatestToast());
		assertEquals(null, spoken());
		// Calling the captured init listener with ERROR acts as an engine that failed to start.
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
		assertEquals("Text To Speech is not initialized", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchListsMatchesFromTwoLettersAndRecordsHistory() {
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		DictionaryActivityMain main = start(new Intent());
		EditText search = main.findViewById(R.id.etSearch);
		search.requestFocus();
		// With focus in the box, two letters filter to prefix matches, while a single letter
		// brings back all 34 words. Moving focus to the voice button records the box's current
		// text, "s", as the only history entry.
		search.setText("Wi");
		assertEquals(List.of("window", "winter"), groups(main));
		list(main).expandGroup(1);
		// Index 1 of the filtered list is winter, so speech follows the filtered list rather than
		// the full one.
		assertEquals("winter", spoken());
		search.setText("s");
		assertEquals(34, groups(main).size());
		main.findViewById(R.id.voice).requestFocus();
		assertEquals(List.of("s"), main.searchHistory);
	}

	@Test
	public void voiceSearchFillsTheBoxWithTheFirstResult() {
		DictionaryActivityMain main = start(new Intent());
		main.findViewById(R.id.voice).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
		// The voice button must start speech recognition with request code 2222, and results are
		// delivered back against that request.
		assertEquals(2222, request.requestCode);
		// Each delivered result lists the heard text ahead of a second candidate; after both
		// deliveries the box is expected to hold "wi" and show its two matches.
		for (String heard : List.of("wi", "w")) {
			shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
					RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(List.of(heard, "sea"))));
		}
		assertEquals("wi", ((EditText) main.findViewById(R.id.etSearch)).getText().toString());
		assertEquals(List.of("window", "winter"), groups(main));
	}

	@Test
	public void dailyAlarmNotificationOpensTheAppOnOneWord() {
		start(new Intent());
		// Two starts must still leave one scheduled alarm, because the second registration
		// replaces the first.
		start(new Intent());
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		assertEquals(1, alarms.getScheduledAlarms().size());
		// Firing the alarm delivers the broadcast to AlarmCalss, and idling the looper lets its
		// onReceive post the notification.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, posted.size());
		// The notification's content intent is unwrapped to the Intent it would launch; starting
		// from it must leave exactly one group expanded.
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertTrue(open.getBooleanExtra("FROMNOTIFICATION", false));
		ExpandableListView list = list(start(open));
		int expanded = 0;
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			expanded += list.isGroupExpanded(i) ? 1 : 0;
		}
		assertEquals(1, expanded);
	}

	@Test
	public void aboutUsButtonOpensTheAboutScreenAndPacesAds() {
		DictionaryActivityMain main = start(new Intent());
		main.findViewById(R.id.aboutUs).performClick();
		Intent about = shadowOf(main).getNextStartedActivity();
		// The About us button must open AboutUs, and adPos is expected to read 1 after the first
		// open and 0 after the second.
		assertEquals(AboutUs.class.getName(), about.getComponent().getClassName());
		TextView text = Robolectric.buildActivity(AboutUs.class, about).setup().get().findViewById(R.id.aboutText);
		assertTrue(text.getText().toString().startsWith("Dictionary"));
		assertEquals(1, app.adPos);
		main.findViewById(R.id.aboutUs).performClick();
		assertEquals(0, app.adPos);
	}

	@Test
	public void getWordsMatchesTheStartIgnoringCaseInListOrder() {
		Dictionary dictionary = new Dictionary(app);
		// "aP" matches apple, apricot and April by prefix regardless of case, in file order; a
		// mid-word piece such as "pple" finds nothing.
		assertEquals(List.of("apple", "apricot", "April"),
				dictionary.getWords("aP").stream().map(DictionaryDataBean::getEngWord).collect(Collectors.toList()));
		assertTrue(dictionary.getWords("pple").isEmpty());
		// The translation keeps its accented letter because the list is read as UTF-8.
		assertEquals("frère", dictionary.getWords("brother").get(0).getWordTrans());
	}
}

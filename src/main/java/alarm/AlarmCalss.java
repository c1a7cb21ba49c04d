/*
 * Schedules a broadcast to this receiver once a day, first one day after the call, and posts a
 * notification each time it fires; a tap on the notification opens SplashScreen flagged as coming
 * from the notification. setAlarmTime and cancelAlarm both get their PendingIntent from
 * alarmIntent, so cancel matches the alarm that set registered.
 */
package alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltevan.dictionary.SplashScreen;

/**
 * Sets the daily word-of-the-day alarm and, as the receiver it reaches, posts the notification
 * whose tap opens the app on a random word.
 */
public class AlarmCalss extends BroadcastReceiver {

	public static void setAlarmTime(final Context context) {
		// alarmIntent yields an equal PendingIntent on every call, so calling this again replaces
		// the pending alarm rather than adding a second one.
		alarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, alarmIntent(context));
	}

	public static void cancelAlarm(final Context context) {
		alarmManager(context).cancel(alarmIntent(context));
	}

	private static AlarmManager alarmManager(final Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private static PendingIntent alarmIntent(final Context context) {
		return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmCalss.class), 0);
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The extra marks the launch as coming from the notification; such a launch is expected to
		// end with one word expanded.
		Intent open = new Intent(context, SplashScreen.class).putExtra("FROMNOTIFICATION", true);
		// With the fixed id 1 below, each day's post replaces the previous notification instead of
		// stacking, and auto-cancel removes it once tapped.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle("Word of the day")
				.setContentText("Tap to learn a new word")
				.setContentIntent(PendingIntent.getActivity(context, 0, open, 0))
				.setAutoCancel(true)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(1, notification);
	}
}

/*
 * Turns a received broadcast into one reminder notification: it wraps an intent for Home_Activity
 * in a PendingIntent and posts a notification that opens that screen and cancels itself when
 * tapped.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nanshi.jianshenjiddoysagd.R;

/**
 * Receives the reminder alarms that Settings_Activity and Exercise_Activity arm, and shows a
 * notification that opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * A fixed id, so a new reminder replaces one still showing instead of stacking beside it.
	 */
	static final int NOTIFICATION_ID = 1;

	/**
	 * The single-argument Notification.Builder constructor is deprecated on newer platforms, hence
	 * the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent openIntent = new Intent(context, Home_Activity.class);
		// CLEAR_TOP brings an existing Home_Activity to the front and closes the screens above it,
		// rather than stacking another copy.
		openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
			.setSmallIcon(android.R.drawable.ic_popup_reminder)
			.setContentTitle(context.getString(R.string.app_name))
			.setContentText(context.getString(R.string.reminderMessage))
			.setContentIntent(contentIntent)
			.setAutoCancel(true)
			.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, notification);
	}
}

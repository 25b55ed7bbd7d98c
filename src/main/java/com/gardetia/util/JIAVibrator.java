/*
 * Vibrates the phone through the system vibrator, reached via AppContext's current activity.
 * getInstance creates the single instance lazily, and each vibrate call checks the notify setting
 * and the current activity again, so a change takes effect at once.
 */
package com.gardetia.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

/**
 * 震动提示。
 * 单例模式。只有在AppContext.isNotify()为true时才震动。
 */
public class JIAVibrator {

	/**
	 * Duration in milliseconds for the call without an argument.
	 */
	private static final int DEFAULT_TIME = 30;

	private static JIAVibrator vibrator;

	private JIAVibrator() {
	}

	public static synchronized JIAVibrator getInstance() {
		if (vibrator == null) {
			vibrator = new JIAVibrator();
		}
		return vibrator;
	}

	public void vibrate() {
		vibrate(DEFAULT_TIME);
	}

	public void vibrate(int time) {
		AppContext appContext = AppContext.getInstance();
		Activity activity = appContext.getActivity();
		// Does nothing when notifications are off or when no activity is available to look up the
		// service.
		if (!appContext.isNotify() || activity == null) {
			return;
		}
		Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The service can be null on a device that has no vibrator.
		if (v != null) {
			v.vibrate(time);
			Log.v("JIAVibrator.vibrate", "time:" + time);
		}
	}
}

/*
 * Keeps the latest accelerometer reading from sensor callbacks and hands it out in whole units of
 * 1/32 g. onSensorChanged stores the three axis values under the instance lock, and getAxis reads
 * them under the same lock, so a caller never gets axes mixed from two different events.
 */
package com.gardetia.listener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 重力感应监听。
 * 单例模式。保存最近一次的x、y、z，以32为1g换算，±4g也在一个有符号字节之内。
 */
public class GravityListener implements SensorEventListener {

	private static GravityListener gravityListener;

	/**
	 * Written on the sensor callback thread and read by getAxis, both while holding this object's
	 * lock.
	 */
	private float x;
	private float y;
	private float z;

	private GravityListener() {
	}

	public static synchronized GravityListener getGravityListener() {
		if (gravityListener == null) {
			gravityListener = new GravityListener();
		}
		return gravityListener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		synchronized (this) {
			x = event.values[0];
			y = event.values[1];
			z = event.values[2];
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public synchronized char[] getAxis() {
		return new char[] { toAxis(x), toAxis(y), toAxis(z) };
	}

	private static char toAxis(float value) {
		// Example: one earth gravity gives 9.80665 / 9.80665 × 32 = 32. For -1 g, Math.round gives
		// -32, and the cast to char makes it 65504, whose low byte 0xE0 is -32 as a signed byte.
		return (char) Math.round(value / SensorManager.GRAVITY_EARTH * 32);
	}
}

/*
 * Acts as a gate in front of DataSender: sendData passes data on unless cancelTimer has been
 * called since the last resetData. The flag starts open, and it is volatile, so a change made on
 * one thread is seen by a sender on another without locking.
 */
package com.gardetia.timer;

import android.util.Log;

import com.gardetia.util.DataSender;

/**
 * 定时数据的出口。
 * 单例模式。每次定时发送的数据经DataSender送到连接上；cancelTimer()之后到下次resetData()之前的数据被丢弃。
 */
public class DataTimer {

	private static DataTimer dataTimer;

	private volatile boolean cancelled = false;

	private DataTimer() {
	}

	public static synchronized DataTimer getDataTimer() {
		if (dataTimer == null) {
			dataTimer = new DataTimer();
		}
		return dataTimer;
	}

	/**
	 * 连接建立时调用，重新开始发送。
	 */
	public void resetData() {
		Log.v("DataTimer.resetData", "resetData");
		cancelled = false;
	}

	/**
	 * 连接断开时调用，停止发送。
	 */
	public void cancelTimer() {
		Log.v("DataTimer.cancelTimer", "cancelTimer");
		cancelled = true;
	}

	/**
	 * Data offered while the gate is closed is dropped, not queued.
	 */
	public void sendData(byte[] data) {
		if (!cancelled) {
			DataSender.send(data);
		}
	}
}

/*
 * Singleton that manages one data connection and its state: connect() creates and starts a
 * ThreadAccept and marks the service as listening, and connected() wraps the accept thread's
 * socket in a ThreadWriter, starts it and marks the service as connected. connected() then
 * schedules the saved sensor settings with a delay argument of 100, vibrates and resets the
 * DataTimer. disconnect() cancels that timer, closes and drops both threads and returns to
 * STATE_NONE, and reconnect() runs disconnect() then connect(). The state-changing methods are
 * synchronized on the instance, and write() takes the same lock around each send.
 */
package com.gardetia.service.bluetooth;

import android.util.Log;

import com.gardetia.service.DataService;
import com.gardetia.tele.activity.Setting;
import com.gardetia.timer.DataTimer;
import com.gardetia.util.AppContext;
import com.gardetia.util.JIAVibrator;

import java.io.IOException;

public class DataServiceImpl implements DataService {
	
	private ThreadWriter writer;
	private ThreadAccept accept;
	/**
	 * Shared instance, created lazily by getInstance().
	 */
	private static DataServiceImpl service = null;
	
	private int state = STATE_NONE;
	
	private DataServiceImpl(){
	}
	
	/**
	 * Synchronized on the class, so two concurrent first calls cannot build two instances.
	 */
	public static synchronized DataServiceImpl getInstance(){
		if(service == null)
			service = new DataServiceImpl();
		Log.v("DataServiceImpl.getInstance", "getInstance...");
		return service;
	}
	
	@Override
	public synchronized boolean connect() {
		Log.v("DataServiceImpl.connect", "尝试建立连接");
		try {
			// A new accept thread is made on every call and the previous one is not closed here,
			// which is why reconnect() runs disconnect() first.
			accept = new ThreadAccept(this);
			accept.start();
			
			Log.v("连接服务", "accept= " + accept);
			
			// Reached only when construction and start() did not throw; on any exception the
			// method returns false and leaves the state as it was.
			setState(STATE_LISTEN);
			
			Log.v("DataServiceImpl.connect", "监听服务");
		} catch (IOException e) {
			Log.e("DataServiceImpl.connect","accept.IOException:"+e.getStackTrace());
			return false;
		} catch(Exception ex) {
			Log.e("DataServiceImpl.connect","accept.Exception:"+ex.getStackTrace());
			Log.i("DataServiceImpl.Bluetooth.connect","脱离蓝牙区域再次连接");
			return false;
		}
		return true;
	}

	@Override
	public synchronized void connected() {
		try {
			// Requires connect() to have set accept; a null accept throws NullPointerException,
			// which the generic catch logs.
			writer = new ThreadWriter(this,accept.getSocket());
			writer.start();
			// If the writer cannot be built or started, control jumps to a catch and the state is
			// not set to CONNECTED.
			setState(STATE_CONNECTED);
			Setting setting = new Setting(AppContext.getInstance().getActivity());
			setting.delaySendSenserSetting(setting.readSetting(), 100);
			JIAVibrator.getInstance().vibrate();
			
			DataTimer.getDataTimer().resetData();
		} catch (IOException e) {
			Log.e("DataServiceImpl.connect","writer.IOException:"+e.getStackTrace());
		}catch (Exception e) {
			e.printStackTrace();
			Log.e("DataServiceImpl.connect","writer.Exception:"+e.getStackTrace());
			Log.i("DataServiceImpl.Bluetooth.connected","脱离蓝牙区域再次连接");
		}
	}
	
	public synchronized void disconnect() {
		
		Log.v("断开连接", "accept= " + accept);
		Log.v("断开连接", "writer= " + writer);
		if (accept != null) {
			
			// The timer is cancelled only when an accept thread exists.
			DataTimer.getDataTimer().cancelTimer();
			
			Log.v("断开连接：关闭accept的连接", "accept= " + accept);
			accept.close();
			accept = null;
		}
		if (writer != null) {
			writer.close();
			writer = null;
		}
		
		// The state is reset even when neither thread was present.
		setState(STATE_NONE);
	}

	@Override
	public synchronized boolean reconnect() {
		disconnect();
		// 再次尝试连接
		return connect();
	}

	@Override
	public void start() {
		// connected() already starts the writer, so this only acts on a writer that is not
		// running.
		if (writer != null && !writer.isAlive()) {
			writer.start();
			Log.v("DataServiceImpl.start", "启动服务");
			JIAVibrator.getInstance().vibrate();
		}
	}

	@Override
	public void write(byte[] buffer) {
		// Null or empty buffers, and sends with no live writer, are dropped without error.
		if (writer != null && writer.isAlive() && buffer!=null && buffer.length!=0) {
			synchronized (this) {
				try {
					writer.write(buffer);		
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("DataServiceImpl.write","写入数据异常: "+writer);
				}
			}
		}
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public void setState(int state) {
		Log.v("ThreadWriter.setState", "state:"+state);
		this.state = state;
	}
}

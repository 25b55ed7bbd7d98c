/*
 * Singleton that runs the TCP side of the link over Wi-Fi: connect() opens a ThreadAccept
 * listening on SERVER_PORT and starts it. When that thread accepts a client it calls connected(),
 * which wraps the socket in a ThreadWriter, marks the state connected, schedules the saved sensor
 * settings and closes the listening socket. disconnect() asks the WifiManager to reconnect, closes
 * both threads and returns to STATE_NONE. reconnect() chains disconnect() and connect(), and
 * ThreadWriter calls it after any read or write failure.
 */
package com.gardetia.service.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.gardetia.service.DataService;
import com.gardetia.tele.activity.Setting;
import com.gardetia.util.AppContext;
import com.gardetia.util.JIAVibrator;

import java.io.IOException;

public class DataServiceImpl implements DataService{
	
	private ThreadWriter writer;
	private ThreadAccept accept;
	private static DataServiceImpl service = null;
	
	private int state = STATE_NONE;
	
	private DataServiceImpl(){
	}
	
	public static synchronized DataServiceImpl getInstance(){
		if(service == null)
			service = new DataServiceImpl();
		Log.v("DataServiceImpl.getInstance", "getInstance...");
		return service;
	}
	
	@Override
	public synchronized boolean connect() {
		Log.v("DataServiceImpl.connect", "尝试建立连接");
		boolean result;
		try {
			// Binding can fail, for example when the port is already in use; the IOException is
			// only logged, and the check below decides the result.
			accept = new ThreadAccept(this,SERVER_PORT);
		} catch (IOException e) {
			Log.e("DataServiceImpl.connect","accept.IOException:"+e);
		}
		// isSocketNull() tests the listening ServerSocket, not an accepted client.
		if (accept != null && !accept.isSocketNull()) {
			accept.start();
			setState(STATE_LISTEN);
			Log.v("DataServiceImpl.connect", "监听服务");
			result = true;
		} else {
			Log.v("DataServiceImpl.connect", "accept.isNull");
			result = false;
		}
		return result;
	}

	@Override
	public void start() {
		if (writer != null && !writer.isAlive()) {
			writer.start();
			Log.v("DataServiceImpl.start", "启动服务");
			JIAVibrator.getInstance().vibrate();
		}
	}

	@Override
	public void write(byte[] buffer) {
		if (writer != null && writer.isAlive() && buffer!=null && buffer.length!=0) {
			synchronized (this) {
				// No catch is needed here because ThreadWriter.write() handles its own exceptions.
				writer.write(buffer);
			
			}
		}
	}
	
	//电视端连接成功时调用
	@Override
	public synchronized void connected() {
		try {
			// Runs on the accept thread, right after it has accepted a client.
			writer = new ThreadWriter(this,accept.getSocket());
			writer.start();
		} catch (IOException e) {
			Log.e("DataServiceImpl.connect","writer.IOException:"+e);
		}
		setState(STATE_CONNECTED);
		Setting setting = new Setting(AppContext.getInstance().getActivity());
		setting.delaySendSenserSetting(setting.readSetting(), 100);
		
		// Closing the ServerSocket stops it from accepting more clients; the accepted socket, now
		// held by the writer, stays open.
		accept.close();
		accept = null;
		JIAVibrator.getInstance().vibrate(60);
	}

	public synchronized void disconnect() {
		// Asks the platform to reconnect Wi-Fi before the sockets are torn down.
		WifiManager wm = (WifiManager)AppContext.getInstance().getActivity().getSystemService(Context.WIFI_SERVICE);
        if(wm!=null){
        	wm.reconnect();
        }
		
		
		if (accept != null) {
			accept.close();
			accept = null;
		}
		if (writer != null) {
			writer.close();
			writer = null;
		}
		
		setState(STATE_NONE);
		JIAVibrator.getInstance().vibrate();
	}
	@Override
	public synchronized boolean reconnect() {
		disconnect();
		// 再次尝试连接
		return connect();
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

/*
 * Reads command frames from a connected Bluetooth socket and answers or acts on them, while
 * write() sends frames out on the same socket. run reads a 6-byte header, checks the 2B 2B start,
 * then reads the data and the two trailer bytes, and dispatches on the type byte. A bad header or
 * any read error calls lost(), which starts listening again and turns the lights off, and then the
 * thread ends.
 */
package com.gardetia.service.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.util.Log;

import com.gardetia.service.DataService;
import com.gardetia.util.AppContext;
import com.gardetia.util.JIAVibrator;
import com.gardetia.util.LightHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 蓝牙连接的读写线程。帧格式: 2B 2B type 00 len 00 data… 0D 0A。
 */
public class ThreadWriter extends Thread {
	BluetoothSocket socket = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	DataService service;
	
	/**
	 * Both streams are taken at construction, so a broken socket fails here rather than inside
	 * run.
	 */
	ThreadWriter(DataService service, BluetoothSocket accept) throws IOException{
		this.service = service;
		socket = accept;
		inputStream = socket.getInputStream();
		outputStream = socket.getOutputStream();
	}
	
	/**
	 * A write failure is treated as a dropped link and goes through lost().
	 */
	public void write(byte[] buffer) {
		if (outputStream != null) {
			try {
				outputStream.write(buffer);
			} catch(IOException e) {
				Log.e("ThreadWriter.write","IOException:"+e);
				lost();
			}
		}
	}
	
	/**
	 * 连接断开：重新监听，灯全灭。
	 */
	private void lost() {
		// Listening restarts before the lights-off message is posted to the UI handler.
		service.reconnect();
		AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLEDOFF).sendToTarget();
	}
	
	/**
	 * 读满len个字节；流结束时抛出IOException。
	 */
	private void read(byte[] buffer, int offset, int len) throws IOException {
		// Loops until exactly len bytes have arrived. Example: for 8 bytes, a read of 3 followed
		// by a read of 5 fills the request in two calls.
		while (len > 0) {
			int n = inputStream.read(buffer, offset, len);
			if (n < 0) throw new IOException("end of stream");
			offset += n;
			len -= n;
		}
	}

	@Override
	public void run() {
		byte[] buffer = new byte[1024];
		while (true) {
			int dataLen;
			try {
				// 帧头: 2B 2B type 00 len 00
				read(buffer, 0, 6);
				if (buffer[0] != 0x2B || buffer[1] != 0x2B) {
					Log.e("ThreadWriter.run","数据头信息错误:buffer[0]!=0x2B||buffer[1]!=0x2B");
					lost();
					return;
				}
				// 数据和结尾的0D 0A
				dataLen = buffer[4] & 0xFF;
				read(buffer, 6, dataLen + 2);
			} catch (IOException e) {
				Log.e("ThreadWriter.run", "inputStream.read.IOException:" + e);
				lost();
				return;
			}
			// A type only counts when its data length matches as well; for example, a type 02
			// frame that carries data is ignored, as is any unknown type.
			if (buffer[2] == 0x02 && dataLen == 0) {
				byte[] manu = Build.MANUFACTURER.getBytes();
				byte[] mode = Build.MODEL.getBytes();
				// 数据: 01 03 00 00 lenB manu lenM model
				int len = 4 + 1 + manu.length + 1 + mode.length;
				byte[] version = new byte[6 + len + 2];
				version[0] = 0x2B;
				version[1] = 0x2B;
				// Bytes 3, 5, 8 and 9 keep the zero value they got when the array was created.
				version[2] = 0x03;
				version[4] = (byte) len;
				version[6] = 0x01;
				version[7] = 0x03;
				version[10] = (byte) manu.length;
				System.arraycopy(manu, 0, version, 11, manu.length);
				version[11 + manu.length] = (byte) mode.length;
				System.arraycopy(mode, 0, version, 12 + manu.length, mode.length);
				version[version.length - 2] = 0x0D;
				version[version.length - 1] = 0x0A;
				write(version);
			} else if (buffer[2] == 0x04 && dataLen == 0) {
				JIAVibrator.getInstance().vibrate(100);
			} else if (buffer[2] == 0x05 && dataLen == 1) {
				// When both bits are set, bit 0 wins. The vibration comes even when neither bit is
				// set.
				if ((buffer[6] & 0x01) != 0) {
					AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLED1P).sendToTarget();
				} else if ((buffer[6] & 0x02) != 0) {
					AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLED2P).sendToTarget();
				}
				JIAVibrator.getInstance().vibrate(100);
			}
		}
	}

	public void close(){
		try {
			if(socket != null){
				socket.close();
			}
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
		} catch (IOException e) {
			Log.e("ThreadWriter.close","IOException:" + e);
		}
	}
}

/*
 * Per-connection thread that owns the accepted socket: write() sends raw bytes on the caller's
 * thread, while run() reads framed messages and answers them. Each frame is a 4-byte header, made
 * of two 0x2B marker bytes, a command byte and a payload length, followed by that many payload
 * bytes. A read error, end of stream, bad header or handler failure calls service.reconnect(),
 * posts MESSAGE_SETLEDOFF to the app handler and ends the thread.
 */
package com.gardetia.service.wifi;

import android.os.Build;
import android.util.Log;

import com.gardetia.service.DataService;
import com.gardetia.util.AppContext;
import com.gardetia.util.JIAVibrator;
import com.gardetia.util.LightHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class ThreadWriter extends Thread {
	Socket socket = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	DataService service;
	/**
	 * Either stream failure is logged and rethrown, so DataServiceImpl.connected() gets no writer.
	 */
	ThreadWriter(DataService service, Socket accept) throws IOException{
		this.service = service;
		socket = accept;
		try {
			Log.e("ThreadWriter", "accept=null:"+(socket ==null));
			inputStream = socket.getInputStream(); 
		} catch (IOException e) {
			Log.e("WriteServiceImpl.ThreadWriter.inputStream", "IOException:"+e);
			throw e;
		}
		try {
			outputStream = socket.getOutputStream();
		} catch (IOException e) {
			Log.e("WriteServiceImpl.ThreadWriter.outputStream", "IOException:"+e);
			throw e;
		}
		
	}
	/**
	 * Failures here trigger the same reconnect-and-LED-off recovery as the reader; no exception
	 * leaves this method.
	 */
	public void write(byte[] buffer) {
		if (outputStream != null) {
			try {
				outputStream.write(buffer);
			} catch(IOException e) {
				Log.e("ThreadWriter.write","IOException:"+e);
				service.reconnect();
				AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLEDOFF).sendToTarget();
			} catch(Exception e){
				Log.e("ThreadWriter.write","Exception:"+e);
				service.reconnect();
				AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLEDOFF).sendToTarget();
			}
		}
	}

	@Override
	public void run() {
		int rec_len = 0;
		
		// The payload length comes from one signed byte, so a frame holds at most 4 + 127 = 131
		// bytes, well within 1024.
		byte[] buffer = new byte[1024];
		
		int read_len = 0;
		
		int len = 0;

		while (true) {
			// 第一次读
			rec_len = 0;
			// read() may return fewer bytes than asked; the loop adds them up, so reads of 1 then
			// 3 bytes still fill the 4-byte header.
			read_len = 4;
			while (read_len > 0) {
				try {
					len = inputStream.read(buffer, rec_len, read_len);
					// A return of -1 means the peer closed the stream, which is handled as an I/O
					// failure.
					if (len < 0) throw new IOException("end of stream");
					if (len > 0) {
						read_len -= len;
						rec_len += len;
					}
				} catch (IOException e) {
					Log.e("ThreadWriter.run", "inputStream.read1.IOException:" + e);
					service.reconnect();
					AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLEDOFF).sendToTarget();
					return;
				} catch (Exception e) {
					Log.e("ThreadWriter.run", "inputStream.read1.Exception:" + e);
					service.reconnect();
					AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLEDOFF).sendToTarget();
					return;
				}
			}
			// A header without both 0x2B markers means the stream is out of step, so the
			// connection is restarted.
			if(buffer[0]==0x2B&&buffer[1]==0x2B){
			}
			else{
				Log.e("ThreadWriter.run","数据头信息错误:buffer[0]!=0x2B||buffer[1]!=0x2B");
				service.reconnect();
				AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLEDOFF).sendToTarget();
				return;
			}
			// 第二次读
			read_len = buffer[3];

			// Payload bytes land after the header at offset 4; a length byte of 0x80 or more is
			// negative in Java, so this loop is skipped.
			while (read_len > 0) {
				try {
					len = inputStream.read(buffer, rec_len, read_len);
					if (len < 0) throw new IOException("end of stream");
					if (len > 0) {
						read_len -= len;
						rec_len += len;
					}

				} catch (IOException e) {
					Log.e("ThreadWriter.run", "inputStream.read2.IOException:" + e);
					service.reconnect();
					AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLEDOFF).sendToTarget();
					return;
				} catch (Exception e) {
					Log.e("ThreadWriter.run", "inputStream.read2.Exception:" + e);
					service.reconnect();
					AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLEDOFF).sendToTarget();
					return;
				}
			}
			try {
				// rec_len is header plus payload, so 4 means an empty payload; command 0x02
				// requests the device's manufacturer and model.
				if (rec_len == 4 && buffer[2] == 0x02 && buffer[3] == 0x00) {
					String manufacturer = Build.MANUFACTURER;
					String model = Build.MODEL;
					
					int lenB=manufacturer.length();
					byte[] manu=manufacturer.getBytes(); 
							  
					int lenM=model.length();
					byte[] mode=model.getBytes(); 
					// Layout: 4 header bytes, 4 fixed bytes, then a length byte with the
					// manufacturer and a length byte with the model, so the fixed part is 10. For
					// manufacturer "ABC" and model "X1", total_len is 15, version[3] is 11, bytes
					// 9 to 11 hold "ABC", byte 12 holds 2, and bytes 13 to 14 hold "X1".
					int total_len = lenB + lenM + 3 + 6 + 1;
					byte[] version = new byte[total_len];
					version[0] = 0x2b;
					version[1] = 0x2b;
					version[2] = 0x03;
					version[3] = (byte) (version.length - 4);
					version[4] = 0x01;
					version[5] = 0x03;
					version[6] = 0x00;
					version[7] = 0x00;
					version[8] = (byte) lenB;
					for (int i = 9; i < lenB + 9; i++) {
						version[i] = manu[i - 9];
					}
					version[lenB + 9] = (byte) lenM;
					for (int i = lenB + 10; i < lenB + 10 + lenM; i++) {
						version[i] = mode[i - 10 - lenB];
					}
					Log.v("version","sendversion!"+" + lenB - " + lenB + " lenM - " + lenM+" total_len - "+total_len+"manu + model"+manufacturer + " " + model);
					
					// The reply is sent from this reader thread through the same write() used by
					// other callers.
					write(version);
				}else if (rec_len==4&&buffer[2]==0x04&&buffer[3]==0x00) {
					JIAVibrator.getInstance().vibrate(100);
				}
				else if (rec_len==5&&buffer[2]==0x05) { 
					if ((buffer[4]&0x01)!=0) {
						AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLED1P).sendToTarget();
					} else if ((buffer[4]&0x02)!=0) {
						AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLED2P).sendToTarget();
					}
					JIAVibrator.getInstance().vibrate(100);
				} 
			}catch (Exception e) {
				Log.e("ThreadWriter.run", "write.Exception:" + e);
				service.reconnect();
				AppContext.getInstance().getHandler().obtainMessage(LightHandler.MESSAGE_SETLEDOFF).sendToTarget();
				return;
			}
		}
	}

	/**
	 * Closing the socket also closes its streams, and makes a read blocked in run() fail, which
	 * sends run() down its error path.
	 */
	public void close(){
		try {
			if(socket !=null){
				socket.close();
			}
			
			if (inputStream!= null) {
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

/*
 * Listens on an RFCOMM server socket registered under the serial-port UUID and waits for one
 * incoming connection, which it reports to DataService. The constructor opens the server socket,
 * so a failure to listen shows up as IOException before the thread starts. run blocks in accept,
 * keeps the socket for getSocket, then calls service.connected(). close() shuts the server socket,
 * which also aborts an accept that is still waiting.
 */
package com.gardetia.service.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.gardetia.service.DataService;

import java.io.IOException;
import java.util.UUID;

public class ThreadAccept extends Thread{
	//串口服务(SPP)的UUID
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static final String NAME = "tele";
	
	private BluetoothSocket socket;
	private DataService service;
	private BluetoothServerSocket serverSocket;
	
	public ThreadAccept(DataService service) throws IOException{
		this.service = service;
		serverSocket = BluetoothAdapter.getDefaultAdapter().listenUsingRfcommWithServiceRecord(NAME, SPP_UUID);
		Log.v("ThreadAccept", "created BluetoothServerSocket");
	}
	
	/**
	 * Returns null until accept has returned a connection.
	 */
	public BluetoothSocket getSocket(){
		return socket;
	}
	
	@Override
	public void run(){
		try {
			//wait here until the computer comes in
			socket = serverSocket.accept();
			if(socket != null){
				service.connected();
			}
		} catch (IOException e) {
			// A failed or aborted accept is only logged, and connected() is not called.
			Log.e("ThreadAccept.run", "IOException:"+e);
		}
	}
	
	public void close() {
		try {
			if(serverSocket != null)
				serverSocket.close();
		} catch (IOException e) {
			Log.e("ThreadAccept.close", "IOException:"+e);
		}
	}
}

package com.gardetia.service;

public interface DataService {
	public static final int STATE_NONE = 0; // we're doing nothing
	public static final int STATE_LISTEN = 1; // now listening for incoming connections
	public static final int STATE_CONNECTED = 2; // now connected to a remote device
	public static final int SERVER_PORT = 5959;
	
	public boolean connect();
	public void start();
	public void write(byte[] buffer);
	public void connected();
	public boolean reconnect();
	public int getState();
	public void setState(int state);
}

/*
 * Thread that waits for one TCP client on a ServerSocket bound in the constructor. run() blocks in
 * accept(), then turns off Nagle's algorithm on the accepted socket so small packets go out at
 * once. It then calls the service's connected(), which fetches the socket through getSocket().
 * close() closes the listening socket, so a blocked accept() throws a SocketException that run()
 * logs before it ends.
 */
package com.gardetia.service.wifi;

import android.util.Log;

import com.gardetia.service.DataService;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class ThreadAccept extends Thread{
	private Socket socket;
	private  DataService service;
	private ServerSocket serverSocket;
	
	public ThreadAccept(DataService service,int port) throws IOException{
    	this.service = service;
    	// Binding happens on the caller's thread, so a port in use makes the constructor throw
    	// before any thread starts.
    	serverSocket = new ServerSocket(port);
    	Log.v("AcceptThread", "created ServerSocket");
    }
    
    public Socket getSocket(){
    	return socket;
    }
    /**
     * Once the constructor has returned, serverSocket is set, so this returns false.
     */
    public boolean isSocketNull(){
    	return serverSocket==null;
    }
    @Override
	public void run(){
    	try {
    		//wait here until there a client come in
    		socket = serverSocket.accept();
    		if(socket != null){
    			socket.setTcpNoDelay(true);
    			// connected() runs on this accept thread and closes this thread's own
    			// ServerSocket.
    			service.connected();
    			Log.i("ThreadAccept.run","setTcpNoDelay");
    		}
        } catch (SocketException e) {
        	e.printStackTrace();
        	Log.e("AcceptThread.run", "SocketException:"+e.getStackTrace());
        }catch (IOException e) {
        	e.printStackTrace();
        	Log.e("AcceptThread.run", "IOException:"+e.getStackTrace());
        }
    }
    public void close() {
        try {
        	if(serverSocket != null)
        		serverSocket.close();
        } catch (IOException e) {
        	e.printStackTrace();
        }
    }
}

/*
 * Wraps a payload in a frame that matches the current data service's transport and writes it only
 * when the service is connected. Over wifi the frame is 2B 2B type length payload; over bluetooth
 * it is 2B 2B type 00 length 00 payload 0D 0A.
 */
package com.gardetia.util;

import com.gardetia.service.DataService;
import com.gardetia.service.wifi.DataServiceImpl;

/**
 * 数据发送类。数据打包发送。
 * 在自己的程序中，根据接收端，来决定按照<b>哪种数据类型</b>封装并发送数据。
 */
public class DataSender {

	public final static byte DATA_TYPE_MOUSE = 7;// 鼠标数据
	public final static byte DATA_TYPE_KEY = 9;// 按键数据
	public final static byte DATA_TYPE_INPUT = 6;//发送输入数据。
	public final static byte DATA_TYPE_SENSOR_SETTING_WIFI= 11;//设置感应器，wifi
	public final static byte DATA_TYPE_SENSOR_SETTING_BLUETOOTH= 13;//设置感应器，bluetooth
	public final static byte DATA_TYPE_SENSOR= 12;//感应器数据

	/**
	 * Read from AppContext once, when this class is first initialized, so the data service must be
	 * set there before DataSender is first used.
	 */
	private static DataService dataService = AppContext.getInstance().getDataService();
	
	
	/**
	 * For type 9 and payload 'a', the wifi frame is 2B 2B 09 01 61 and the bluetooth frame is 2B
	 * 2B 09 00 01 00 61 0D 0A. The length byte keeps only the low 8 bits, so 300 becomes 44. A
	 * service of any other class sends nothing.
	 */
	public static void send(byte type, byte... datas){
		if (dataService instanceof DataServiceImpl) {	//wifi
			byte[] sendData = new byte[datas.length + 4];
			sendData[0] = 0x2B;
			sendData[1] = 0x2B;
			sendData[2] = type;
			sendData[3] = (byte) datas.length;// 数据长度
			for (int i = 0; i < datas.length; i++) {
				sendData[i + 4] = datas[i];
			}
			send(sendData);
		} else if (dataService instanceof com.gardetia.service.bluetooth.DataServiceImpl) {//bluetooth
			byte[] sendData = new byte[8 + datas.length];
			sendData[0] = 0x2B;
			sendData[1] = 0x2B;
			sendData[2] = type;
			sendData[3] = 0;
			sendData[4] = (byte) datas.length;// 数据长度
			sendData[5] = 0;
			for (int i = 0; i < datas.length; i++) {
				sendData[i + 6] = datas[i];
			}
			sendData[sendData.length - 2] = 0x0D;
			sendData[sendData.length - 1] = 0x0A;
			send(sendData);
		}
	}

	/**
	 * 根据服务的状态，发送数据。
	 */
	public static void send(byte[] data) {
		if (dataService != null) {
			// While none or listening, the service is only advanced. The data is dropped, not
			// queued, and any other state ignores the call.
			switch (dataService.getState()) {
			case DataService.STATE_NONE:
				dataService.connect();
				break;
			case DataService.STATE_LISTEN:
				dataService.start();
				break;
			case DataService.STATE_CONNECTED:
				dataService.write(data);
				break;
			default:
				break;
			}
		}
	}

}

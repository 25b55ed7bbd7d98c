/*
 * Keeps the gravity sensor range setting: a single-choice dialog offers three ranges, and
 * confirming sends the chosen range byte to the connected device and then stores it in the private
 * "settings" preferences file. The stored value is read back to preselect the dialog next time. A
 * static field also holds which of two stick layouts is active for the life of the process.
 */
package com.gardetia.tele.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.gardetia.service.DataService;
import com.gardetia.service.wifi.DataServiceImpl;
import com.gardetia.util.AppContext;
import com.gardetia.util.DataSender;

public class Setting {

	public static final String SETTING_KEY_GAME_WARING = "game.waring";
	public static final String SETTING_VALUE_GAME_WARING_TRUE = "game.waring.true";
	public static final String SETTING_VALUE_GAME_WARING_FALSE = "game.waring.false";
	
	public static final String SETTING_KEY_MOUKEY_MODLE = "moukey.modle";
	public static final String SETTING_KEY_RACING_MODLE = "racing.modle";
	
	public static final int STICKA = 0x01;
	public static final int STICKB = 0x02;
	
	/**
	 * Range bytes sent to the device and stored as decimal text; dialog items 0, 1 and 2 map to
	 * these in order.
	 */
	private final byte SETTING_VALUE_SENGER_RANGE_DEFAULT = 0x10;
	private final byte SETTING_VALUE_SENGER_RANGE_2G = 0x20;
	private final byte SETTING_VALUE_SENGER_RANGE_4G = 0x40;
	
	private Context context;
	/**
	 * Index chosen in the dialog, written by the list listener and read by the confirm button when
	 * it maps the choice to a range byte.
	 */
	private int selected = 0;
	private String setting = "settings";
	
	 /**
	  * Not persisted: it starts as STICKA whenever the class is loaded and is toggled by the stick
	  * screen's swap button.
	  */
	 private static int stickAB = STICKA;
	 public static int getStickAB() {
		return stickAB;
	}
	public static void setStickAB(int stickAB) {
		Setting.stickAB = stickAB;
	}
	/**
	 * 构造方法，传递一个当前的上下文到对象当中，便于调用自定义的SharedPreferences方法
	 * @param context 当前活动的活动
	 */
	public Setting(Context context){
		this.context = context;
	}
	
	/**
	 * 显示重力感应设置界面
	 */
	public void showSenger(){
		CharSequence[] items = {"默认量程","最大量程2G","最大量程4G"};
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("重力感应设置");
		// Preselects the item matching the stored range, so reopening the dialog shows the last
		// confirmed choice.
		selected = getSelectedIndex();
		builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selected = which;
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Stays 0x00 only if selected is outside 0 to 2, which the three-item list does
				// not produce.
				byte range = 0x00;
				switch (selected) {
				case 0:
					range = SETTING_VALUE_SENGER_RANGE_DEFAULT;
					break;
				case 1:
					range = SETTING_VALUE_SENGER_RANGE_2G;
					break;
				case 2:
					range = SETTING_VALUE_SENGER_RANGE_4G;
					break;
				default:
					break;
				}
				// Sends before saving; cancelling leaves both the device and the stored value
				// untouched, and both buttons reset the app-wide clicked flag after dismissing.
				sendSenserSetting(range);
				writeSetting(range);
				
				dialog.dismiss();
				AppContext.getInstance().setClicked(false);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i("设置重力感应", "取消");
				dialog.dismiss();
				AppContext.getInstance().setClicked(false);
			}
		});
		builder.show();
	}
	
	/**
	 * 发送重力感应灵敏度设置
	 * @param range 量程设置
	 */
	public void sendSenserSetting(byte range){
		Log.i("Setting.sendSenserSetting", "发送重力感应:"+range);
		// The message type follows the service's implementation class; a null service or any other
		// class sends nothing.
		DataService dataService = AppContext.getInstance().getDataService();
		if( dataService instanceof DataServiceImpl ){
			DataSender.send(DataSender.DATA_TYPE_SENSOR_SETTING_WIFI, range);
		}else if( dataService instanceof com.gardetia.service.bluetooth.DataServiceImpl ){
			DataSender.send(DataSender.DATA_TYPE_SENSOR_SETTING_BLUETOOTH, range);
		}
	}
	/**
	 * 延迟发送重力感应灵敏度设置
	 * @param range 量程设置
	 * @param time 延迟时间
	 */
	public void delaySendSenserSetting(byte range, int time){
		// Spins on the calling thread for at least time milliseconds, keeping that thread busy
		// throughout, before sending.
		long start = System.currentTimeMillis();
		while( (System.currentTimeMillis() - start) <= time) {}
		sendSenserSetting(range);
	}
	
	private void writeSetting(byte range){
		setSetting("senser.range", String.valueOf(range));
		Log.v("Setting.writeSetting", "senser.range:"+range);
	}
	
	/**
	 * 读取配置信息
	 * @return 上次设置
	 */
	public byte readSetting(){
		// Values are stored as decimal text: 0x20 is saved as "32" and parsed back to 32. A stored
		// string that is not a decimal byte makes parseByte throw NumberFormatException.
		String range = getSetting("senser.range", String.valueOf(SETTING_VALUE_SENGER_RANGE_DEFAULT));
		Log.v("Setting.readSetting", "senser.range:"+range);
		return Byte.parseByte(range);
	}
	
	/**
	 * 保存文字信息到配置文件
	 * @param key 键名
	 * @param value 值
	 */
	public void setSetting(String key,String value){
		SharedPreferences settings = context.getSharedPreferences(setting,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is on disk when this method returns.
		editor.commit();
	}
	
	/**
	 * 读取文件信息
	 * @param key 键名
	 * @param defValue 如果没有读到对应数据时的默认值
	 */
	public String getSetting(String key,String defValue){
		String value;
		// Without a context the default range text "16" comes back whatever key and defValue are
		// passed.
		if( context == null ){
			value = String.valueOf(SETTING_VALUE_SENGER_RANGE_DEFAULT);
		}else{
			SharedPreferences settings = context.getSharedPreferences(setting, Context.MODE_PRIVATE);
			value = settings.getString(key, defValue);
		}
		return value;
	}
	
	private int getSelectedIndex(){
		int i=0;
		// Maps the stored byte back to a list index: 0x20 gives 1, 0x40 gives 2, and 0x10 or any
		// other value gives 0.
		switch ( this.readSetting() ) {
		case SETTING_VALUE_SENGER_RANGE_2G:
			i = 1;
			break;
		case SETTING_VALUE_SENGER_RANGE_4G:
			i = 2;
			break;
		default:
			break;
		}
		return i;
	}
}

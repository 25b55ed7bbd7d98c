/*
 * Keeps one lazily created, process-wide instance through which screens share the current
 * activity, window size and density, the data service, a handler and several flags. Window width
 * and height must be set before getWindowType, getMultipleWidth or getMultipleHeight are called,
 * because those methods classify the width/height ratio against two portrait layouts and derive
 * scale factors from it. Activities registered with addActivity are finished together by exit,
 * which then ends the process.
 */
package com.gardetia.util;

import android.app.Activity;
import android.os.Handler;

import com.gardetia.service.DataService;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据类。通过此类的变量共享数据或者状态。
 * 单例模式。
 */
public class AppContext {

	//屏幕常用大小！
	public static final String WINDOW240x320 = "240x320";
	public static final String WINDOW480x640 = "480x640";
	public static final String WINDOW480x800 = "480x800";
	
	//窗口常用大小的单位长度
	private final  float unitageWindowWidth480 = 480;
	private final float unitageWindowHeight800 = 800;
	
	private final int unitageWindowHeight640 = 640;
	
	private final float unitageWindowWidth240 = 240;
	private final float unitageWindowHeight320 = 320;
	
	private boolean notify = true;
	
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static AppContext appContext;
	private Activity activity;
	private float windowWidth;
	private float windowHeight;
	private float windowDensity;
	private DataService dataService;
	private int connect;
	private boolean clicked;
	private Handler handler;
	private boolean bluetoothOriginalSate;//蓝牙的原始状态。
	
	/**
	 * The activities that exit() finishes. addActivity drops the ones already finishing; duplicates
	 * are not checked.
	 */
	List<Activity> listActivity = new ArrayList<Activity>(0);
	
	
	private AppContext() {
		super();
	}
	
	/**
	 * Synchronized so that two threads calling at the same moment cannot each create an instance.
	 */
	public static synchronized AppContext getInstance(){
		if(appContext == null){
			appContext = new AppContext();
		}
		return appContext;
	}
	
	public void setActivity(Activity context){
		this.activity = context;
	}
	
	public Activity getActivity(){
		return this.activity;
	}
	
	public float getWindowWidth() {
		return windowWidth;
	}
	public void setWindowWidth(float windowWidth) {
		this.windowWidth = windowWidth;
	}
	public float getWindowHeight() {
		return windowHeight;
	}
	public void setWindowHeight(float windowHeight) {
		this.windowHeight = windowHeight;
	}

	public void setDataService(DataService dataService) {
		this.dataService = dataService;
	}
	public DataService getDataService() {
		return dataService;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public Handler getHandler() {
		return handler;
	}

	public boolean isNotify() {
		return notify;
	}

	public void setNotify(boolean notify) {
		this.notify = notify;
	}

	public float getWindowDensity() {
		return windowDensity;
	}
	
	/**
	 * Rounds half up, so a density of 1.5 gives 2 and 0.75 gives 1.
	 */
	public int getWindowIntDensity(){
		return Math.round(windowDensity);
	}

	public void setWindowDensity(float windowDensity) {
		this.windowDensity = windowDensity;
	}

	public int getConnect() {
		return connect;
	}

	public void setConnect(int connect) {
		this.connect = connect;
	}

	
	/**
	 * Every branch divides by 480, so the result is always width / 480: a 720-pixel width gives
	 * 1.5, and a width still at 0 gives 0.
	 */
	public float getMultipleWidth(){
		float mWidth = 0f;
		float currentWindowWidth = this.getWindowWidth();
		float currentWindowHeight = this.getWindowHeight();
		float currentWindowWH = currentWindowWidth / currentWindowHeight;
		if(currentWindowWH == 0.6f){
			mWidth = currentWindowWidth / unitageWindowWidth480;
		}else if(currentWindowWH == 0.75f){
			mWidth = currentWindowWidth / unitageWindowWidth480;
		}else{
			mWidth = currentWindowWidth / unitageWindowWidth480;
		}
		return mWidth;
	}
	
	/**
	 * The divisor depends on the ratio. Exactly 0.75 divides by 640, so 480x640 gives 1.0; any
	 * other ratio divides by 800, so 720x1280 (ratio 0.5625) gives 1.6. A height still at 0 gives
	 * 0.
	 */
	public float getMultipleHeight(){
		float mHeight = 0f;
		float currentWindowWidth = this.getWindowWidth();
		float currentWindowHeight = this.getWindowHeight();
		float currentWindowWH = currentWindowWidth / currentWindowHeight;
		if(currentWindowWH == 0.6f){
			mHeight = currentWindowHeight / unitageWindowHeight800;
		}else if(currentWindowWH == 0.75f){
			mHeight = currentWindowHeight / unitageWindowHeight640;
		}else{
			mHeight = currentWindowHeight / unitageWindowHeight800;
		}
		return mHeight;
	}
	
	/**
	 * Exact float matches are checked first: 480/800 and 480/640 divide to exactly 0.6f and 0.75f,
	 * and among the 0.75 ratios only an exact 240x320 window maps to WINDOW240x320. Other ratios
	 * go to the nearer of 0.6 and 0.75, with ties going to 480x800: 540x960 (0.5625) gives
	 * WINDOW480x800, and landscape 800x480 (1.67) gives WINDOW480x640. If both sizes are still 0
	 * the ratio is NaN, which fails every comparison and lands on WINDOW480x800.
	 */
	public String getWindowType(){
		String windowWH = "";
		float currentWindowWidth = this.getWindowWidth();
		float currentWindowHeight = this.getWindowHeight();
		float currentWindowWH = currentWindowWidth /currentWindowHeight;
		if(currentWindowWH == 0.6f){
			windowWH = WINDOW480x800;
		}else if(currentWindowWH == 0.75f){
			if((currentWindowWidth == unitageWindowWidth240) && (currentWindowHeight == unitageWindowHeight320)){
				windowWH = WINDOW240x320;
			}else{
				windowWH = WINDOW480x640;
			}
		}else{
			float absWH480x800 = Math.abs(currentWindowWH - 0.6f);
			float absWH640x480 = Math.abs(currentWindowWH - 0.75f);
			if(absWH480x800 > absWH640x480){
				windowWH = WINDOW480x640;
			}else{
				windowWH = WINDOW480x800;
			}
		}
		return windowWH;
	}
	
	public boolean isClicked() {
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public void setBluetoothOriginalSate(boolean bluetoothOriginalSate){
		this.bluetoothOriginalSate = bluetoothOriginalSate;
	}
	
	public boolean isBluetoothOriginalSate(){
		return this.bluetoothOriginalSate;
	}
	
	/** 退出应用程序**/ 
	public void exit(){ 
		for (Activity activity : listActivity) {
			if (null != activity) {
				try{
					activity.finish();
				} catch(Exception e){}
			}
		}
		System.exit(0); 
	}
	
	public void addActivity(Activity activity){
		// Walks backwards so that removing an entry does not shift the entries not yet checked.
		for (int i = listActivity.size() - 1; i >= 0; i--) {
			if (listActivity.get(i).isFinishing()) {
				listActivity.remove(i);
			}
		}
		listActivity.add(activity);
	}
	
}

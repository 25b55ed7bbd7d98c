/*
 * Turns the phone into a tilt controller: on creation it registers the accelerometer listener,
 * attaches touch handling to nine button views, positions the views and starts a timer that sends
 * an input frame every 40 ms. Touches fold each button's bit into an int, copied into a byte array
 * while holding the activity's monitor; the timer thread copies those bytes and the listener's
 * three axis values into a fixed frame whose layout depends on whether the data service is the
 * Wi-Fi or Bluetooth implementation. Finishing unregisters the sensor, which stops frames, and
 * destroying cancels the timer.
 */
package com.gardetia.tele.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardetia.listener.GravityListener;
import com.gardetia.service.wifi.DataServiceImpl;
import com.gardetia.timer.DataTimer;
import com.gardetia.util.AppContext;
import com.gardetia.util.DataSender;
import com.gardetia.util.ImageSize;
import com.gardetia.util.JIAVibrator;
import com.gardetia.util.LightHandler;
import com.gardetia.util.Position;

import java.util.Timer;
import java.util.TimerTask;

public class StickActivity extends BaseActivity{
	
	private SensorManager sensorManager;
	private Sensor sensor;
	private GravityListener sensorListener = null;
	private DataTimer dataTimer;
	private Timer timer;
	
	/**
	 * Frame buffer reused for every send; length is the index just past the payload, which
	 * occupies the seven bytes before it.
	 */
	private byte[] data;
	private int length;
	
	/**
	 * Bitmask of the buttons currently held.
	 */
	private int newButtonStates = 0x00;
	/**
	 * Held mask split into bytes for the timer thread; touches write entry 0 (low byte) and entry
	 * 1 (high byte).
	 */
	private byte[] oldButtonStates = new byte[4];//按键状态的4个字节
	
	/**
	 * Hex strings stored as view tags and parsed base 16 on touch: "00000800" becomes 0x800, whose
	 * bit lands in the high byte as 0x08.
	 */
	private static final String BUTTON_A_MASK = "00000001";
	private static final String BUTTON_B_MASK = "00000002";
	private static final String BUTTON_HOME_MASK = "00000004";
	private static final String BUTTON_UP_MASK = "00000008";
	private static final String BUTTON_DOWN_MASK = "00000010";
	private static final String BUTTON_LEFT_MASK = "00000020";
	private static final String BUTTON_RIGHT_MASK = "00000040";
	private static final String BUTTON_PLUS_MASK = "00000800";
	private static final String BUTTON_MINUS_MASK = "00001000";
	
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppContext.getInstance().addActivity(this);
		setContentView(R.layout.stick);
		registerGravityListener();
		bindListener();
		// dataTimer is assigned before sendTimerData, whose first tick runs at once and uses it.
		dataTimer = DataTimer.getDataTimer();
		setupLight();
		setIcon();
		setViewsPosition();
		
		sendTimerData();
	}
	
	/*
	 * 更新当前按键状态
	 */
	
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			
			// A tag of all zeros gives mask 0 and the touch is ignored; a tag that is not hex
			// makes parseInt throw NumberFormatException.
			int mask = Integer.parseInt(view.getTag().toString(), 16);
			if(mask == 0) return false;
			
			switch(event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				JIAVibrator.getInstance().vibrate(100);
				// Example: pressing A (0x01) then Up (0x08) gives 0x09; releasing A clears only
				// its bit, leaving 0x08.
				newButtonStates |= mask;
				synchronized(StickActivity.this) {
					oldButtonStates[0] = (byte) (newButtonStates & 0xff);
					oldButtonStates[1] = (byte) ((newButtonStates >> 8) & 0xff);
				}
				break;
			case MotionEvent.ACTION_UP:
				newButtonStates &= ~mask;
				synchronized(StickActivity.this) {
					oldButtonStates[0] = (byte) (newButtonStates & 0xff);
					oldButtonStates[1] = (byte) ((newButtonStates >> 8) & 0xff);
				}
				break;
			}
				
			return false;
		}
	};
	
	/**
	 * Shared by all three buttons in click, so a tap on any of them within 500 ms of the last
	 * accepted tap is dropped.
	 */
	long lastClickTime = 0; //前一次点击时间
	public void click( View view ){
		long thisClickTime;
		Intent intent;
		switch ( view.getId() ) {
		case R.id.stickReturnHome:
			thisClickTime = System.currentTimeMillis(); //当前点击时间
			if( (thisClickTime - lastClickTime) > 500L ){
				lastClickTime = thisClickTime;	
			}else{
				return;
			}
			// Finishing first also unregisters the sensor listener, so this screen stops sending
			// frames before the next one starts.
			this.finish();
			intent = new Intent();
			intent.setClass(StickActivity.this, HomeActivity.class);
			startActivity(intent);
			break;
		case R.id.stickGotoMoukey:
			thisClickTime = System.currentTimeMillis(); //当前点击时间
			if( (thisClickTime - lastClickTime) > 500L ){
				lastClickTime = thisClickTime;	
			}else{
				return;
			}
			this.finish();
			Intent intentMoukey = new Intent();
			intentMoukey.putExtra("claxx", "com.gardetia.tele.activity.StickActivity");
			intentMoukey.setClass(StickActivity.this, MoukeyActivity.class);
			startActivity(intentMoukey);
			break;
		case R.id.stickABCutover:
			thisClickTime = System.currentTimeMillis(); //当前点击时间
			if( (thisClickTime - lastClickTime) > 500L ){
				lastClickTime = thisClickTime;	
			}else{
				return;
			}
			// Flips the static layout flag so later calls to setViewsPosition place the two
			// buttons swapped, then swaps the live views' horizontal bounds at once while each
			// keeps its own top and bottom.
			if( Setting.getStickAB() == Setting.STICKA ){
				Setting.setStickAB(Setting.STICKB);
			}else if( Setting.getStickAB() == Setting.STICKB ){
				Setting.setStickAB(Setting.STICKA);
			}
			Log.v("StickActivity.click", "stickCutover");
			View viewA = this.findViewById(R.id.stickA);
			View viewB = this.findViewById(R.id.stickB);
			int viewALeft = viewA.getLeft();
			int viewBLeft = viewB.getLeft();
			int viewARight = viewA.getRight();
			int viewBRight = viewB.getRight();
			viewA.layout(viewBLeft, viewA.getTop(), viewBRight, viewA.getBottom());
			viewB.layout(viewALeft, viewB.getTop(), viewARight, viewB.getBottom());
			break;
		}
	}
	
	@Override protected void sendTimerData() {
		
		// Wi-Fi frame: 11 bytes, header "++", the input type and 7, matching the seven payload
		// bytes 4 to 10.
		if(dataService instanceof DataServiceImpl) {
			
			data = new byte[11];
			length = data.length;
			data[0] = '+';
			data[1] = '+';
			data[2] = DataSender.DATA_TYPE_INPUT;
			data[3] = 7;
			
		}else if(dataService instanceof com.gardetia.service.bluetooth.DataServiceImpl) {
			
			// Bluetooth frame: 19 bytes with a 10-byte header, payload in bytes 10 to 16 and CR LF
			// at 17 and 18; length is 17 so the payload stops before the terminator.
			data = new byte[19];
			length = data.length - 2;
			data[0] = '+';
			data[1] = '+';
			data[2] = DataSender.DATA_TYPE_INPUT;
			data[3] = 0;
			data[4] = 11;//初始化长度为11
			data[5] = 0;
			data[6] = 1;
			data[7] = 0;
			data[8] = 0;
			data[9] = 0;
			data[17] = '\r';
			data[18] = '\n';
			
		}
		
		TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				
				// Reads the field once so finish nulling it cannot change it mid-run; after finish
				// each tick sends nothing.
				GravityListener listener = sensorListener;
				if(listener != null) {
					char[] xyz = listener.getAxis();
					// Payload is filled backwards from length: axes z, y, x in the last three
					// bytes, then state bytes 3, 2, 1, 0. With Wi-Fi (length 11), x lands in byte
					// 8 and state byte 0 in byte 4. Each axis char keeps only its low 8 bits.
					data[length-1] = (byte) xyz[2];
					data[length-2] = (byte) xyz[1];
					data[length-3] = (byte) xyz[0];
					
					data[length-4] = oldButtonStates[3];
					data[length-5] = oldButtonStates[2];
					
					data[length-6] = oldButtonStates[1];
					data[length-7] = oldButtonStates[0];
					
					dataTimer.sendData( data );
				}
			}
			
			};
			
		long delay = 0,
			 period = 40;
			 
		// The first frame goes out at once, then one every 40 ms, which is 25 frames per second,
		// on the Timer's own thread, until onDestroy cancels it.
		timer = new Timer();
		timer.schedule(task, delay, period);
	}
	
	@Override protected void onDestroy() {
		// Stops further ticks; a task already running completes first.
		timer.cancel();
		super.onDestroy();
	}
	
	@Override protected void setupLight() {
		LightHandler handler = LightHandler.getHandler();
		ImageView hLight1 = (ImageView)findViewById(R.id.stickLLight);
		ImageView hLight2 = (ImageView)findViewById(R.id.stickRLight);
		handler.setHLight1(hLight1);
		handler.setHLight2(hLight2);
		
		// Each light shows on when either its horizontal or vertical flag is set, drawn with the
		// horizontal image in both cases.
		if (handler.isHLight1On() || handler.isVLight1On()) {
			hLight1.setImageResource(R.drawable.png_horizontal_light_on);
		} else {
			hLight1.setImageResource(R.drawable.png_horizontal_light_off);
		}
		if (handler.isHLight2On() || handler.isVLight2On()) {
			hLight2.setImageResource(R.drawable.png_horizontal_light_on);
		} else {
			hLight2.setImageResource(R.drawable.png_horizontal_light_off);
		}
	}
	
	private void setIcon() {
		// Only connect value 1 swaps in the Wi-Fi icon; other values keep the layout's background.
		if(AppContext.getInstance().getConnect() == 1) {
			findViewById(R.id.stickIcon).setBackgroundResource(R.drawable.png_icon_wifi);
		}
	}

	private void registerGravityListener() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Without a sensor service the screen shows a notice and finishes, leaving sensorListener
		// null so no frames are sent.
		if (sensorManager == null) {
			Toast.makeText(this, "不支持重力感应，程序无法启动", 300).show();
			finish();
		} else {
			sensorListener =  GravityListener.getGravityListener();

			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// The listener's latest axes are what the timer samples every 40 ms.
			sensorManager.registerListener(sensorListener, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override public void finish() {
		// Unregisters before nulling the fields; the nulled sensorListener is what stops the timer
		// task from sending.
		if(sensorListener != null && sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
		sensorListener = null;
		sensorManager = null;
		sensor = null;
		super.finish();
	}
	
	private void bindListener() {
		setupTouchListener(R.id.stickA, BUTTON_A_MASK);
		setupTouchListener(R.id.stickB, BUTTON_B_MASK);
		setupTouchListener(R.id.stickUp, BUTTON_UP_MASK);
		setupTouchListener(R.id.stickDown, BUTTON_DOWN_MASK);
		setupTouchListener(R.id.stickLeft, BUTTON_LEFT_MASK);
		setupTouchListener(R.id.stickRight, BUTTON_RIGHT_MASK);
		setupTouchListener(R.id.stickHome, BUTTON_HOME_MASK);
		setupTouchListener(R.id.stickMinus, BUTTON_MINUS_MASK);
		setupTouchListener(R.id.stickPlus, BUTTON_PLUS_MASK);
	}
	
	private void setupTouchListener(int resId, String tag) {

		View view = findViewById(resId);
		view.setOnTouchListener(touchListener);
		// The tag is the hex mask string that touchListener parses on each touch.
		view.setTag(tag);
	}
	
	@Override protected void setViewsPosition() {
		
		setPosition(R.id.stickIcon, Position.KEY.STICK_ICON_X, Position.KEY.STICK_ICON_Y, 
				ImageSize.wifiW, ImageSize.wifiH);
		setPosition(R.id.stickGotoMoukey, Position.KEY.STICK_GOTO_MOUKEY_X, Position.KEY.STICK_GOTO_MOUKEY_Y, 
				ImageSize.sjqhsbW, ImageSize.sjqhsbH);
		setPosition(R.id.stickABCutover, Position.KEY.STICK_AB_CUTOVER_X, Position.KEY.STICK_AB_CUTOVER_Y, 
				ImageSize.sjqhabW, ImageSize.sjqhabH);
		 // Reads the static swap flag, so a swap made earlier in the process still holds when this
		 // screen is recreated: under STICKB, B takes A's position and A takes B's.
		 if( Setting.getStickAB() == Setting.STICKA ){
			setPosition(R.id.stickA, Position.KEY.STICK_A_X, Position.KEY.STICK_A_Y, 
					ImageSize.stickabW, ImageSize.stickabH);
			setPosition(R.id.stickB, Position.KEY.STICK_B_X, Position.KEY.STICK_B_Y, 
					ImageSize.stickabW, ImageSize.stickabH);
		 }else if( Setting.getStickAB() == Setting.STICKB ){
			 setPosition(R.id.stickB, Position.KEY.STICK_A_X, Position.KEY.STICK_A_Y, 
					ImageSize.stickabW, ImageSize.stickabH);
			setPosition(R.id.stickA, Position.KEY.STICK_B_X, Position.KEY.STICK_B_Y, 
					ImageSize.stickabW, ImageSize.stickabH);
		 }
		setPosition(R.id.stickUp, Position.KEY.STICK_UP_X, Position.KEY.STICK_UP_Y, 
				ImageSize.stickanW, ImageSize.stickanH);
		setPosition(R.id.stickDown, Position.KEY.STICK_DOWN_X, Position.KEY.STICK_DOWN_Y, 
				ImageSize.stickanW, ImageSize.stickanH);
		setPosition(R.id.stickLeft, Position.KEY.STICK_LEFT_X, Position.KEY.STICK_LEFT_Y, 
				ImageSize.stickanW, ImageSize.stickanH);
		setPosition(R.id.stickRight, Position.KEY.STICK_RIGHT_X, Position.KEY.STICK_RIGHT_Y, 
				ImageSize.stickanW, ImageSize.stickanH);
		setPosition(R.id.stickHome, Position.KEY.STICK_HOME_X, Position.KEY.STICK_HOME_Y, 
				ImageSize.jjzW, ImageSize.jjzH);
		setPosition(R.id.stickPlus, Position.KEY.STICK_PLUS_X, Position.KEY.STICK_PLUS_Y, 
				ImageSize.jjzW, ImageSize.jjzH);
		setPosition(R.id.stickMinus, Position.KEY.STICK_MINUS_X, Position.KEY.STICK_MINUS_Y, 
				ImageSize.jjzW, ImageSize.jjzH);
		setPosition(R.id.stickLLight, Position.KEY.STICK_LLIGHT_X, Position.KEY.STICK_LLIGHT_Y, 
				ImageSize.ligW, ImageSize.ligH);
		setPosition(R.id.stickRLight, Position.KEY.STICK_RLIGHT_X, Position.KEY.STICK_RLIGHT_Y, 
				ImageSize.ligW, ImageSize.ligH);
		setPosition(R.id.stickReturnHome, Position.KEY.STICK_RETURN_HOME_X, Position.KEY.STICK_RETURN_HOME_Y, 
				ImageSize.sjW, ImageSize.sjH);
	}
}

/*
 * Drives four indicator images from messages. One off message switches all four images off, and
 * two on messages each switch on one horizontal and one vertical image. The images are registered
 * through the setters, and each is*On flag mirrors what its image last showed. The single instance
 * is a Handler, so its messages run on the thread whose Looper it was bound to.
 */
package com.gardetia.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.gardetia.tele.activity.R;

public class LightHandler extends Handler {

	/**
	 * singleton模式
	 */
	private static LightHandler handler;

	private ImageView hLight1;
	private boolean hLight1On = false;
	
	private ImageView hLight2;
	private boolean hLight2On = false;
	
	private ImageView vLight1;
	private boolean vLight1On = false;
	
	private ImageView vLight2;
	private boolean vLight2On = false;

	public static final int MESSAGE_SETLEDOFF = 0;
	public static final int MESSAGE_SETLED1P = 1;
	public static final int MESSAGE_SETLED2P = 2;

	private LightHandler() {
	}

	/**
	 * Created with Handler's no-argument constructor, which binds to the Looper of the thread
	 * making the first call. That thread must have a Looper, and since handleMessage changes
	 * views, Android requires it to be the thread that created them.
	 */
	public static synchronized LightHandler getHandler() {
		if (handler == null) {
			handler = new LightHandler();
		}
		return handler;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every recognised message first calls vibrate(100). An image that is still null is
		// skipped, and its flag keeps its old value. Each on message leaves the other pair
		// untouched, so light 1 and light 2 can be on at the same time.
		switch (msg.what) {
		case MESSAGE_SETLEDOFF:
			JIAVibrator.getInstance().vibrate(100);
			if (this.hLight1 != null) {
				this.hLight1On = false;
				this.hLight1.setImageResource(R.drawable.png_horizontal_light_off);
			}
			if (this.hLight2 != null) {
				this.hLight2On = false;
				this.hLight2.setImageResource(R.drawable.png_horizontal_light_off);
			}
			if (this.vLight1 != null) {
				this.vLight1On = false;
				this.vLight1.setImageResource(R.drawable.png_vertical_light_off);
			}
			if (this.vLight2 != null) {
				this.vLight2On = false;
				this.vLight2.setImageResource(R.drawable.png_vertical_light_off);
			}
			break;
		case MESSAGE_SETLED1P:
			JIAVibrator.getInstance().vibrate(100);
			if (this.hLight1 != null) {
				this.hLight1On = true;
				this.hLight1.setImageResource(R.drawable.png_horizontal_light_on);
			}
			if (this.vLight1 != null) {
				this.vLight1On = true;
				this.vLight1.setImageResource(R.drawable.png_vertical_light_on);
			}
			break;
		case MESSAGE_SETLED2P:
			Log.e("LightHandler.handler", "MESSAGE_SETLED2P");
			JIAVibrator.getInstance().vibrate(100);
			if (this.hLight2 != null) {
				this.hLight2On = true;
				this.hLight2.setImageResource(R.drawable.png_horizontal_light_on);
			}
			if (this.vLight2 != null) {
				this.vLight2On = true;
				this.vLight2.setImageResource(R.drawable.png_vertical_light_on);
			}
			break;
		// Unknown what values neither vibrate nor change any image.
		default:
			break;
		}
	}

	public ImageView getHLight1() {
		return hLight1;
	}

	public void setHLight1(ImageView light1) {
		this.hLight1 = light1;
	}

	public ImageView getHLight2() {
		return hLight2;
	}

	public void setHLight2(ImageView light2) {
		this.hLight2 = light2;
	}

	public ImageView getVLight1() {
		return vLight1;
	}

	public void setVLight1(ImageView light1) {
		this.vLight1 = light1;
	}

	public ImageView getVLight2() {
		return vLight2;
	}

	public void setVLight2(ImageView light2) {
		this.vLight2 = light2;
	}

	/**
	 * The flags change only in handleMessage, so they read false until a message has updated a
	 * registered image.
	 */
	public boolean isHLight1On() {
		return hLight1On;
	}

	public boolean isHLight2On() {
		return hLight2On;
	}

	public boolean isVLight1On() {
		return vLight1On;
	}

	public boolean isVLight2On() {
		return vLight2On;
	}

	
}

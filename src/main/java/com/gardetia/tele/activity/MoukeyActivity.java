/*
 * Remote mouse-and-keyboard screen. Finger moves on the background become relative mouse frames,
 * two buttons form a held-state bitmask, a slide strip acts as the wheel, and the soft keyboard's
 * key events are relayed through Keyborad. A center panel holds function keys for one of three
 * modes (novel, PPT, video) that send key codes. The mode is saved in Setting and cycled by a
 * button. setModle inflates and binds the panel, and it runs from setViewsPosition after the fixed
 * buttons have been placed.
 */
package com.gardetia.tele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gardetia.timer.DataTimer;
import com.gardetia.util.AppContext;
import com.gardetia.util.DataSender;
import com.gardetia.util.ImageSize;
import com.gardetia.util.Keyborad;
import com.gardetia.util.LightHandler;
import com.gardetia.util.Position;
import com.gardetia.util.Position.KEY;

/**
 * 鼠标键盘：触摸板、左右键、滚轮、软键盘和三种模式(小说、PPT、视频)的功能键。
 */
public class MoukeyActivity extends BaseActivity {

	/**
	 * These strings are also the values stored under SETTING_KEY_MOUKEY_MODLE. Any other stored
	 * value is shown as the novel panel, and the cutover button moves it on to novel.
	 */
	private static final String MODLE_NOVEL = "moukey.modle.novel";
	private static final String MODLE_PPT = "moukey.modle.ppt";
	private static final String MODLE_VIDEO = "moukey.modle.video";

	/**
	 * The masks are OR-ed into buttons, so both buttons held gives 0x03.
	 */
	private static final byte BUTTON_LEFT_MASK = 0x01;
	private static final byte BUTTON_RIGHT_MASK = 0x02;

	private Setting setting;
	private String modle;
	/**
	 * Current held-button state, sent with every mouse frame, including pure moves.
	 */
	private byte buttons = 0x00;
	/**
	 * Shared by the touchpad and the slide strip. Every event, including DOWN, updates them, so
	 * the first MOVE of a gesture measures from where the finger landed.
	 */
	private float lastX;
	private float lastY;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppContext.getInstance().addActivity(this);
		setContentView(R.layout.moukey);
		setting = new Setting(this);
		modle = setting.getSetting(Setting.SETTING_KEY_MOUKEY_MODLE, MODLE_NOVEL);
		bindListener();
		setupLight();
		setViewsPosition();
		// Re-opens DataTimer so timed data is sent again while this screen is up.
		sendTimerData();
	}

	@Override protected void sendTimerData() {
		DataTimer.getDataTimer().resetData();
	}

	/**
	 * Hands both indicator views to the shared LightHandler and paints the current state. A light
	 * counts as on if either its horizontal or its vertical flag is set.
	 */
	@Override protected void setupLight() {
		LightHandler handler = LightHandler.getHandler();
		ImageView vLight1 = (ImageView) findViewById(R.id.moukeyLVlight);
		ImageView vLight2 = (ImageView) findViewById(R.id.moukeyRVlight);
		handler.setVLight1(vLight1);
		handler.setVLight2(vLight2);

		if (handler.isHLight1On() || handler.isVLight1On()) {
			vLight1.setImageResource(R.drawable.png_vertical_light_on);
		} else {
			vLight1.setImageResource(R.drawable.png_vertical_light_off);
		}
		if (handler.isHLight2On() || handler.isVLight2On()) {
			vLight2.setImageResource(R.drawable.png_vertical_light_on);
		} else {
			vLight2.setImageResource(R.drawable.png_vertical_light_off);
		}
	}

	@Override protected void setViewsPosition() {
		setPosition(R.id.moukeyLeft, KEY.MOUKEY_LEFT_X, KEY.MOUKEY_LEFT_Y, ImageSize.moukeyanW, ImageSize.moukeyanH);
		setPosition(R.id.moukeyRight, KEY.MOUKEY_RIGHT_X, KEY.MOUKEY_RIGHT_Y, ImageSize.moukeyanW, ImageSize.moukeyanH);
		setPosition(R.id.moukeyBack, KEY.MOUKEY_BACK_X, KEY.MOUKEY_BACK_Y, ImageSize.sjqhsbabW, ImageSize.sjqhsbabH);
		setPosition(R.id.moukeySlide, KEY.MOUKEY_SLIDE_X, KEY.MOUKEY_SLIDE_Y, ImageSize.slideW, ImageSize.slideH);
		setPosition(R.id.moukeyKeyboard, KEY.MOUKEY_KEYBOARD_X, KEY.MOUKEY_KEYBOARD_Y, ImageSize.moukeyanW, ImageSize.moukeyanH);
		setPosition(R.id.moukeyFunckey, KEY.MOUKEY_FUNCKEY_X, KEY.MOUKEY_FUNCKEY_Y, ImageSize.moukeyanW, ImageSize.moukeyanH);
		setPosition(R.id.moukeyModleCutover, KEY.MOUKEY_MODEL_CUTOVER_X, KEY.MOUKEY_MODEL_CUTOVER_Y, ImageSize.sjjyW, ImageSize.sjjyH);
		setPosition(R.id.moukeyLVlight, KEY.MOUKEY_LVLIGHT_X, KEY.MOUKEY_LVLIGHT_Y, ImageSize.ligzxW, ImageSize.ligzxH);
		setPosition(R.id.moukeyRVlight, KEY.MOUKEY_RVLIGHT_X, KEY.MOUKEY_RVLIGHT_Y, ImageSize.ligzxW, ImageSize.ligzxH);
		setPosition(R.id.moukeyReturnHome, KEY.MOUKEY_RETURN_HOME_X, KEY.MOUKEY_RETURN_HOME_Y, ImageSize.sjzxW, ImageSize.sjzxH);
		// The mode panel is built last, from the mode read in onCreate.
		setModle(modle);
	}

	/**
	 * 把模式的功能键放进moukeyLayoutCenter。
	 */
	private void setModle(String modle) {
		// Stored first so that the cutover button cycles from the mode now shown.
		this.modle = modle;
		RelativeLayout center = (RelativeLayout) findViewById(R.id.moukeyLayoutCenter);
		// Clears the previous mode's keys; each call inflates the layout again and binds the keys
		// again.
		center.removeAllViews();
		if (MODLE_PPT.equals(modle)) {
			getLayoutInflater().inflate(R.layout.moukey_modle_ppt, center);
			placeModle(center, KEY.MOUKEY_LAYOUT_PPT_L, KEY.MOUKEY_LAYOUT_PPT_T, KEY.MOUKEY_LAYOUT_PPT_R, KEY.MOUKEY_LAYOUT_PPT_B);
			bindFunckey(R.id.moukey_modelppt_up, Keyborad.KEYCODE_UP);
			bindFunckey(R.id.moukey_modelppt_down, Keyborad.KEYCODE_DOWN);
			bindFunckey(R.id.moukey_modelppt_esc, Keyborad.KEYCODE_ESC);
			bindFunckey(R.id.moukey_modelppt_f5, Keyborad.KEYCODE_F5);
			// Several codes go out together in one key frame, here SHIFT then F5.
			bindFunckey(R.id.moukey_modelppt_shiftAndf5, Keyborad.KEYCODE_SHIFT, Keyborad.KEYCODE_F5);
			bindFunckey(R.id.moukey_modelppt_brush, Keyborad.KEYCODE_CTRL, (byte) 'p');
		} else if (MODLE_VIDEO.equals(modle)) {
			getLayoutInflater().inflate(R.layout.moukey_modle_video, center);
			placeModle(center, KEY.MOUKEY_LAYOUT_VIDEO_L, KEY.MOUKEY_LAYOUT_VIDEO_T, KEY.MOUKEY_LAYOUT_VIDEO_R, KEY.MOUKEY_LAYOUT_VIDEO_B);
			bindFunckey(R.id.moukeyModleVideoBack, Keyborad.KEYCODE_VIDEO_PREV);
			bindFunckey(R.id.moukeyModleVideoForward, Keyborad.KEYCODE_VIDEO_NEXT);
			bindFunckey(R.id.moukeyModleVideoStart, Keyborad.KEYCODE_VIDEO_START);
			bindFunckey(R.id.moukeyModleVideoStop, Keyborad.KEYCODE_VIDEO_STOP);
			bindFunckey(R.id.moukeyModleVideoMinsVolume, Keyborad.KEYCODE_VOLUME_MINUS);
			bindFunckey(R.id.moukeyModleVideoPlusVolume, Keyborad.KEYCODE_VOLUME_PLUS);
		} else {
			getLayoutInflater().inflate(R.layout.moukey_modle_novel, center);
			placeModle(center, KEY.MOUKEY_LAYOUT_NOVEL_L, KEY.MOUKEY_LAYOUT_NOVEL_T, KEY.MOUKEY_LAYOUT_NOVEL_R, KEY.MOUKEY_LAYOUT_NOVEL_B);
			bindFunckey(R.id.moukeyModleNovelUp, Keyborad.KEYCODE_UP);
			bindFunckey(R.id.moukeyModleNovelDown, Keyborad.KEYCODE_DOWN);
			bindFunckey(R.id.moukeyModleNovelLeft, Keyborad.KEYCODE_LEFT);
			bindFunckey(R.id.moukeyModleNovelRight, Keyborad.KEYCODE_RIGHT);
			bindFunckey(R.id.moukeyModleNovelF5, Keyborad.KEYCODE_F5);
			bindFunckey(R.id.moukeyModleNovelPageUp, Keyborad.KEYCODE_PAGE_UP);
			bindFunckey(R.id.moukeyModleNovelPageDown, Keyborad.KEYCODE_PAGE_DOWN);
			bindFunckey(R.id.moukeyModleNovelBackspace, Keyborad.KEYCODE_BACKSPACE);
		}
	}

	/**
	 * 功能键面板放在L/T/R/B围成的区域里，与其它按钮一样按屏幕缩放。
	 */
	private void placeModle(View center, KEY l, KEY t, KEY r, KEY b) {
		Position position = Position.getInstance();
		// Each edge is scaled and rounded on its own. Example: left 100 and right 300 at a width
		// factor of 1.5 give left 150, right 450 and width 300.
		int left = Math.round(position.getPosition(l) * multipWindowWidth);
		int top = Math.round(position.getPosition(t) * multipWindowHeight);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				Math.round(position.getPosition(r) * multipWindowWidth) - left,
				Math.round(position.getPosition(b) * multipWindowHeight) - top);
		// The margins are offsets from the parent's top-left corner; the right and bottom margins
		// stay 0.
		lp.setMargins(left, top, 0, 0);
		center.setLayoutParams(lp);
	}

	/**
	 * The same codes array is sent on every click.
	 */
	private void bindFunckey(int resId, final byte... codes) {
		findViewById(resId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DataSender.send(DataSender.DATA_TYPE_KEY, codes);
			}
		});
	}

	private void bindListener() {
		// 触摸板：在背景上移动手指
		findViewById(R.id.layoutMoukey).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				// Only MOVE events send data. Example: last x 100 and new x 112.4 give dx 12.4,
				// which goes out as 12.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					sendMouse(event.getX() - lastX, event.getY() - lastY, 0);
				}
				lastX = event.getX();
				lastY = event.getY();
				// Returning true keeps the MOVE and UP events of the gesture coming to this
				// listener.
				return true;
			}
		});
		// 滚轮：沿滚动条移动手指
		findViewById(R.id.moukeySlide).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// The wheel uses horizontal movement along the strip; dx and dy are sent as 0.
					sendMouse(0, 0, event.getX() - lastX);
				}
				lastX = event.getX();
				// Returns false, so the view's own handling still sees the event.
				return false;
			}
		});
		setupButtonListener(R.id.moukeyLeft, BUTTON_LEFT_MASK);
		setupButtonListener(R.id.moukeyRight, BUTTON_RIGHT_MASK);

		findViewById(R.id.moukeyKeyboard).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// With the keyboard up, its key events reach onKeyDown and onKeyUp below.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}
		});
		findViewById(R.id.moukeyFunckey).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				View center = findViewById(R.id.moukeyLayoutCenter);
				center.setVisibility(center.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		findViewById(R.id.moukeyModleCutover).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String next;
				// Cycles novel → PPT → video → novel.
				if (MODLE_NOVEL.equals(modle)) {
					next = MODLE_PPT;
				} else if (MODLE_PPT.equals(modle)) {
					next = MODLE_VIDEO;
				} else {
					next = MODLE_NOVEL;
				}
				// Saved before switching, so the next onCreate opens in this mode.
				setting.setSetting(Setting.SETTING_KEY_MOUKEY_MODLE, next);
				setModle(next);
				// Shown even if the function-key button had hidden the panel.
				findViewById(R.id.moukeyLayoutCenter).setVisibility(View.VISIBLE);
				Log.v("MoukeyActivity.cutover", "modle:" + next);
			}
		});
		findViewById(R.id.moukeyBack).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Class<?> claxx = HomeActivity.class;
				// The extra "claxx" names the screen to go back to. When it is missing or the
				// class isn't found, claxx stays HomeActivity.
				String name = getIntent().getStringExtra("claxx");
				if (name != null) {
					try {
						claxx = Class.forName(name);
					} catch (ClassNotFoundException e) {
						Log.e("MoukeyActivity.back", "ClassNotFoundException:" + e);
					}
				}
				goTo(claxx);
			}
		});
		findViewById(R.id.moukeyReturnHome).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goTo(HomeActivity.class);
			}
		});
	}

	private void goTo(Class<?> claxx) {
		this.finish();
		Intent intent = new Intent();
		intent.setClass(MoukeyActivity.this, claxx);
		startActivity(intent);
	}

	/**
	 * 按下时置位，松开时清位。
	 */
	private void setupButtonListener(int resId, final byte mask) {
		findViewById(resId).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A press sets its bit and sends a zero-move frame with the new state.
					// Example: left down gives 0x01, then right down gives 0x03, then left up
					// gives 0x02.
					buttons |= mask;
					sendMouse(0, 0, 0);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// CANCEL clears the bit as well, so a button never stays held after the system
					// takes the gesture away.
					buttons &= ~mask;
					sendMouse(0, 0, 0);
					break;
				}
				return false;
			}
		});
	}

	/**
	 * 鼠标数据：按键、dx、dy、滚轮，各一个有符号字节。
	 */
	private void sendMouse(float dx, float dy, float wheel) {
		DataSender.send(DataSender.DATA_TYPE_MOUSE, buttons, toByte(dx), toByte(dy), toByte(wheel));
	}

	private static byte toByte(float value) {
		// Clamps to -127..127. Example: 200.6 rounds to 201 and goes out as 127; -300 goes out as
		// -127. The value -128 is never sent.
		return (byte) Math.max(-127, Math.min(127, Math.round(value)));
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both presses and releases are relayed. Returning true consumes every key, so the system
		// does not act on them on this screen.
		Keyborad.writeKeyCodeData(event, dataService);
		return true;
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event) {
		Keyborad.writeKeyCodeData(event, dataService);
		return true;
	}
}

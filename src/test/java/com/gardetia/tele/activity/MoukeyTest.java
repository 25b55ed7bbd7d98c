/*
 * Opens the home screen on a wifi link, links a socket that the test holds as the computer's end,
 * and opens the mouse-and-keyboard screen. It then checks touches, taps and key events against the
 * exact frames read back from that socket. Each Drive.frame call takes the next frame from the
 * stream, so the steps must stay in this order: an extra or missing frame shifts every later
 * comparison. It also covers the soft keyboard, the function-key panels and the panel remembered
 * for a new screen. The rest covers a light command coming from the computer and where back and
 * return-home lead. touch and type build the raw events.
 */
package com.gardetia.tele.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.gardetia.util.Keyborad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class MoukeyTest {

	@Test
	public void theMouseAndKeyboardScreenSendsWhatIsTouchedAndTyped() throws Exception {
		HomeActivity home = Drive.wifiHome();
		Socket computer = Drive.linkedComputer(home);
		InputStream in = computer.getInputStream();
		OutputStream out = computer.getOutputStream();
		home.findViewById(R.id.homeMoukey).performClick();
		MoukeyActivity moukey = Drive.next(home, MoukeyActivity.class);

		// touchpad, buttons, scroll strip
		View pad = moukey.findViewById(R.id.layoutMoukey);
		// Down at (150,150) and then a move to (160,145) give 10 and -5, the offset from the down
		// point (160-150, 145-150). The first frame read already carries this motion, so the down
		// alone sends no frame.
		touch(pad, MotionEvent.ACTION_DOWN, 150, 150);
		touch(pad, MotionEvent.ACTION_MOVE, 160, 145);
		// In every frame of this test, the fourth byte equals the number of bytes after it: 4
		// here, 1 for a single key, 2 for Ctrl+P.
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x07, 0x04, 0x00, 10, -5, 0x00), Drive.frame(in));
		View left = moukey.findViewById(R.id.moukeyLeft);
		touch(left, MotionEvent.ACTION_DOWN, 1, 1);
		// Pressing the left button puts 0x01 in the fifth byte, and releasing it puts back 0x00.
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x07, 0x04, 0x01, 0x00, 0x00, 0x00), Drive.frame(in));
		touch(left, MotionEvent.ACTION_UP, 1, 1);
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x07, 0x04, 0x00, 0x00, 0x00, 0x00), Drive.frame(in));
		touch(moukey.findViewById(R.id.moukeyRight), MotionEvent.ACTION_DOWN, 1, 1);
		// The right button gives 0x02; it is never released, so it stays set in the scroll frame
		// below.
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x07, 0x04, 0x02, 0x00, 0x00, 0x00), Drive.frame(in));
		View slide = moukey.findViewById(R.id.moukeySlide);
		touch(slide, MotionEvent.ACTION_DOWN, 10, 5);
		touch(slide, MotionEvent.ACTION_MOVE, 16, 5);
		// Moving from x=10 to x=16 on the scroll strip puts 6 in the last byte, while the move
		// bytes stay 0 and the held right button keeps 0x02.
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x07, 0x04, 0x02, 0x00, 0x00, 6), Drive.frame(in));

		// soft keyboard and typing
		moukey.findViewById(R.id.moukeyKeyboard).performClick();
		// The keyboard button shows the soft input, checked through the shadow InputMethodManager.
		assertTrue(shadowOf((InputMethodManager) moukey.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
		type(moukey, KeyEvent.KEYCODE_A);
		// With no modifier held, a key is sent as one character in a five-byte frame, here the
		// lowercase 'a'.
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x09, 0x01, 'a'), Drive.frame(in));
		// Shift held across A's down and up turns it into 'A'. The next frame read is 'A', so
		// Shift's own down and up send no frame.
		moukey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
		type(moukey, KeyEvent.KEYCODE_A);
		moukey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x09, 0x01, 'A'), Drive.frame(in));

		// function keys: the novel panel first, then ppt after a cutover, remembered on the next open
		View center = moukey.findViewById(R.id.moukeyLayoutCenter);
		moukey.findViewById(R.id.moukeyFunckey).performClick();
		assertEquals(View.VISIBLE, center.getVisibility());
		moukey.findViewById(R.id.moukeyModleNovelPageUp).performClick();
		// Keyborad's key constants travel in the same one-key frame as typed characters.
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x09, 0x01, Keyborad.KEYCODE_PAGE_UP), Drive.frame(in));
		// Each cutover changes the panel: ppt after novel (brush sends Ctrl+P), then video, then
		// novel again, as the layoutModleNovel check shows.
		moukey.findViewById(R.id.moukeyModleCutover).performClick();
		moukey.findViewById(R.id.moukey_modelppt_brush).performClick();
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x09, 0x02, Keyborad.KEYCODE_CTRL, 'p'), Drive.frame(in));
		moukey.findViewById(R.id.moukeyModleCutover).performClick();
		moukey.findViewById(R.id.moukeyModleVideoStart).performClick();
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x09, 0x01, Keyborad.KEYCODE_VIDEO_START), Drive.frame(in));
		moukey.findViewById(R.id.moukeyModleCutover).performClick();
		assertNotNull(moukey.findViewById(R.id.layoutModleNovel));
		moukey.findViewById(R.id.moukeyModleCutover).performClick();
		// A new screen built without extras shows funckeyLayout, the layout of the panel in use
		// when the earlier screen last cut over.
		MoukeyActivity reopened = Robolectric.buildActivity(MoukeyActivity.class).setup().get();
		assertNotNull(reopened.findViewById(R.id.funckeyLayout));

		// a light command lights the vertical lights
		ImageView light = reopened.findViewById(R.id.moukeyLVlight);
		// The computer's light command reaches the new screen; the test waits with Drive.until
		// instead of checking once.
		out.write(Drive.bytes(0x2B, 0x2B, 0x05, 0x01, 0x01));
		Drive.until(() -> WifiComputerTest.lit(light, R.drawable.png_vertical_light_on));

		// back goes to the screen it came from, home when none; return home goes home
		reopened.findViewById(R.id.moukeyBack).performClick();
		assertTrue(reopened.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
		// The "claxx" extra names the class of the screen that back should start, here
		// StickActivity.
		Intent fromStick = new Intent().putExtra("claxx", StickActivity.class.getName());
		MoukeyActivity third = Robolectric.buildActivity(MoukeyActivity.class, fromStick).setup().get();
		third.findViewById(R.id.moukeyBack).performClick();
		assertEquals(StickActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
		// Return-home on the first screen finishes it and starts HomeActivity, whichever screen it
		// came from.
		moukey.findViewById(R.id.moukeyReturnHome).performClick();
		assertTrue(moukey.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(moukey).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Zero down and event times and no meta state; x and y are in the view's own coordinates, as
	 * dispatchTouchEvent receives them.
	 */
	private static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Sends a down and then an up for the key; the asserts after each call show what a completed
	 * key press sends.
	 */
	private static void type(MoukeyActivity moukey, int keyCode) {
		moukey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		moukey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}
}

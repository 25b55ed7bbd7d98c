/*
 * Checks rules in com.gardetia.util and DataTimer without any screens. The first test covers how
 * AppContext picks a window type and scale factors from the window size. The second covers when
 * DataTimer connects, starts or writes, depending on the link's state, and how cancel and reset
 * affect it. The third covers how Keyborad turns a modifier plus a key into frames. The last two
 * tests use Link, a DataService that counts calls and keeps every written byte.
 */
package com.gardetia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.gardetia.service.DataService;
import com.gardetia.timer.DataTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/** A link that records what it is asked to do. */
	static class Link implements DataService {
		/**
		 * getState returns this value, and the test sets it to steer DataTimer.
		 */
		int state;
		int connects;
		int starts;
		ByteArrayOutputStream written = new ByteArrayOutputStream();

		/**
		 * connect always succeeds and counts each call, so the test can see whether DataTimer
		 * asked for a connection.
		 */
		public boolean connect() { connects++; return true; }
		public void start() { starts++; }
		/**
		 * Appends the whole buffer, so written holds every frame in order, back to back.
		 */
		public void write(byte[] buffer) { written.write(buffer, 0, buffer.length); }
		public void connected() { }
		public boolean reconnect() { return true; }
		public int getState() { return state; }
		public void setState(int state) { this.state = state; }
	}

	@Test
	public void theWindowTypePicksTheNearestLayout() {
		AppContext app = AppContext.getInstance();
		int[][] sizes = { { 480, 800 }, { 720, 1280 }, { 240, 320 }, { 600, 800 }, { 320, 470 } };
		// 720x1280 maps to the 480x800 type; 600x800 and 320x470 both map to 480x640.
		String[] types = { AppContext.WINDOW480x800, AppContext.WINDOW480x800, AppContext.WINDOW240x320,
				AppContext.WINDOW480x640, AppContext.WINDOW480x640 };
		for (int i = 0; i < sizes.length; i++) {
			app.setWindowWidth(sizes[i][0]);
			app.setWindowHeight(sizes[i][1]);
			assertEquals(sizes[i][0] + "x" + sizes[i][1], types[i], app.getWindowType());
		}
		app.setWindowWidth(480);
		app.setWindowHeight(640);
		// The results match dividing by the chosen type's size: 640/640 = 1, 1280/800 = 1.6 and
		// 720/480 = 1.5.
		assertEquals(1f, app.getMultipleHeight(), 0f);
		app.setWindowWidth(720);
		app.setWindowHeight(1280);
		assertEquals(1.6f, app.getMultipleHeight(), 0.0001f);
		assertEquals(1.5f, app.getMultipleWidth(), 0.0001f);
	}

	@Test
	public void framesWaitForTheLinkAndStopWhenTheTimerIsCancelled() {
		Link link = new Link();
		AppContext.getInstance().setDataService(link);
		byte[] frame = { 0x2B, 0x2B, 0x06, 0x01, 0x01 };
		DataTimer timer = DataTimer.getDataTimer();

		// With the state never set, sendData only connects. In STATE_LISTEN it calls start and
		// writes nothing, and only in STATE_CONNECTED are the frame's bytes written.
		timer.sendData(frame);
		assertEquals(1, link.connects);
		link.setState(DataService.STATE_LISTEN);
		timer.sendData(frame);
		assertEquals(1, link.starts);
		assertEquals(0, link.written.size());
		link.setState(DataService.STATE_CONNECTED);
		timer.sendData(frame);
		assertArrayEquals(frame, link.written.toByteArray());

		timer.cancelTimer();
		// After cancelTimer, a send writes nothing, and the written size stays one frame.
		timer.sendData(frame);
		assertEquals(frame.length, link.written.size());
		// resetData makes sending work again, so the next frame is written.
		timer.resetData();
		timer.sendData(frame);
		assertEquals(2 * frame.length, link.written.size());
	}

	@Test
	public void modifierKeysChangeWhatAKeySends() {
		Link link = new Link();
		type(link, KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_A);
		type(link, KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_B);
		type(link, KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_1);
		// Alt is held through the whole Shift+J press, which gives '}'.
		Keyborad.writeKeyCodeData(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ALT_LEFT), link);
		type(link, KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_J);
		Keyborad.writeKeyCodeData(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ALT_LEFT), link);
		// Alt+A is ']', Alt+B sends nothing, Shift+1 is '!', Alt+Shift+J is '}'
		assertArrayEquals(new byte[] { 0x2B, 0x2B, 0x09, 0x01, ']', 0x2B, 0x2B, 0x09, 0x01, '!', 0x2B, 0x2B, 0x09, 0x01, '}' },
				link.written.toByteArray());

		Link bluetooth = new Link();
		// The bluetooth writer acts on an ENTER key-up and writes a nine-byte frame with fourth
		// byte 0x00 and '\r' followed by 0x0D 0x0A.
		Keyborad.writeBluetoothKeyCodeData(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER), bluetooth);
		assertArrayEquals(new byte[] { 0x2B, 0x2B, 0x09, 0x00, 0x01, 0x00, '\r', 0x0D, 0x0A }, bluetooth.written.toByteArray());
	}

	/** The key typed while the modifier is held. */
	private static void type(DataService link, int modifier, int keyCode) {
		Keyborad.writeKeyCodeData(new KeyEvent(KeyEvent.ACTION_DOWN, modifier), link);
		Keyborad.writeKeyCodeData(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode), link);
		Keyborad.writeKeyCodeData(new KeyEvent(KeyEvent.ACTION_UP, keyCode), link);
		Keyborad.writeKeyCodeData(new KeyEvent(KeyEvent.ACTION_UP, modifier), link);
	}
}

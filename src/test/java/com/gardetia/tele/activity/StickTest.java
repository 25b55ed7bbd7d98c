/*
 * Goes from the home screen through the stick warning to the stick screen and reads the frames the
 * stick screen keeps sending to the linked socket. Frames arrive on a timer, so button and axis
 * changes are found with frameWhere, which skips frames until one matches, instead of taking the
 * next frame. The test also checks the A/B swap and the return home. It then checks that "don't
 * show again" is stored and from then on skips the warning, and that the jump to mouse & keyboard
 * passes the claxx extra. Last, a stick screen destroyed without finish() must stop sending
 * frames.
 */
package com.gardetia.tele.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.InputStream;
import java.net.Socket;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class StickTest {

	@Test
	public void theStickSendsItsButtonsAndAxesEvery40ms() throws Exception {
		HomeActivity home = Drive.wifiHome();
		Socket computer = Drive.linkedComputer(home);
		InputStream in = computer.getInputStream();

		// the warning first; confirm opens the stick screen
		home.findViewById(R.id.homeStick).performClick();
		// Tapping the stick button first shows the warning layout on the home screen, not the
		// stick screen.
		assertNotNull(home.findViewById(R.id.layoutWarning));
		home.findViewById(R.id.warningConfirm).performClick();
		StickActivity stick = Drive.next(home, StickActivity.class);

		// A stick frame is 11 bytes; its fourth byte, 0x07, matches the seven bytes after the
		// four-byte head.
		byte[] frame = Drive.frame(in);
		assertEquals(11, frame.length);
		assertEquals(0x06, frame[2]);
		assertEquals(0x07, frame[3]);

		View a = stick.findViewById(R.id.stickA);
		touch(a, MotionEvent.ACTION_DOWN);
		// A down on A makes byte 4 equal 0x01, an up makes it 0x00 again, and a down on plus makes
		// byte 5 equal 0x08.
		frameWhere(in, f -> f[4] == 0x01);
		touch(a, MotionEvent.ACTION_UP);
		frameWhere(in, f -> f[4] == 0x00);
		touch(stick.findViewById(R.id.stickPlus), MotionEvent.ACTION_DOWN);
		frameWhere(in, f -> f[5] == 0x08);

		SensorManager sensors = (SensorManager) stick.getSystemService(Context.SENSOR_SERVICE);
		// One accelerometer event with x = g, y = 0 and z = -g, where g is GRAVITY_EARTH.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { SensorManager.GRAVITY_EARTH, 0f, -SensorManager.GRAVITY_EARTH }).build());
		// Bytes 8 to 10 then read 32, 0 and -32, so each axis keeps its sign, with g shown as 32.
		frameWhere(in, f -> f[8] == 32 && f[9] == 0 && f[10] == -32);

		// A/B swap: the two buttons trade places
		View b = stick.findViewById(R.id.stickB);
		// The two buttons must start at different x positions, or the swap check below would prove
		// nothing.
		int aLeft = a.getLeft();
		int bLeft = b.getLeft();
		assertTrue(aLeft != bLeft);
		stick.findViewById(R.id.stickABCutover).performClick();
		// The cutover stores STICKB in Setting, and the buttons' left edges trade values.
		assertEquals(Setting.STICKB, Setting.getStickAB());
		assertEquals(bLeft, a.getLeft());
		assertEquals(aLeft, b.getLeft());

		// back home (a second tap within 500 ms is ignored)
		Thread.sleep(600);
		stick.findViewById(R.id.stickReturnHome).performClick();
		assertTrue(stick.isFinishing());
		HomeActivity again = Drive.next(stick, HomeActivity.class);

		// "don't show again" is stored and opens the stick screen, and from then on the warning is skipped
		again.findViewById(R.id.homeStick).performClick();
		again.findViewById(R.id.warningNoTip).performClick();
		// Tapping warningNoTip both stores "game.waring.false" and opens the stick screen.
		assertEquals("game.waring.false", again.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("game.waring", null));
		StickActivity second = Drive.next(again, StickActivity.class);
		// A new home screen reads that stored choice, so its stick tap starts StickActivity
		// directly, with no warning.
		HomeActivity third = Robolectric.buildActivity(HomeActivity.class).setup().get();
		third.findViewById(R.id.homeStick).performClick();
		Intent skipped = shadowOf(third).getNextStartedActivity();
		assertEquals(StickActivity.class.getName(), skipped.getComponent().getClassName());

		// to mouse & keyboard
		second.findViewById(R.id.stickGotoMoukey).performClick();
		Intent moukey = shadowOf(second).getNextStartedActivity();
		assertEquals(MoukeyActivity.class.getName(), moukey.getComponent().getClassName());
		// The claxx extra carries StickActivity's name, so back on the mouse-and-keyboard screen
		// returns here.
		assertEquals(StickActivity.class.getName(), moukey.getStringExtra("claxx"));

		// a stick screen that is destroyed without finish() stops its frames
		ActivityController<StickActivity> destroyed = Robolectric.buildActivity(StickActivity.class).setup();
		// Reading one frame shows this new screen is sending before it is destroyed.
		Drive.frame(in);
		destroyed.pause().stop().destroy();
		// The first wait lets any frame already under way arrive, and skip drops whatever is
		// buffered. After the second wait, an empty stream shows the destroyed screen's frames
		// have stopped; 300 ms spans several of the 40 ms periods in the test's name.
		Thread.sleep(200);
		in.skip(in.available());
		Thread.sleep(300);
		assertEquals(0, in.available());
	}

	/**
	 * Both down and up land at (1,1) inside the view; only the action differs.
	 */
	private static void touch(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	/**
	 * Each try blocks on Drive.frame, and after 100 frames with no match the test fails with an
	 * AssertionError.
	 */
	private static void frameWhere(InputStream in, Predicate<byte[]> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (condition.test(Drive.frame(in))) {
				return;
			}
		}
		throw new AssertionError("no such frame in 100");
	}
}

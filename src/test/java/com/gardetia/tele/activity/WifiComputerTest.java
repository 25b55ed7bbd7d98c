/*
 * Plays the computer's end of the wifi link against the home screen. On each connection the phone
 * first sends a 0x0B frame and vibrates for 60 ms. The test then checks the device-info reply, a
 * vibrate command, and the left and right light commands. It then checks that the phone listens
 * again after the computer closes, after a frame that does not start with 2B 2B, and after a
 * computer that half-closes at once. lit is shared with MoukeyTest.
 */
package com.gardetia.tele.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class WifiComputerTest {

	@Test
	public void theComputerTalksToThePhoneOverWifi() throws Exception {
		HomeActivity home = Drive.wifiHome();
		Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
		ImageView light1 = home.findViewById(R.id.horizontalLLight);
		ImageView light2 = home.findViewById(R.id.horizontalRLight);

		Socket computer = Drive.computer();
		InputStream in = computer.getInputStream();
		OutputStream out = computer.getOutputStream();
		// On every new connection the phone sends this five-byte frame first, before the computer
		// has sent anything.
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x0B, 0x01, 0x10), Drive.read(in, 5));
		Drive.until(() -> shadowOf(vibrator).getMilliseconds() == 60);

		out.write(Drive.bytes(0x2B, 0x2B, 0x02, 0x00));
		byte[] maker = Build.MANUFACTURER.getBytes();
		byte[] model = Build.MODEL.getBytes();
		byte[] head = Drive.read(in, 9);
		// The reply is a nine-byte head, the maker bytes, one model length byte and then the model
		// bytes. The fourth byte is 6 plus both lengths: the four bytes 01 03 00 00 and the two
		// length bytes. With a maker of 2 bytes and a model of 3 bytes, it is 11.
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x03, 6 + maker.length + model.length, 0x01, 0x03, 0x00, 0x00, maker.length), head);
		assertArrayEquals(maker, Drive.read(in, maker.length));
		assertEquals(model.length, in.read());
		assertArrayEquals(model, Drive.read(in, model.length));

		// Command 0x04 makes the phone vibrate for 100 ms.
		out.write(Drive.bytes(0x2B, 0x2B, 0x04, 0x00));
		Drive.until(() -> shadowOf(vibrator).getMilliseconds() == 100);

		// Command 0x05 with 0x01 lights the left horizontal light, and with 0x02 the right one.
		out.write(Drive.bytes(0x2B, 0x2B, 0x05, 0x01, 0x01));
		Drive.until(() -> lit(light1, R.drawable.png_horizontal_light_on));
		out.write(Drive.bytes(0x2B, 0x2B, 0x05, 0x01, 0x02));
		Drive.until(() -> lit(light2, R.drawable.png_horizontal_light_on));

		// the computer goes away: lights off, and the phone listens again
		computer.close();
		// Once the socket is closed, both lights go back to the off drawable.
		Drive.until(() -> lit(light1, R.drawable.png_horizontal_light_off) && lit(light2, R.drawable.png_horizontal_light_off));
		Socket again = Drive.computer();
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x0B, 0x01, 0x10), Drive.read(again.getInputStream(), 5));
		Drive.until(() -> shadowOf(vibrator).getMilliseconds() == 60);

		// a frame that doesn't start with 2B 2B drops the link too
		again.getOutputStream().write(Drive.bytes(0x2A, 0x2B, 0x02, 0x00));
		// After a frame starting 2A 2B, the phone closes the link, so the read returns -1, end of
		// stream.
		assertEquals(-1, again.getInputStream().read());
		// a computer that drops the link as soon as it has it: the phone drops it too, then listens again
		try (Socket quick = Drive.computer()) {
			// shutdownOutput ends only the sending side, so the phone's greeting can still be read
			// before the phone closes too.
			quick.shutdownOutput();
			assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x0B, 0x01, 0x10), Drive.read(quick.getInputStream(), 5));
			assertEquals(-1, quick.getInputStream().read());
		}
		// Gives the phone time to listen again before the next connect.
		Thread.sleep(300);
		try (Socket third = Drive.computer()) {
			assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x0B, 0x01, 0x10), Drive.read(third.getInputStream(), 5));
		}
	}

	/**
	 * Returns false when the view has no drawable; otherwise it compares the resource the drawable
	 * was created from.
	 */
	static boolean lit(ImageView light, int drawable) {
		return light.getDrawable() != null && shadowOf(light.getDrawable()).getCreatedFromResId() == drawable;
	}
}

/*
 * Plays the computer on a simulated Bluetooth socket and checks the link end to end. It covers the
 * frame the phone sends on connect, a version query and its reply, a light command, the stick
 * screen's frames, and recovery after the link drops by end of stream or by a bad header.
 */
package com.gardetia.tele.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BluetoothComputerTest {

	@Test
	public void theComputerTalksToThePhoneOverBluetooth() throws Exception {
		HomeActivity home = Drive.bluetoothHome();
		ImageView light1 = home.findViewById(R.id.horizontalLLight);

		BluetoothSocket computer = Drive.bluetoothComputer();
		// Seen from the computer's side: the sink yields what the phone wrote, and the feeder
		// supplies what the phone reads.
		InputStream in = shadowOf(computer).getOutputStreamSink();
		OutputStream out = shadowOf(computer).getInputStreamFeeder();
		// On connect the phone first sends a type 0D frame with the single data byte 10.
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x0D, 0x00, 0x01, 0x00, 0x10, 0x0D, 0x0A), Drive.read(in, 9));

		out.write(Drive.bytes(0x2B, 0x2B, 0x02, 0x00, 0x00, 0x00, 0x0D, 0x0A));
		byte[] maker = Build.MANUFACTURER.getBytes();
		byte[] model = Build.MODEL.getBytes();
		// The length byte 6 + maker + model is the phone's 4 + 1 + maker + 1 + model.
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x03, 0x00, 6 + maker.length + model.length, 0x00, 0x01, 0x03, 0x00, 0x00, maker.length),
				Drive.read(in, 11));
		assertArrayEquals(maker, Drive.read(in, maker.length));
		assertEquals(model.length, in.read());
		assertArrayEquals(model, Drive.read(in, model.length));
		assertArrayEquals(Drive.bytes(0x0D, 0x0A), Drive.read(in, 2));

		// Type 05 with bit 0 set turns on light 1. The light changes on the main looper, so
		// until() runs the looper while it waits.
		out.write(Drive.bytes(0x2B, 0x2B, 0x05, 0x00, 0x01, 0x00, 0x01, 0x0D, 0x0A));
		Drive.until(() -> WifiComputerTest.lit(light1, R.drawable.png_horizontal_light_on));

		// the stick screen's frames go out in the Bluetooth layout
		home.findViewById(R.id.homeStick).performClick();
		home.findViewById(R.id.warningConfirm).performClick();
		StickActivity stick = Drive.next(home, StickActivity.class);
		// A stick frame is 19 bytes: a 6-byte header with length 0B (11 data bytes) and a 2-byte
		// trailer. Only the first four data bytes and the trailer are checked.
		byte[] frame = Drive.read(in, 19);
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x06, 0x00, 0x0B, 0x00, 0x01, 0x00, 0x00, 0x00), Arrays.copyOf(frame, 10));
		assertArrayEquals(Drive.bytes(0x0D, 0x0A), Arrays.copyOfRange(frame, 17, 19));

		// the link drops: lights off on the screen that is up, and the phone listens again
		ImageView stickLight1 = stick.findViewById(R.id.stickLLight);
		assertEquals(true, WifiComputerTest.lit(stickLight1, R.drawable.png_horizontal_light_on));
		// Closing the feeder ends the phone's reads with end of stream, which drops the link:
		// lights off, listening again.
		out.close();
		Drive.until(() -> WifiComputerTest.lit(stickLight1, R.drawable.png_horizontal_light_off));
		// A new connection is accepted and gets the same first frame, which shows the phone is
		// listening again.
		BluetoothSocket again = Drive.bluetoothComputer();
		byte[] range = Drive.bytes(0x2B, 0x2B, 0x0D, 0x00, 0x01, 0x00, 0x10, 0x0D, 0x0A);
		assertArrayEquals(range, Drive.read(shadowOf(again).getOutputStreamSink(), 9));

		// a frame that doesn't start with 2B 2B drops the link too
		OutputStream feeder = shadowOf(again).getInputStreamFeeder();
		feeder.write(Drive.bytes(0x2B, 0x2B, 0x05, 0x00, 0x01, 0x00, 0x01, 0x0D, 0x0A));
		Drive.until(() -> WifiComputerTest.lit(stickLight1, R.drawable.png_horizontal_light_on));
		// The second byte 00 fails the header check.
		feeder.write(Drive.bytes(0x2B, 0x00, 0x02, 0x00, 0x00, 0x00, 0x0D, 0x0A));
		Drive.until(() -> WifiComputerTest.lit(stickLight1, R.drawable.png_horizontal_light_off));
		assertArrayEquals(range, Drive.read(shadowOf(Drive.bluetoothComputer()).getOutputStreamSink(), 9));
	}
}

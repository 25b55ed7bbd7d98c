/*
 * Starts on the link screen with wifi switched on and feeds it scan-result broadcasts. Before a
 * network is joined, a scan result must show the cancel button and return within a second. After
 * Drive.wifiJoined, the next scan result starts the home screen with connect = 1. The home screen
 * shows its address and the wifi icon and accepts a computer connection.
 */
package com.gardetia.tele.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class WifiLinkTest {

	@Test
	public void waitsForWifiThenListensOnTheHomeScreen() throws Exception {
		LinkBWActivity link = Drive.link(1);
		WifiManager wifi = (WifiManager) link.getSystemService(WifiManager.class);
		assertEquals(true, wifi.isWifiEnabled());

		// a scan result before the phone has joined a network: the cancel button shows, and the
		// screen doesn't stop while the next scan waits
		long before = System.currentTimeMillis();
		link.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		// Idling runs the broadcast's receiver on the main looper; the timing check then fails if
		// the receiver waits on the next scan there.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(System.currentTimeMillis() - before < 1000);
		assertEquals(View.VISIBLE, link.findViewById(R.id.relativeLayout_cancel).getVisibility());

		Drive.wifiJoined(link);
		link.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// The next started screen carries connect = 1, and Drive.next then builds it.
		assertEquals(1, shadowOf(link).peekNextStartedActivity().getIntExtra("connect", -1));
		HomeActivity home = Drive.next(link, HomeActivity.class);

		assertEquals("127.0.0.1", ((TextView) home.findViewById(R.id.homeIP)).getText().toString());
		assertEquals(R.drawable.png_icon_wifi, shadowOf(home.findViewById(R.id.homeIcon).getBackground()).getCreatedFromResId());
		try (Socket computer = Drive.computer()) {
			// Reading one byte is enough to see the phone accept the connection.
			// try-with-resources closes the socket afterwards.
			computer.getInputStream().read();
		}
	}
}

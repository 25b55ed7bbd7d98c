/*
 * Checks what leaving the app does. Exit from a Bluetooth link turns the adapter back off. Exit
 * after Bluetooth was switched off for Wi-Fi offers to turn it back on. Opening the web page
 * starts an http VIEW intent and ends the app. Each test blocks System.exit and records the
 * attempt, and tearDown lifts that block.
 */
package com.gardetia.tele.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@After
	public void tearDown() {
		Drive.allowExit();
	}

	@Test
	public void exitPutsBluetoothBackAndEndsTheApp() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter starts disabled, so the enabled state afterwards comes from the link.
		assertFalse(adapter.isEnabled());
		HomeActivity home = Drive.bluetoothHome();
		assertTrue(adapter.isEnabled());

		Drive.blockExit();
		try {
			// Catching RuntimeException covers the SecurityException from the blocked exit,
			// whether it arrives bare or wrapped.
			home.findViewById(R.id.homeExit).performClick();
		} catch (RuntimeException expected) {
		}
		assertTrue(Drive.exited);
		assertFalse(adapter.isEnabled());
		assertTrue(home.isFinishing());
	}

	@Test
	public void bluetoothTurnedOffForWifiIsOfferedBackOnExit() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Enabled first, so the positive button of the Wi-Fi dialog turns it off.
		adapter.enable();
		HomeActivity home = Drive.wifiHome();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(adapter.isEnabled());

		// Exit is clicked before blockExit because this click only opens a dialog; the app ends on
		// its confirmation.
		home.findViewById(R.id.homeExit).performClick();
		Drive.blockExit();
		try {
			click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		} catch (RuntimeException expected) {
		}
		assertTrue(Drive.exited);
		assertTrue(adapter.isEnabled());
	}

	@Test
	public void theWebPageOpensInAViewerAndTheAppEnds() {
		HomeActivity home = Drive.bluetoothHome();
		// Opens a confirmation dialog; confirming it both starts the viewer and exits.
		home.findViewById(R.id.homeTele).performClick();
		Drive.blockExit();
		try {
			click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		} catch (RuntimeException expected) {
		}
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http", page.getData().getScheme());
		assertTrue(Drive.exited);
		assertTrue(home.isFinishing());
	}

	/**
	 * Idling the main looper runs what the click posted before the caller asserts.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}

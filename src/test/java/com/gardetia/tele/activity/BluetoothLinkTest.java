/*
 * Checks how the Bluetooth link starts. When discoverable is accepted, the home screen shows the
 * adapter's name and its address without colons. When it is refused, a toast appears and the app
 * exits. Without an adapter, a dialog appears whose positive button exits. Exits are caught by
 * Drive.blockExit, and tearDown removes that guard.
 */
package com.gardetia.tele.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLinkTest {

	@After
	public void tearDown() {
		// blockExit installs a process-wide SecurityManager, so it has to be removed after each
		// test.
		Drive.allowExit();
	}

	@Test
	public void discoverableOpensHomeWithTheAdapterNameAndAddress() {
		HomeActivity home = Drive.bluetoothHome();
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals("phone\n001122AABBCC", ((TextView) home.findViewById(R.id.homeIP)).getText().toString());
	}

	@Test
	public void refusingDiscoverableExits() {
		LinkBWActivity link = Drive.link(0);
		Drive.blockExit();
		try {
			// Result code 0 means refused. The blocked System.exit throws SecurityException, which
			// is caught here.
			shadowOf(link).receiveResult(new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE), 0, null);
		} catch (SecurityException expected) {
		}
		assertEquals("蓝牙未启用，程序无法运行", ShadowToast.getTextOfLatestToast());
		assertTrue(Drive.exited);
		assertTrue(link.isFinishing());
	}

	@Test
	public void withoutAnAdapterTheNoDeviceDialogShows() {
		// With Bluetooth reported as unsupported, there is no default adapter.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		Drive.link(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("没有检测到设备！", shadowOf(dialog).getMessage());
		Drive.blockExit();
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs the work posted by the click, so the exit happens inside the try.
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException expected) {
		}
		assertTrue(Drive.exited);
	}
}

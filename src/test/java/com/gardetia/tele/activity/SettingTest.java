/*
 * From a home screen linked to a socket, opens the range dialog and checks that item 0 is selected
 * at first. It then picks item 1, confirms, and checks both the frame sent to the computer and the
 * value stored in the "settings" preferences. A second open must preselect the stored item, and
 * confirming without a tap must resend the same frame and keep the same value. Idling the main
 * looper after each confirm runs any work the button posted before the socket and the preferences
 * are read.
 */
package com.gardetia.tele.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Test
	public void theChosenRangeIsSentStoredAndPreselected() throws Exception {
		HomeActivity home = Drive.wifiHome();
		Socket computer = Drive.linkedComputer(home);

		home.findViewById(R.id.homeSetting).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With nothing stored yet, the first item is checked.
		assertEquals(0, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// 0x20 is 32, the same number stored under "senser.range" as the string "32".
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x0B, 0x01, 0x20), Drive.frame(computer.getInputStream()));
		assertEquals("32", home.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("senser.range", null));

		// confirmed without a tap, the stored range stays
		home.findViewById(R.id.homeSetting).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The stored "32" maps back to item 1 in the dialog list.
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming without a tap still sends a frame, taken from the preselected item.
		assertArrayEquals(Drive.bytes(0x2B, 0x2B, 0x0B, 0x01, 0x20), Drive.frame(computer.getInputStream()));
		assertEquals("32", home.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("senser.range", null));
	}
}

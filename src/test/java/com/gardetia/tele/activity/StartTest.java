/*
 * Checks the start screen in two tests. The first checks that its list has a bluetooth row at
 * position 0 and a wifi row at position 1, each with its title and icon. Clicking the wifi row
 * starts MessageActivity with TYPE 2 and position 1, and MessageActivity passes that position on
 * to the screen it starts. The second test pins a 480x800 dp screen and checks the window size
 * stored in AppContext and the button size computed from it.
 */
package com.gardetia.tele.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetia.util.AppContext;
import com.gardetia.util.ImageSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void listsTheTwoLinksAndARowLeadsToItsLinkScreen() {
		MainActivity main = Drive.start();
		ListView list = main.getListView();
		assertEquals(2, list.getAdapter().getCount());
		View bluetooth = list.getAdapter().getView(0, null, list);
		View wifi = list.getAdapter().getView(1, null, list);
		assertEquals("使用蓝牙连接电脑", ((TextView) bluetooth.findViewById(R.id.connecter_title)).getText());
		assertEquals("使用WIFI连接电脑", ((TextView) wifi.findViewById(R.id.connecter_title)).getText());
		// getCreatedFromResId tells which drawable resource the icon was loaded from, so the check
		// is against the resource, not against the pixels.
		assertEquals(R.drawable.png_connect_bluetooth, shadowOf(((ImageView) bluetooth.findViewById(R.id.connecter_image)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.png_connect_wifi, shadowOf(((ImageView) wifi.findViewById(R.id.connecter_image)).getDrawable()).getCreatedFromResId());

		// Position 1 and id 1 are passed as the wifi row's place in the list.
		list.performItemClick(wifi, 1, 1);
		// peekNextStartedActivity leaves the intent queued, so Drive.next can still use it after
		// the extras are checked.
		Intent message = shadowOf(main).peekNextStartedActivity();
		assertEquals(2, message.getIntExtra("TYPE", 0));
		assertEquals(1, message.getIntExtra("position", -1));
		MessageActivity messageActivity = Drive.next(main, MessageActivity.class);
		// MessageActivity forwards the position it received, 1, to the next screen it starts.
		assertEquals(1, shadowOf(messageActivity).peekNextStartedActivity().getIntExtra("position", -1));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void storesTheScreenSizeAndSizesTheButtonsOn480x800() {
		Drive.start();
		// The qualifiers give a 480 by 800 dp window, and AppContext stores exactly those values,
		// with zero tolerance.
		assertEquals(480f, AppContext.getInstance().getWindowWidth(), 0f);
		assertEquals(800f, AppContext.getInstance().getWindowHeight(), 0f);
		// ImageSize.homeanW is 150 for this window size.
		assertEquals(150, ImageSize.homeanW);
	}
}

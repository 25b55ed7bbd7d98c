package com.gardetia.tele.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.security.Permission;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Test helper: walks the app from its start as a person would, and plays the computer's part.
 */
final class Drive {

	static volatile boolean exited;

	private Drive() {
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The activity that {@code from} started last, checked to be {@code type} and brought up. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Start → row → MessageActivity → LinkBWActivity for that row. */
	static LinkBWActivity link(int row) {
		ListView list = start().getListView();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		MessageActivity message = next((Activity) list.getContext(), MessageActivity.class);
		return next(message, LinkBWActivity.class);
	}

	/** The phone joins a Wi-Fi network (IP 127.0.0.1) while LinkBWActivity waits. */
	static void wifiJoined(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = 0x0100007F;
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
	}

	static HomeActivity wifiHome() {
		LinkBWActivity link = link(1);
		wifiJoined(link);
		link.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		return next(link, HomeActivity.class);
	}

	static HomeActivity bluetoothHome() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		adapter.setName("phone");
		shadowOf(adapter).setAddress("00:11:22:AA:BB:CC");
		LinkBWActivity link = link(0);
		shadowOf(link).receiveResult(new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE), 120, null);
		return next(link, HomeActivity.class);
	}

	/** The computer's receiver connecting over Wi-Fi. */
	static Socket computer() throws Exception {
		for (int i = 0;; i++) {
			try {
				Socket socket = new Socket("127.0.0.1", 5959);
				socket.setSoTimeout(5000);
				return socket;
			} catch (IOException e) {
				if (i == 100) throw e;
				Thread.sleep(50);
			}
		}
	}

	/** The computer connects over Wi-Fi and the link settles: range frame read, the phone has vibrated. */
	static Socket linkedComputer(Activity activity) throws Exception {
		Socket computer = computer();
		read(computer.getInputStream(), 5);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		until(() -> shadowOf(vibrator).getMilliseconds() == 60);
		return computer;
	}

	/** One Wi-Fi frame: 2B 2B type len data. */
	static byte[] frame(InputStream in) throws Exception {
		byte[] head = read(in, 4);
		byte[] frame = Arrays.copyOf(head, 4 + head[3]);
		System.arraycopy(read(in, head[3]), 0, frame, 4, head[3]);
		return frame;
	}

	/** The computer's receiver connecting over Bluetooth, to the RFCOMM server socket the phone listens on. */
	static BluetoothSocket bluetoothComputer() throws Exception {
		Object accept = field(com.gardetia.service.bluetooth.DataServiceImpl.getInstance(), "accept");
		BluetoothServerSocket server = (BluetoothServerSocket) field(accept, "serverSocket");
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		return shadowOf(server).deviceConnected(device);
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static byte[] read(InputStream in, int n) throws Exception {
		byte[] data = new byte[n];
		for (int off = 0; off < n;) {
			// a pipe whose last writer thread has ended refuses to wait, and one never written waits for ever
			for (int i = 0; in.available() == 0; i++) {
				if (i == 500) throw new IOException("nothing more after " + off + " bytes");
				Thread.sleep(10);
			}
			int len = in.read(data, off, n - off);
			if (len < 0) throw new IOException("closed after " + off + " bytes");
			off += len;
		}
		return data;
	}

	static byte[] bytes(int... values) {
		byte[] data = new byte[values.length];
		for (int i = 0; i < values.length; i++) data[i] = (byte) values[i];
		return data;
	}

	/** Runs the main looper until the condition holds (5 s at most). */
	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}

	/** AppContext.exit() ends the process: from here on System.exit is refused and recorded. */
	static void blockExit() {
		exited = false;
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exited = true;
				throw new SecurityException("exit blocked");
			}
		});
	}

	static void allowExit() {
		System.setSecurityManager(null);
	}
}

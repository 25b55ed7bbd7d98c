/*
 * Shows the home screen. When started with a "connect" extra, it records the Bluetooth state at
 * startup and now, opens a Bluetooth (0) or Wi-Fi (1) data service into AppContext, and resets the
 * data timer. It then places the views, shows the local IP or Bluetooth name and address, and
 * binds the two indicator lights to the shared LightHandler. click routes both the home buttons
 * and the buttons of the warning layout it may swap into this same activity, using AppContext's
 * clicked flag as a guard. exit puts Bluetooth back to its startup state before AppContext.exit
 * closes the app.
 */
package com.gardetia.tele.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardetia.service.DataService;
import com.gardetia.service.wifi.DataServiceImpl;
import com.gardetia.timer.DataTimer;
import com.gardetia.util.AppContext;
import com.gardetia.util.ImageSize;
import com.gardetia.util.LightHandler;
import com.gardetia.util.Position.KEY;

public class HomeActivity extends BaseActivity {

	/**
	 * When true, onCreate skips Bluetooth state capture, connection and timer reset entirely.
	 */
	private static final boolean IsEmulator = false;

	/**
	 * originalBluetooth is the state AppContext recorded at startup and currentBluetooth is the
	 * state now, updated by the dialogs; exit compares the two to decide what to restore.
	 */
	private boolean originalBluetooth = false;
	private boolean currentBluetooth = false;

	// 0 = bluetooth, 1 = wifi
	private int connect = 1;

	/**
	 * The layout must be set before setViewsPosition because setPosition finds views by id in the
	 * current content. Connection setup happens only when the intent carries the "connect" extra,
	 * so the extra's value picks the transport.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.getInstance().addActivity(this);
		setContentView(R.layout.home);
		setViewsPosition();

		if (!IsEmulator) {
			if (getIntent().hasExtra("connect")) {
				connect = getIntent().getIntExtra("connect", 1);
				originalBluetooth = AppContext.getInstance().isBluetoothOriginalSate();

				Log.e("HomeActivity.onCreate.originalBluetooth", originalBluetooth + "");

				BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
				// A device without a Bluetooth adapter counts as Bluetooth off.
				currentBluetooth = (adapter != null && adapter.isEnabled());

				Log.e("HomeActivity.onCreate.currentBluetooth", currentBluetooth + "");

				createDataService(connect);

				sendTimerData();
			}
		}

		// Reads AppContext's connect value rather than the local field; when it is 1 the icon
		// becomes the Wi-Fi image, otherwise the layout's own icon stays.
		if(AppContext.getInstance().getConnect() == 1) {
			findViewById(R.id.homeIcon).setBackgroundResource(R.drawable.png_icon_wifi);
		}

		loadValue();
		// Clears the click guard so the first tap on this screen is accepted.
		AppContext.getInstance().setClicked(false);

		AppContext.getInstance().setHandler(LightHandler.getHandler());
		setupLight();

	}

	protected void sendTimerData() {
		DataTimer.getDataTimer().resetData();
	}

	/**
	 * Points LightHandler's two horizontal light slots at this layout's views. Each side shows the
	 * on image when either the horizontal or vertical light of that side is on, e.g. VLight1 on
	 * and HLight1 off still lights the left image.
	 */
	protected void setupLight() {
		ImageView lLight = (ImageView) findViewById(R.id.horizontalLLight);
		ImageView rLight = (ImageView) findViewById(R.id.horizontalRLight);

		LightHandler handler = LightHandler.getHandler();
		handler.setHLight1(lLight);
		handler.setHLight2(rLight);

		// on
		if (handler.isHLight1On() || handler.isVLight1On()) {
			lLight.setImageResource(R.drawable.png_horizontal_light_on);
		} else {
			// off
			lLight.setImageResource(R.drawable.png_horizontal_light_off);
		}
		// on
		if (handler.isHLight2On() || handler.isVLight2On()) {
			rLight.setImageResource(R.drawable.png_horizontal_light_on);
		} else {
			// off
			rLight.setImageResource(R.drawable.png_horizontal_light_off);
		}
	}

	/**
	 * AlertDialog.show returns at once, so the Wi-Fi connect runs without waiting for the user's
	 * Bluetooth answer. On success the service becomes AppContext's data service; on failure
	 * AppContext is left unchanged and false is returned.
	 */
	private boolean wifiConnect() {

		if (originalBluetooth) {
			closeBluetooth("蓝牙打开了，是否关闭？");
		}

		DataService dataService = DataServiceImpl.getInstance();
		if (dataService.connect()) {
			AppContext.getInstance().setDataService(dataService);
			return true;
		}
		return false;
	}

	/**
	 * If Bluetooth was off at startup but is on now, it is turned off silently. If it was on at
	 * startup and is off now, the user is asked to reopen it, and both dialog buttons exit. In
	 * every other case the app exits directly.
	 */
	private void exit() {
		Log.e("HomeActivity.exit", "0");

		if (!originalBluetooth && currentBluetooth) {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null) {
				// Exceptions from disable are only logged so the exit path continues.
				try {
					adapter.disable();
				} catch (Exception e) {
					Log.e("HomeActivity.exit", "Exception:" + e);
				}
			}
		}

		if (originalBluetooth && !currentBluetooth) {
			Log.e("HomeActivity.exit", "2.1");
			openBluetooth("程序开启时为您关了蓝牙设备，现在是否重新打开？");
		} else {
			AppContext.getInstance().exit();
		}

	}

	/**
	 * Both buttons end with AppContext.exit, so the app closes whichever is chosen; the positive
	 * one first enables the adapter.
	 */
	private void openBluetooth(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(0);
		builder.setTitle("消息提示");
		builder.setMessage(message);

		builder.setPositiveButton("开吧", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
				adapter.enable();
				currentBluetooth = true;

				AppContext.getInstance().exit();
			}
		});
		builder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AppContext.getInstance().exit();
			}
		});
		builder.show();
	}

	/**
	 * Records the user's choice in currentBluetooth, which exit later compares with
	 * originalBluetooth.
	 */
	private void closeBluetooth(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("消息提示");
		builder.setMessage(message);
		builder.setIcon(0);

		builder.setPositiveButton("关了吧", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
				adapter.disable();

				currentBluetooth = false;
			}
		});
		builder.setNegativeButton("我不关", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				currentBluetooth = true;
			}
		});
		builder.show();
	}

	/**
	 * Handles a tap only while the clicked flag is false and sets it to true to drop repeated
	 * taps. Most branches reset the flag once they have started their action.
	 */
	public void click(View view) {

		if (!AppContext.getInstance().isClicked()) {
			AppContext.getInstance().setClicked(true);
			Intent intent = new Intent();

			switch (view.getId()) {
			case R.id.homeMoukey:
				intent.setClass(this, MoukeyActivity.class);
				startActivity(intent);

				AppContext.getInstance().setClicked(false);
				break;

			case R.id.homeStick:
				Setting setting = new Setting(this);
				// The preference defaults to the "true" value, so the warning layout is shown
				// until the user picks the no-tip button.
				String waringType = setting.getSetting(Setting.SETTING_KEY_GAME_WARING, Setting.SETTING_VALUE_GAME_WARING_TRUE);
				if (Setting.SETTING_VALUE_GAME_WARING_TRUE.equals(waringType)) {
					// Swaps the home layout for the warning layout inside this activity. Its
					// buttons then come back through click under the warningNoTip and
					// warningConfirm ids, and its lights are bound to the handler just as
					// setupLight does.
					setContentView(R.layout.warning);
					AppContext.getInstance().setClicked(false);
					
					LightHandler handler = LightHandler.getHandler();
					ImageView lLight = (ImageView) findViewById(R.id.warningLLight);
					ImageView rLight = (ImageView) findViewById(R.id.warningRLight);
					
					handler.setHLight1(lLight);
					handler.setHLight2(rLight);
					
					// on
					if (handler.isHLight1On() || handler.isVLight1On()) {
						lLight.setImageResource(R.drawable.png_horizontal_light_on);
					} else {
						// off
						lLight.setImageResource(R.drawable.png_horizontal_light_off);
					}
					// on
					if (handler.isHLight2On() || handler.isVLight2On()) {
						rLight.setImageResource(R.drawable.png_horizontal_light_on);
					} else {
						// off
						rLight.setImageResource(R.drawable.png_horizontal_light_off);
					}
					
					
					if(AppContext.getInstance().getConnect() == 1) {
						findViewById(R.id.warningIcon).setBackgroundResource(R.drawable.png_icon_wifi);
					}

					// Positions must be set after setContentView, since setPosition looks views up
					// in the layout now shown.
					setPosition(R.id.warningIcon, KEY.WARNING_ICON_X, KEY.WARNING_ICON_Y, ImageSize.wifiW, ImageSize.wifiH);
					setPosition(R.id.warningNoTip, KEY.WARNING_NO_TIP_X, KEY.WARNING_NO_TIP_Y, ImageSize.notsqdW, ImageSize.notsqdH);
					setPosition(R.id.warningConfirm, KEY.WARNING_CONFIRM_X, KEY.WARNING_CONFIRM_Y, ImageSize.notsqdW, ImageSize.notsqdH);
					setPosition(R.id.warningLLight, KEY.WARNING_LLIGHT_X, KEY.WARNING_LLIGHT_Y, ImageSize.ligW, ImageSize.ligH);
					setPosition(R.id.warningRLight, KEY.WARNING_RLIGHT_X, KEY.WARNING_RLIGHT_Y, ImageSize.ligW, ImageSize.ligH);

					AppContext.getInstance().setClicked(false);
				} else if (Setting.SETTING_VALUE_GAME_WARING_FALSE.equals(waringType)) {
					Intent stickIntent = new Intent();
					stickIntent.setClass(this, StickActivity.class);

					AppContext.getInstance().setClicked(false);
					startActivity(stickIntent);
				}
				break;
			case R.id.homeSetting:
				Setting settingPannel = new Setting(this);
				settingPannel.showSenger();
				break;

			case R.id.homeTele:
				AppContext.getInstance().setClicked(false);
				// The positive button opens the game web page in a browser and then closes this
				// app; cancel only dismisses.
				new AlertDialog.Builder(this).setTitle("友情提示")
						.setMessage("打开天翼爱游戏网页\n将关闭手电通程序")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Uri uri = Uri.parse("http://wapgame.189.cn");
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(intent);

								AppContext.getInstance().exit();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
				break;
			case R.id.homeExit:
				AppContext.getInstance().setClicked(false);
				exit();
				break;
			case R.id.warningNoTip:
				Setting settingWarning = new Setting(this);
				// Saves the "false" value so later stick taps skip the warning and go straight to
				// StickActivity.
				settingWarning.setSetting(Setting.SETTING_KEY_GAME_WARING, Setting.SETTING_VALUE_GAME_WARING_FALSE);

				Intent stickIntent = new Intent();
				stickIntent.setClass(this, StickActivity.class);

				AppContext.getInstance().setClicked(false);
				startActivity(stickIntent);
				
				
				break;
			case R.id.warningConfirm:
				Intent confirmIntent = new Intent();
				confirmIntent.setClass(this, StickActivity.class);

				AppContext.getInstance().setClicked(false);
				startActivity(confirmIntent);
				break;
			}
		}

	}

	/**
	 * Same as wifiConnect but uses the Bluetooth DataService implementation and asks nothing about
	 * Bluetooth state.
	 */
	private boolean bluetoothConnect() {
		DataService dataService = com.gardetia.service.bluetooth.DataServiceImpl.getInstance();
		if (dataService.connect()) {
			AppContext.getInstance().setDataService(dataService);
			return true;
		}
		return false;
	}

	/**
	 * Connection types other than 0 and 1 return false without connecting.
	 */
	private boolean createDataService(int connectType) {
		switch (connectType) {
		case 0:
			if (bluetoothConnect()) {
				return true;
			}
			break;
		case 1:
			if (wifiConnect()) {
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * In Bluetooth mode it shows the adapter name on one line and the adapter address with its
	 * colons removed on the next; otherwise it shows the DHCP-assigned IP.
	 */
	private void loadValue() {
		WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		TextView ipTextView = (TextView) findViewById(R.id.homeIP);
		ipTextView.setVisibility(View.VISIBLE);
		ipTextView.setTextColor(Color.WHITE);
		ipTextView.setTextSize(18);
		ipTextView.setGravity(Gravity.CENTER);
		String ipTxt;
		
		if(AppContext.getInstance().getConnect() == 0) {
			//获得本地蓝牙地址	
			String mac = BluetoothAdapter.getDefaultAdapter().getAddress();
			mac = mac.replaceAll(":", "");
			//获得蓝牙昵称
			String botClientName = BluetoothAdapter.getDefaultAdapter().getName();
			ipTxt = botClientName + "\n" + mac;
		} else {
			//获得Ip
			int ip = wm.getDhcpInfo().ipAddress;
			ipTxt = intToString(ip);
		}
		ipTextView.setText(ipTxt);

	}
	
    private static String intToString(int ip)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(ip & 0xFF)).append(".");
        builder.append(String.valueOf(0xFF & ip >> 8)).append(".");
        builder.append(String.valueOf(0xFF & ip >> 16)).append(".");
        builder.append(String.valueOf(0xFF & ip >> 24));
        return builder.toString();
    }

	protected void setViewsPosition() {
		setPosition(R.id.homeIcon, KEY.HOME_ICON_X, KEY.HOME_ICON_Y, ImageSize.wifiW, ImageSize.wifiH);

		setPosition(R.id.homeMoukey, KEY.HOME_MOUKEY_X, KEY.HOME_MOUKEY_Y, ImageSize.homeanW, ImageSize.homeanH);
		setPosition(R.id.homeStick, KEY.HOME_STICK_X, KEY.HOME_STICK_Y, ImageSize.homeanW, ImageSize.homeanH);
		setPosition(R.id.homeSetting, KEY.HOME_SETTING_X, KEY.HOME_SETTING_Y, ImageSize.homeanW, ImageSize.homeanH);
		setPosition(R.id.homeTele, KEY.HOME_TELE_X, KEY.HOME_TELE_Y, ImageSize.homeanW, ImageSize.homeanH);

		setPosition(R.id.horizontalLLight, KEY.HOME_LLIGHT_X, KEY.HOME_LLIGHT_Y, ImageSize.ligW, ImageSize.ligH);
		setPosition(R.id.horizontalRLight, KEY.HOME_RLIGHT_X, KEY.HOME_RLIGHT_Y, ImageSize.ligW, ImageSize.ligH);
		setPosition(R.id.homeExit, KEY.HOME_EXIT_X, KEY.HOME_EXIT_Y, ImageSize.exitW, ImageSize.exitH);

		// The IP text uses the overload without minimum size, so only its margins change.
		setPosition(R.id.homeIP, KEY.HOME_IP_X, KEY.HOME_IP_Y);
	}
}

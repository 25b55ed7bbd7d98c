/*
 * Connects the phone to a computer over Bluetooth or WIFI, chosen by the "position" extra (0 or
 * 1), and opens HomeActivity with a matching "connect" extra once the link is ready. onCreate lays
 * out a full-screen waiting image with a cancel button, then calls connect. The Bluetooth path
 * turns the adapter on and asks the user to make the device discoverable, and onActivityResult
 * acts on the answer. The WIFI path enables WIFI, registers mRecveiver for scan results and
 * re-scans every 2 s through handler and scan until WIFI reports a connection. onDestroy drops the
 * pending scan, and the receiver if it is still registered.
 */
package com.gardetia.tele.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.WifiLock;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.gardetia.util.AppContext;

public class LinkBWActivity extends Activity {

	private static final String TAG = "LinkBWActivity";
    //使用蓝牙连接相关
	private boolean originalBluetooth = false;
    //请求,返回启用蓝牙
    private static final int REQUEST_ENABLE_BLUETOOTH = 2;
    //请求,返回可被发现蓝牙
    private static final int REQUEST_DISCOVERABLE_BLUETOOTH = 3;
  //使用WIFI连接相关
    private int position;
    private WifiManager wifiManager;
    // 连接成功后一直持有，休眠时不断开WIFI
    private static WifiLock wifiLock;
    /**
     * True only between registerReceiver in connect and an unregister call; onDestroy checks it
     * because unregistering a receiver that is not registered throws.
     */
    private boolean registered = false;
    private Handler handler = new Handler();
    /**
     * Posted with a 2000 ms delay from mRecveiver; each finished scan delivers another
     * SCAN_RESULTS_AVAILABLE_ACTION, which runs the receiver again.
     */
    private Runnable scan = new Runnable() {
        public void run() {
            wifiManager.startScan();
        }
    };
    /**
     * Runs on every WIFI scan result while registered. Each pass ends by starting another scan 2 s
     * later, so it keeps polling until WIFI is enabled and connected or the screen is gone.
     */
    private BroadcastReceiver mRecveiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkWIFI = connManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // Scan results serve only as a periodic tick here: success is judged from the WIFI
                // NetworkInfo, not from the scan list.
                if (wifiManager.isWifiEnabled() && networkWIFI.isConnected()) {
                    Log.v("MainActivity.connect","创建WIFI锁\"wifiLock.connect\",使其在休眠时候不断开连接。");
                    wifiLock = wifiManager.createWifiLock("wifiLock.connect");
                    wifiLock.acquire();


                    // Same hand-off as the accepted Bluetooth discoverable request, but with
                    // connect = 1 so HomeActivity is told WIFI is in use.
                    LinkBWActivity.this.finish();
                    Intent intent1 = new Intent();
                    intent1.putExtra("connect", 1);
                    intent1.setClass(LinkBWActivity.this, HomeActivity.class);
                    startActivity(intent1);
                    // The receiver is unregistered here on success, or in onDestroy if the screen
                    // goes first; until then each result arms the next scan.
                    unregisterReceiver(mRecveiver);
                    registered = false;
                } else {
                	//显示取消图标
                	findViewById(R.id.relativeLayout_cancel).setVisibility(View.VISIBLE);
                }
                Log.v("MainActivity.connect.Wifi","2秒后再次扫描");
                handler.postDelayed(scan, 2000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	//全屏设置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Title and fullscreen flags are set before setContentView, because Android requires
        // window features to be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        super.onCreate(savedInstanceState);
        // 记录activity 
        AppContext.getInstance().addActivity(this);
        //获取Extras中的position;
        position = this.getIntent().getExtras().getInt("position");
        //加入布局文件
        setContentView(R.layout.message);
        //设置布局
        setViewsPosition();
        // 开始连接
        connect(position);
    }
    /**
     * 连接电脑
     * @param connect
     * 					为0表示连接蓝牙
     * 					为1表示连接WIFI
     */
    private void connect(int connect){
        try {
        	//连接 设置
        	AppContext.getInstance().setConnect(connect);
        	//蓝牙 设置
        	BluetoothAdapter myBluetooth = BluetoothAdapter.getDefaultAdapter();
        	// Read before enable() below changes anything, so AppContext gets the adapter state as
        	// it was when the screen opened; also false when the device has no adapter.
        	originalBluetooth = ((myBluetooth != null) && myBluetooth.isEnabled());
        	AppContext.getInstance().setBluetoothOriginalSate(originalBluetooth);
        	
        	Log.e("MainActivity.connect.originalBluetooth",originalBluetooth+"");
        	
			if (connect == 0) {
				// 如果手机没有蓝牙功能
				if (myBluetooth == null) {
                	//显示取消图标
                	findViewById(R.id.relativeLayout_cancel).setVisibility(View.VISIBLE);
				}
				// 开启蓝牙
				if (!originalBluetooth) {
					myBluetooth.enable();
				}
				// 请求 蓝牙被发现
				Intent discoverableIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
				// The discoverable request is sent even when Bluetooth was only just switched on;
				// the answer arrives in onActivityResult under REQUEST_DISCOVERABLE_BLUETOOTH.
				startActivityForResult(discoverableIntent,
						REQUEST_DISCOVERABLE_BLUETOOTH);
				// 使用WIFI连接电脑
			} else if (connect == 1) {
	             //得到WIFI服务
	             wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	             //如果WIFI未启动,则启动WIFI
	             if (!wifiManager.isWifiEnabled()) {
	                 wifiManager.setWifiEnabled(true);
	                 Log.v("HomeActivity.wifiConnect","WIFI未开启,开启WIFI");
	             }
	             //如果网络状态改变了,查看是否连接WIFI,如果连接了,就结束掉当前 Activity
	             if (!wifiManager.reassociate()) {
	                 wifiManager.reconnect();
	             }
	             // This first scan starts the polling loop; every later scan is scheduled from
	             // mRecveiver.
	             wifiManager.startScan();
	             IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
	             registerReceiver(mRecveiver, filter);
	             registered = true;
			}
 		} catch (Exception e) {
 			// Any exception thrown while setting up either link ends here; the dialog's only
 			// button passes control to AppContext.getInstance().exit().
 			Log.e("HomeActivity.connect","没有检测到设备");
 			// 显示未检测到设备的提示框
 			new AlertDialog.Builder(this)
 					.setTitle("友情提示")
 					.setMessage("没有检测到设备！")
 					.setPositiveButton("退出",
 							new DialogInterface.OnClickListener() {
 								public void onClick(DialogInterface dialog,
 										int which) {
 								        	AppContext.getInstance().exit();
 								}
 							}).show();
 		}
    }
    @Override
    protected void onDestroy() {
        // 未连接就离开时，注销接收器并停止扫描
        handler.removeCallbacks(scan);
        if (registered) {
            unregisterReceiver(mRecveiver);
        }
        super.onDestroy();
    }
    /*
     * 覆盖Activity类的onActivityResult(Intent)方法 
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent) 
     */  
     public void onActivityResult(int requestCode,int resultCode,Intent data) {  
         switch(requestCode) {  
         //请求启用蓝牙的返回
         case REQUEST_ENABLE_BLUETOOTH:  
             if(resultCode != Activity.RESULT_CANCELED) {  
                // 请求 蓝牙被发现
					Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
					startActivityForResult(discoverableIntent,REQUEST_DISCOVERABLE_BLUETOOTH);
            	 
             } else {  
                 Toast.makeText(LinkBWActivity.this, "蓝牙未启用，程序无法运行", Toast.LENGTH_LONG).show();
                 AppContext.getInstance().exit();
             }  
             break;  
         case REQUEST_DISCOVERABLE_BLUETOOTH:  
             // For a discoverable request the result code is the discoverable duration in seconds,
             // so a positive value means the user accepted and RESULT_CANCELED (0) means refused.
             if(resultCode > Activity.RESULT_CANCELED) { 
            	// This screen is finished and HomeActivity is opened with connect = 0 for
            	// Bluetooth.
            	finish();
            	Intent intent = new Intent();
    			intent.putExtra("connect", 0);
    			intent.setClass(LinkBWActivity.this, HomeActivity.class);
    			startActivity(intent);
            	 
             } else {  
                 // Both refusal branches show a long toast and then call AppContext exit.
                 Toast.makeText(LinkBWActivity.this, "蓝牙未启用，程序无法运行", Toast.LENGTH_LONG).show();
                 AppContext.getInstance().exit();
             }
             break;
         }  
     }

     /**
      * 设置各个按钮的位置
      * 获取屏幕的宽高
      */
     private void setViewsPosition(){
    		//显示图片
     		ImageView image = (ImageView) this.findViewById(R.id.image_message);
     		image.setVisibility(View.VISIBLE);
     		
    		//设置图片资源,position == 0 使用蓝牙连接
    		if (position == 0) {
            	image.setImageResource(R.drawable.jpg_bluetooth_start);
				
			}//position = 1 使用WIFI连接 
    		else if (position == 1) {
            	image.setImageResource(R.drawable.jpg_wifi_start);
			}
    	    //设置取消按钮的向事件
    		findViewById(R.id.bg_cancel).setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				//退出
    				AppContext.getInstance().exit();
    			}
    		});
    		//设置布局
    		ImageView bgCancel = (ImageView) this.findViewById(R.id.bg_cancel);
			LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			//基准屏幕下的底边距(px)
			float bottom = 97;
			//基准屏幕的高(px)
			float height = 800;
			float windowHeight = AppContext.getInstance().getWindowHeight();
			// Scales the 97 px bottom margin from an 800 px-high reference screen to the height
			// MainActivity stored in AppContext; on a 1280 px-high screen 97 × 1280 / 800 = 155.2,
			// cast to 155 px.
			params.setMargins(0, 0, 0, (int) (bottom * (windowHeight / height)));
			bgCancel.setLayoutParams(params);
     }
}

/*
 * Home list offering Bluetooth or WIFI as the way to connect to a computer. onCreate builds the
 * two rows, then reads the screen metrics into AppContext, where later screens such as
 * LinkBWActivity scale their layout from them. A tap opens MessageActivity with TYPE 2 and the
 * tapped row index as position.
 */
package com.gardetia.tele.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.gardetia.util.AppContext;
import com.gardetia.util.ImageSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends ListActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 记录activity
        AppContext.getInstance().addActivity(this);
        //设置适配器
        setListAdapter();
        //初始化数据
        initApp();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position,long id) {
    	// 执行连接等待动画
		Intent intent = new Intent();
		// 表明类型为连接
		intent.putExtra("TYPE", 2);
		// The row index becomes the connection type downstream: 0 (the first row added in
		// setListAdapter) is Bluetooth and 1 is WIFI, so reordering the rows changes which link is
		// made.
		intent.putExtra("position", position);
		intent.setClass(MainActivity.this, MessageActivity.class);
		startActivity(intent);
    }
    /**
     * 初始化屏幕参数
     */
    private void initApp() {
    	//获取屏幕参数
		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm with the default display's size in raw pixels and its density, the scale factor
		// relative to a 160 dpi screen.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AppContext.getInstance().setWindowWidth(dm.widthPixels);
		AppContext.getInstance().setWindowHeight(dm.heightPixels);
		AppContext.getInstance().setWindowDensity(dm.density);
		ImageSize.getInstance().getWidthAndHeight();
        Log.v("MainActivity.initApp", "屏幕尺寸(XxY):" + dm.widthPixels + "X" + dm.heightPixels);
        Log.v("MainActivity.initApp", "屏幕分辨率float:" + dm.density + ",int:" + AppContext.getInstance().getWindowIntDensity());
        AppContext.getInstance().setActivity(this);
	}
    /**
     * 设置 适配器
     */
    private void setListAdapter() {
        // 通过硬编码，填写数据
        List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        Map<String, String> map = getMap("使用蓝牙连接电脑",R.drawable.png_connect_bluetooth);

        lists.add(map);
        map = getMap("使用WIFI连接电脑", R.drawable.png_connect_wifi);
        lists.add(map);

        // 生成适配器的Item和动态数组对应的元素
        SimpleAdapter listItemAdapter = new SimpleAdapter(MainActivity.this,

        lists,// 数据源

                R.layout.connecter, // ListItem的XML布局实现

                new String[] { "title", "image" },// 动态数组与ImageItem对应的子项

                new int[] { R.id.connecter_title, R.id.connecter_image }// 列表项布局中标题和图片控件的ID
        );

        // 添加并且显示

        setListAdapter(listItemAdapter);
    }

    /**
     * 首页列表
     * 
     * @param title 标题
     * @param image 图片资源ID
     * @return 列表项数据
     */
    private Map<String, String> getMap(String title, int image) {

        Map<String, String> map = new HashMap<String, String>();

        map.put("title", title);

        // The resource ID is stored as a String because the adapter's data maps are
        // String-to-String; SimpleAdapter parses a numeric string bound to an ImageView as a
        // resource ID.
        map.put("image", String.valueOf(image));

        return map;
    }
    
    @Override
    public void finish() {
    	super.finish();
	}
}

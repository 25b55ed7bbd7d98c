/*
 * Waiting screen shown between the connection list and LinkBWActivity. For TYPE 2 it shows the
 * Bluetooth or WIFI start image for the given position and immediately starts LinkBWActivity with
 * the same position. Any other TYPE only shows the message layout.
 */
package com.gardetia.tele.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gardetia.util.AppContext;

public class MessageActivity extends Activity {

    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 消除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 消除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // 记录activity 
        AppContext.getInstance().addActivity(this);
        // 加载message.xml
        setContentView(R.layout.message);
        init();
    }

    private void init() {
        // getInt returns 0 when the key is absent, which matches no case, so nothing further
        // happens.
        int type = this.getIntent().getExtras().getInt("TYPE");
        // 执行连接
        switch (type) {
            case 2: {
                // 得到position
                position = this.getIntent().getExtras().getInt("position");
                // 显示图片
                ImageView image = (ImageView) this.findViewById(R.id.image_message);
                image.setVisibility(View.VISIBLE);
                // 设置图片资源,position == 0 使用蓝牙连接
                if (position == 0) {
                    image.setImageResource(R.drawable.jpg_bluetooth_start);

                }// position = 1 使用WIFI连接
                else if (position == 1) {
                    image.setImageResource(R.drawable.jpg_wifi_start);
                }

                // 执行连接
                Intent intent = new Intent();
                // Passed on unchanged; LinkBWActivity reads it to pick Bluetooth (0) or WIFI (1).
                // This activity is not finished, so it stays on the back stack.
                intent.putExtra("position", position);
                intent.setClass(MessageActivity.this, LinkBWActivity.class);
                startActivity(intent);
                break;

            }
        }
    }
}

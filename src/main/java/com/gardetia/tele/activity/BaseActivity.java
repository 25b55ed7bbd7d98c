/*
 * Sets up the shared base for full-screen activities. On creation it registers the activity with
 * the app-wide AppContext, clears the click guard, configures the window, and caches the data
 * service and two scale factors. The setPosition helpers multiply those factors into Position
 * coordinates to place views. Subclasses supply sendTimerData, setupLight and setViewsPosition.
 * The id-based setPosition overloads need the layout to be set first.
 */
package com.gardetia.tele.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.gardetia.service.DataService;
import com.gardetia.util.AppContext;
import com.gardetia.util.Position;
import com.gardetia.util.Position.KEY;

public abstract class BaseActivity extends Activity {
	
	protected DataService dataService;
	
	/**
	 * Scale factors copied from AppContext in onCreate; until then they are 0, so any setPosition
	 * call before onCreate would put every view at margin 0,0.
	 */
	protected float multipWindowWidth;
	protected float multipWindowHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppContext.getInstance().addActivity(this);
		AppContext.getInstance().setClicked(false);
		
		// Must run before a subclass calls setContentView, because Android only accepts
		// requestWindowFeature before content is set.
		windowSetting();
		dataService = AppContext.getInstance().getDataService();
		multipWindowWidth = AppContext.getInstance().getMultipleWidth();
		multipWindowHeight = AppContext.getInstance().getMultipleHeight();
		Log.v("BaseActivity.onCreate", "multipWindowWidth:"+multipWindowWidth + ",multipWindowHeight:"+multipWindowHeight);
		Log.v("BaseActivity.onCreate", "windowXxY:"+AppContext.getInstance().getWindowType() );
	}
	
	protected abstract void sendTimerData();
	
	protected abstract void setupLight();
	
	protected abstract void setViewsPosition();
	
	protected void windowSetting(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        requestWindowFeature(-2);
		
        getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        
        getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置屏幕长亮
	}
	
	/**
	 * A zero in either minimum dimension selects the overload with no minimum size, e.g. (id, x,
	 * y, 40, 0) acts exactly like (id, x, y).
	 */
	protected void setPosition(int resourceId, KEY pointXKey, KEY pointYKey,
			int minimumWidth, int minimumHeight) {
		if (minimumWidth != 0 && minimumHeight != 0) {
			setPosition(findViewById(resourceId), pointXKey, pointYKey, minimumWidth, minimumHeight);
		} else {
			setPosition(findViewById(resourceId), pointXKey, pointYKey);
		}
	}
	
	protected void setPosition(int resourceId, KEY pointXKey, KEY pointYKey) {
		setPosition(findViewById(resourceId), pointXKey, pointYKey);
	}

	/**
	 * Minimum sizes apply only on the 480x800 window type. The margin is the Position value times
	 * the scale factor, rounded, e.g. 100 × 1.5 = 150 px left margin. The new wrap-content params
	 * replace the view's existing ones, so layout rules from XML are dropped. A null view, such as
	 * an id absent from the current layout, is skipped.
	 */
	protected void setPosition(View view, KEY pointXKey, KEY pointYKey,
			int minimumWidth, int minimumHeight) {

		if (view != null) {
			if (AppContext.WINDOW480x800.equals(AppContext.getInstance().getWindowType())) {
				view.setMinimumWidth(minimumWidth);
				view.setMinimumHeight(minimumHeight);
			}

			float x = (Position.getInstance().getPosition(pointXKey) * multipWindowWidth);
			float y = (Position.getInstance().getPosition(pointYKey) * multipWindowHeight);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(Math.round(x), Math.round(y), 0, 0);
			view.setLayoutParams(lp);
		}
	}

	/**
	 * Same placement as the overload above, but it never sets a minimum size.
	 */
	protected void setPosition(View view, KEY pointXKey, KEY pointYKey) {
		if (view != null) {
			float x = (Position.getInstance().getPosition(pointXKey) * multipWindowWidth);
			float y = (Position.getInstance().getPosition(pointYKey) * multipWindowHeight);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(Math.round(x), Math.round(y), 0, 0);
			view.setLayoutParams(lp);
		}
	}
	
	/**
	 * Returning true consumes back, search and home key events before default handling, so the
	 * back key cannot close the activity.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK|| event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
				|| event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	public void finish() {
		super.finish();
	}
	
}

/*
 * Supplies pixel sizes for the app's images through public static fields that start at 0 and are
 * read directly by other code. getWidthAndHeight fills them from AppContext's window type, so the
 * window width and height must be set first. setMinimumWidtAndMinimumHeight applies a width and
 * height pair to an ImageView as its minimum size.
 */
package com.gardetia.util;

import android.util.Log;
import android.widget.ImageView;

/**
 * 图片大小。
 * 单例模式。
 */
public class ImageSize {

	private static final String tag = "ImageSize";
	
	private static ImageSize imageSize;

	/**
	 * Each image has a width and height pair, except helpanWH, which serves as both. The fields
	 * are static, so every caller sees whatever the last getWidthAndHeight call wrote.
	 */
	public static int jcsjW = 0;
	public static int jcsjH = 0;
	public static int numrcW = 0;
	public static int numrcH = 0;
	public static int altW = 0;
	public static int altH = 0;
	public static int jjzW = 0;
	public static int jjzH = 0;
	public static int pageudW = 0;
	public static int pageudH = 0;
	public static int bf5W = 0;
	public static int bf5H = 0;
	public static int fangxW = 0;
	public static int fangxH = 0;
	public static int shiftW = 0;
	public static int shiftH = 0;
	public static int homeanW = 0;
	public static int homeanH = 0;
	public static int stickanW = 0;
	public static int stickanH = 0;
	public static int stickabW = 0;
	public static int stickabH = 0;
	public static int moukeyanW = 0;
	public static int moukeyanH = 0;
	public static int helpanWH = 0;
	public static int sjW = 0;
	public static int sjH = 0;
	public static int sjzxW = 0;
	public static int sjzxH = 0;
	public static int sjqhabW = 0;
	public static int sjqhabH = 0;
	public static int sjqhsbW = 0;
	public static int sjqhsbH = 0;
	public static int sjjyW = 0;
	public static int sjjyH = 0;
	public static int sjqhsbabW = 0;
	public static int sjqhsbabH = 0;
	public static int exitW = 0;
	public static int exitH = 0;
	public static int ligW = 0;
	public static int ligH = 0;
	public static int ligzxW = 0;
	public static int ligzxH = 0;
	public static int slideW = 0;
	public static int slideH = 0;
	public static int notsqdW = 0;
	public static int notsqdH = 0;
	public static int jpgnjW = 0;
	public static int jpgnjH = 0;
	public static int wifiW = 0;
	public static int wifiH = 0;
	
	/**
	 * 单例模式，返回唯一的一个实例。
	 */
	public static synchronized ImageSize getInstance(){
		if(imageSize == null){
			imageSize = new ImageSize();
		}
		return imageSize;
	}
	
	
	/**
	 * Only the 480x800 type assigns values. For 480x640 or 240x320, every field keeps what it held
	 * before, which is 0 if it was never set. Repeated calls rewrite the same constants.
	 */
	public void getWidthAndHeight(){
		AppContext appContext = AppContext.getInstance();
		String type = appContext.getWindowType();
		if(AppContext.WINDOW480x800.equals(type)){//480X800
			Log.v(tag, "设置分辨率为480X800");
			
			jcsjW = 133;
			jcsjH = 136;
			numrcW = 50;
			numrcH = 125;
			altW =70;
			altH = 136;
			
			jjzW = 162;
			jjzH= 66;
			pageudW = 74;
			pageudH = 94;
			bf5W = 75;
			bf5H = 189;
			fangxW = 101;
			fangxH = 103;
			
			shiftW = 104;
			shiftH= 189;
			homeanW = 150;
			homeanH = 171;
			stickanW = 128;
			stickanH = 136;
			
			stickabW = 181;
			stickabH= 92;
			moukeyanW = 101;
			moukeyanH = 91;
			helpanWH = 75;
			sjW = 157;
			
			sjH= 58;
			sjzxW = 55;
			sjzxH = 173;
			sjqhabW = 146;
			sjqhabH = 58;
			sjqhsbW = 175;
			
			sjqhsbH= 58;
			sjjyW = 55;
			sjjyH = 178;
			sjqhsbabW = 66;
			sjqhsbabH = 175;
			exitW = 184;
			
			exitH= 56;
			ligW = 75;
			ligH = 57;
			ligzxW = 57;
			ligzxH = 75;
			slideW = 280;
			
			slideH = 28;
			notsqdW = 169;
			notsqdH = 50;
			jpgnjW = 43;
			jpgnjH = 137;
			wifiW = 65;
			wifiH = 30;
		}
	}
	
	/**
	 * Sets only minimums, so the view can still be laid out larger than width and height.
	 */
	public static void setMinimumWidtAndMinimumHeight(ImageView imgv, int width, int height){
		imgv.setMinimumWidth( width);
		imgv.setMinimumHeight( height);
	}
	
	
}

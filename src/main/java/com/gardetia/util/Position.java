/*
 * Holds one table of hard-coded screen coordinates for the clickable spots on each app page, keyed
 * by the KEY enum and chosen by the window type that AppContext reports. getInstance creates the
 * only instance on its first call. Its private constructor reads the window type once and fills
 * the position map from one of three tables, each of which writes into that same field and returns
 * it. Callers then read single integers through getPosition: most keys come in X/Y pairs, and the
 * layout keys hold rectangle edges. Because the table is picked only at construction, a later
 * change of window type does not change the values returned.
 */
package com.gardetia.util;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>layout all the hotspot of all the needed picture!</h1>
 */
public class Position {
	
	// instance
	private static Position instance;
	
	/**
	 * <h1>enum all the hotspots needed!</h1>
	 */
	public enum KEY {		
		// home page
		HOME_ICON_X,
		/**
		 * Each hotspot is split into separate X and Y keys, so a caller needs two getPosition
		 * calls to get one point; the table methods give each key its own entry even where two
		 * pages use the same numbers.
		 */
		HOME_ICON_Y,
		HOME_MOUKEY_X,
		HOME_MOUKEY_Y,
		HOME_STICK_X,
		HOME_STICK_Y,
		HOME_SETTING_X,
		HOME_SETTING_Y,
		HOME_TELE_X,
		HOME_TELE_Y,
		HOME_LLIGHT_X,
		HOME_LLIGHT_Y,
		HOME_RLIGHT_X,
		HOME_RLIGHT_Y,
		HOME_EXIT_X,
		HOME_EXIT_Y,
		HOME_IP_X,
		HOME_IP_Y,
		
		// help page
		HELP_ICON_X,
		HELP_ICON_Y,
		/**
		 * The previous and next entries are two points on one row: in every table they share Y
		 * 335, with X 10 and 395.
		 */
		HELP_PREV_X,
		HELP_PREV_Y,
		HELP_NEXT_X,
		HELP_NEXT_Y,
		HELP_LLIGHT_X,
		HELP_LLIGHT_Y,
		HELP_RLIGHT_X,
		HELP_RLIGHT_Y,
		HELP_RETURN_HOME_X,
		HELP_RETURN_HOME_Y,
		
		// movement
		// mouse&keyboard
		MOUKEY_LEFT_X,
		/**
		 * The movement keys cover the mouse-and-keyboard page; its light and return-home keys are
		 * separate from the home page ones and hold different numbers.
		 */
		MOUKEY_LEFT_Y,
		MOUKEY_RIGHT_X,
		MOUKEY_RIGHT_Y,
		MOUKEY_BACK_X,
		MOUKEY_BACK_Y,
		MOUKEY_SLIDE_X,
		MOUKEY_SLIDE_Y,
		MOUKEY_KEYBOARD_X,
		MOUKEY_KEYBOARD_Y,
		MOUKEY_FUNCKEY_X,
		MOUKEY_FUNCKEY_Y,
		MOUKEY_MODEL_CUTOVER_X,
		MOUKEY_MODEL_CUTOVER_Y,
		MOUKEY_LVLIGHT_X,
		MOUKEY_LVLIGHT_Y,
		MOUKEY_RVLIGHT_X,
		MOUKEY_RVLIGHT_Y,
		MOUKEY_RETURN_HOME_X,
		MOUKEY_RETURN_HOME_Y,
		
		// light layout
		MOUKEY_LAYOUT_PPT_L,
		/**
		 * Unlike the X/Y pairs, the layout keys ending in L, T, R and B are the left, top, right
		 * and bottom edges of one rectangle per layout. In the 480x800 table, for example, the PPT
		 * box is 370 - 210 = 160 wide and 700 - 102 = 598 tall.
		 */
		MOUKEY_LAYOUT_PPT_T,
		MOUKEY_LAYOUT_PPT_R,
		MOUKEY_LAYOUT_PPT_B,
		MOUKEY_LAYOUT_NOVEL_L,
		MOUKEY_LAYOUT_NOVEL_T,
		MOUKEY_LAYOUT_NOVEL_R,
		MOUKEY_LAYOUT_NOVEL_B,
		MOUKEY_LAYOUT_VIDEO_L,
		MOUKEY_LAYOUT_VIDEO_T,
		MOUKEY_LAYOUT_VIDEO_R,
		MOUKEY_LAYOUT_VIDEO_B,
		
		// warning
		WARNING_ICON_X,
		/**
		 * The warning keys include their own light entries; the tables give them the same numbers
		 * as the home page lights, but they are stored and looked up independently.
		 */
		WARNING_ICON_Y,
		WARNING_NO_TIP_X,
		WARNING_NO_TIP_Y,
		WARNING_CONFIRM_X,
		WARNING_CONFIRM_Y,
		WARNING_LLIGHT_X,
		WARNING_LLIGHT_Y,
		WARNING_RLIGHT_X,
		WARNING_RLIGHT_Y,
		
		// common (model mouse&keyboard)
		RACING_MODEL_ICON_X,
		/**
		 * The racing keys below share some values across modes in the tables: in the 480x800 table
		 * both RACING_POPKART_CTRL and RACING_NEED_FOR_SPEED_COMPRESSION sit at (109, 24).
		 */
		RACING_MODEL_ICON_Y,
		RACING_GOTO_MOUKEY_X,
		RACING_GOTO_MOUKEY_Y,
		RACING_TOGGLE_SENSOR_X,
		RACING_TOGGLE_SENSOR_Y,
		RACING_MODEL_CUTOVER_X,
		RACING_MODEL_CUTOVER_Y,
		RACING_LVLIGHT_X,
		RACING_LVLIGHT_Y,
		RACING_RVLIGHT_X,
		RACING_RVLIGHT_Y,
		RACING_RETURN_HOME_X,
		RACING_RETURN_HOME_Y,
		
		// training mode
		RACING_TRAINING_PLUS_SPEED_X,
		RACING_TRAINING_PLUS_SPEED_Y,
		RACING_TRAINING_MINUS_SPEED_X,
		RACING_TRAINING_MINUS_SPEED_Y,
		
		// pop/kart mode
		RACING_POPKART_R_X,
		RACING_POPKART_R_Y,
		RACING_POPKART_F5_X,
		RACING_POPKART_F5_Y,
		RACING_POPKART_ALT_X,
		RACING_POPKART_ALT_Y,
		RACING_POPKART_CTRL_X,
		RACING_POPKART_CTRL_Y,
		RACING_POPKART_SHIFT_X,
		RACING_POPKART_SHIFT_Y,
		RACING_POPKART_PLUS_SPEED_X,
		RACING_POPKART_PLUS_SPEED_Y,
		RACING_POPKART_MINUS_SPEED_X,
		RACING_POPKART_MINUS_SPEED_Y,
		
		// need for speed mode
		RACING_NEED_FOR_SPEED_NUM6_X,
		/**
		 * The NUM keys form a two-by-two grid in the tables; in the 480x800 table NUM6 and NUM8
		 * sit at X 163, NUM2 and NUM4 at X 221, with Y 263 or 415.
		 */
		RACING_NEED_FOR_SPEED_NUM6_Y,
		RACING_NEED_FOR_SPEED_NUM8_X,
		RACING_NEED_FOR_SPEED_NUM8_Y,
		RACING_NEED_FOR_SPEED_NUM2_X,
		RACING_NEED_FOR_SPEED_NUM2_Y,
		RACING_NEED_FOR_SPEED_NUM4_X,
		RACING_NEED_FOR_SPEED_NUM4_Y,
		RACING_NEED_FOR_SPEED_C_X,
		RACING_NEED_FOR_SPEED_C_Y,
		RACING_NEED_FOR_SPEED_COMPRESSION_X,
		RACING_NEED_FOR_SPEED_COMPRESSION_Y,
		RACING_NEED_FOR_SPEED_DRIFTING_X,
		RACING_NEED_FOR_SPEED_DRIFTING_Y,
		RACING_NEED_FOR_SPEED_BRAKE_X,
		RACING_NEED_FOR_SPEED_BRAKE_Y,
		RACING_NEED_FOR_SPEED_THROTTLE_X,
		RACING_NEED_FOR_SPEED_THROTTLE_Y,
		
		// stick
		// common
		 STICK_ICON_X,
		 /**
		  * The stick keys cover the stick page: a shared header row, followed by the button and
		  * direction points grouped under A.
		  */
		 STICK_ICON_Y,
		 STICK_GOTO_MOUKEY_X,
		 STICK_GOTO_MOUKEY_Y,
		 STICK_AB_CUTOVER_X,
		 STICK_AB_CUTOVER_Y,
		
		// A
		 STICK_A_X,
		 STICK_A_Y,
		 STICK_B_X,
		 STICK_B_Y,
		 STICK_UP_X,
		 STICK_UP_Y,
		 STICK_DOWN_X,
		 STICK_DOWN_Y,
		 STICK_LEFT_X,
		 STICK_LEFT_Y,
		 STICK_RIGHT_X,
		 STICK_RIGHT_Y,
		 STICK_HOME_X,
		 STICK_HOME_Y,
		 STICK_PLUS_X,
		 STICK_PLUS_Y,
		 STICK_MINUS_X,
		 STICK_MINUS_Y,
		 STICK_LLIGHT_X,
		 STICK_LLIGHT_Y,
		 STICK_RLIGHT_X,
		 STICK_RLIGHT_Y,
		 STICK_RETURN_HOME_X,
		 STICK_RETURN_HOME_Y
	}
	
	/**
	 * <h1>private map position and operation</h1>
	 */
	private Map<KEY, Integer> position;
	
	/**
	 * <h1>private default constructor</h1>
	 */
	private Position() {
		// initial
		position = new HashMap<>(0);
		// according to resolution
		if (AppContext.WINDOW480x800.equals(AppContext.getInstance().getWindowType())) {
			// [480,800]
			position = getP480x800();
		} else if (AppContext.WINDOW480x640.equals(AppContext.getInstance().getWindowType())) {
			// [480,640]
			position = getP480x640();
		} else if (AppContext.WINDOW240x320.equals(AppContext.getInstance().getWindowType())) {
			// [240,320]
			position = getP240x320();
		}
	}
	
	/**
	 * Creates the instance on the first call. The private constructor starts position as an empty
	 * HashMap and then replaces it with the table for the first AppContext window type that equals
	 * the current one, checking 480x800, then 480x640, then 240x320. If none match, the map stays
	 * empty, so getPosition returns null for every key.
	 */
	public static Position getInstance() {
		// The field is null only before the first call; after that the same object, and so the
		// same table, is returned on each call.
		if (instance == null) {
			instance = new Position();
		}
		return instance;
	}
	
	/**
	 * <h1>return value according to key</h1>
	 */
	public Integer getPosition(KEY key) {
		// A direct map lookup: it returns the boxed value that the chosen table stored for the
		// key, or null for a key that table did not store. Unboxing that null into an int would
		// throw a NullPointerException. Example: with the 480x800 table,
		// getPosition(KEY.HOME_STICK_X) returns 168.
		return position.get(key);
	}
	
	/**
	 * <h1>position map of [480,800]</h1>
	 */
	private Map<KEY, Integer> getP480x800() {
		
		// The guard lets the fill run only on an empty map. The constructor calls this method on a
		// fresh empty map. A later call finds the map non-empty and returns it unchanged,
		// whichever table filled it.
		if (position.size() > 0) {
			return position;
		}
		
		/**
		 * <p>home page</p>
		 */
		// app icon
		position.put(KEY.HOME_ICON_X, 395);
		// The values are absolute numbers for this window size and are not derived from another
		// table. Each put writes into the shared position field, which is the map this method
		// returns.
		position.put(KEY.HOME_ICON_Y, 0);
		// mouse & keyboard
		position.put(KEY.HOME_MOUKEY_X, 15);
		// The mouse-and-keyboard, stick and setting entries share Y 260, with X 15, 168 and 322,
		// so they form one row; the tele entry at (15, 440) sits under the first of them.
		position.put(KEY.HOME_MOUKEY_Y, 260);
		// stick
		position.put(KEY.HOME_STICK_X, 168);
		position.put(KEY.HOME_STICK_Y, 260);
		// setting
		position.put(KEY.HOME_SETTING_X, 322);
		position.put(KEY.HOME_SETTING_Y, 260);
		// telecontroller
		position.put(KEY.HOME_TELE_X, 15);
		position.put(KEY.HOME_TELE_Y, 440);
		// llight
		position.put(KEY.HOME_LLIGHT_X, 22);
		// The left and right lights sit at (22, 724) and (86, 724). The help, warning and stick
		// pages repeat these numbers under their own keys, so editing one page leaves the others
		// unchanged.
		position.put(KEY.HOME_LLIGHT_Y, 724);
		// rlight
		position.put(KEY.HOME_RLIGHT_X, 86);
		position.put(KEY.HOME_RLIGHT_Y, 724);
		// exit app
		position.put(KEY.HOME_EXIT_X, 280);
		// The exit point (280, 727) is also used as the return-home point of the help and stick
		// pages in this table.
		position.put(KEY.HOME_EXIT_Y, 727);
		// ip
		position.put(KEY.HOME_IP_X, 153);
		position.put(KEY.HOME_IP_Y, 635);
		
		/**
		 * <p>help page</p>
		 */
		position.put(KEY.HELP_ICON_X, 395);
		// The help icon uses the same (395, 0) as the home icon; the warning and stick icons in
		// this table use it as well.
		position.put(KEY.HELP_ICON_Y, 0);
		position.put(KEY.HELP_PREV_X, 10);
		position.put(KEY.HELP_PREV_Y, 335);
		position.put(KEY.HELP_NEXT_X, 395);
		position.put(KEY.HELP_NEXT_Y, 335);
		position.put(KEY.HELP_LLIGHT_X, 22);
		position.put(KEY.HELP_LLIGHT_Y, 724);
		position.put(KEY.HELP_RLIGHT_X, 86);
		position.put(KEY.HELP_RLIGHT_Y, 724);
		position.put(KEY.HELP_RETURN_HOME_X, 280);
		position.put(KEY.HELP_RETURN_HOME_Y, 727);
		
		/**
		 * <p>movement</p>
		 */
		// left
		position.put(KEY.MOUKEY_LEFT_X, 388);
		// Left and right share X 388 and differ only in Y, 4 against 690.
		position.put(KEY.MOUKEY_LEFT_Y, 4);
		// right
		position.put(KEY.MOUKEY_RIGHT_X, 388);
		position.put(KEY.MOUKEY_RIGHT_Y, 690);
		// back
		position.put(KEY.MOUKEY_BACK_X, 419);
		position.put(KEY.MOUKEY_BACK_Y, 313);
		// slide
		position.put(KEY.MOUKEY_SLIDE_X, 100);
		position.put(KEY.MOUKEY_SLIDE_Y, 13);
		// keyboard
		position.put(KEY.MOUKEY_KEYBOARD_X, 16);
		// Keyboard and function key share X 16; their Y values, 255 and 416, are 161 apart.
		position.put(KEY.MOUKEY_KEYBOARD_Y, 255);
		// function key
		position.put(KEY.MOUKEY_FUNCKEY_X, 16);
		position.put(KEY.MOUKEY_FUNCKEY_Y, 416);
		// model cutover
		position.put(KEY.MOUKEY_MODEL_CUTOVER_X, 426);
		position.put(KEY.MOUKEY_MODEL_CUTOVER_Y, 525);
		// lv
		position.put(KEY.MOUKEY_LVLIGHT_X, 13);
		// The lv and rv lights use X 13 with Y 22 and 86. The numbers 22 and 86 here are Y values,
		// while on the home page they are X values paired with Y 724.
		position.put(KEY.MOUKEY_LVLIGHT_Y, 22);
		// rv
		position.put(KEY.MOUKEY_RVLIGHT_X, 13);
		position.put(KEY.MOUKEY_RVLIGHT_Y, 86);
		// return home
		position.put(KEY.MOUKEY_RETURN_HOME_X, 13);
		// This return-home point (13, 616) is the same as the racing return-home point further
		// down this table.
		position.put(KEY.MOUKEY_RETURN_HOME_Y, 616);
		
		/**
		 * <p>light layout</p>
		 */
		// ppt layout
		position.put(KEY.MOUKEY_LAYOUT_PPT_L, 210);
		position.put(KEY.MOUKEY_LAYOUT_PPT_T, 102);
		position.put(KEY.MOUKEY_LAYOUT_PPT_R, 370);
		position.put(KEY.MOUKEY_LAYOUT_PPT_B, 700);
		// novel layout
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_L, 154);
		// The novel box spans 350 - 154 = 196 across and 710 - 102 = 608 down, so it is wider than
		// the PPT box.
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_T, 102);
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_R, 350);
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_B, 710);
		// video layout
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_L, 174);
		// The video box is 360 - 174 = 186 wide and, like the novel box, 608 tall.
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_T, 102);
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_R, 360);
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_B, 710);
		
		/**
		 * <p>warning</p>
		 */
		position.put(KEY.WARNING_ICON_X, 395);
		position.put(KEY.WARNING_ICON_Y, 0);
		// The no-tip and confirm points share Y 604, with X 58 and 256.
		position.put(KEY.WARNING_NO_TIP_X, 58);
		position.put(KEY.WARNING_NO_TIP_Y, 604);
		position.put(KEY.WARNING_CONFIRM_X, 256);
		position.put(KEY.WARNING_CONFIRM_Y, 604);
		position.put(KEY.WARNING_LLIGHT_X, 22);
		position.put(KEY.WARNING_LLIGHT_Y, 724);
		position.put(KEY.WARNING_RLIGHT_X, 86);
		position.put(KEY.WARNING_RLIGHT_Y, 724);
		
		/**
		 * <p>common (model mouse&keyboard)</p>
		 */
		position.put(KEY.RACING_MODEL_ICON_X, 419);
		position.put(KEY.RACING_MODEL_ICON_Y, 16);
		// goto movement
		position.put(KEY.RACING_GOTO_MOUKEY_X, 419);
		// The goto-movement and toggle-sensor entries share X 419 with the racing icon; only their
		// Y values, 314 and 579, differ.
		position.put(KEY.RACING_GOTO_MOUKEY_Y, 314);
		position.put(KEY.RACING_TOGGLE_SENSOR_X, 419);
		position.put(KEY.RACING_TOGGLE_SENSOR_Y, 579);
		// model cutover
		position.put(KEY.RACING_MODEL_CUTOVER_X, 16);
		position.put(KEY.RACING_MODEL_CUTOVER_Y, 332);
		// lv
		position.put(KEY.RACING_LVLIGHT_X, 13);
		position.put(KEY.RACING_LVLIGHT_Y, 22);
		// rv
		position.put(KEY.RACING_RVLIGHT_X, 13);
		position.put(KEY.RACING_RVLIGHT_Y, 86);
		// return home
		position.put(KEY.RACING_RETURN_HOME_X, 13);
		position.put(KEY.RACING_RETURN_HOME_Y, 616);
		
		/**
		 * <p>training mode</p>
		 */
		// speed +
		position.put(KEY.RACING_TRAINING_PLUS_SPEED_X, 186);
		// The plus and minus speed points share X 186 and sit at Y 636 and 29.
		position.put(KEY.RACING_TRAINING_PLUS_SPEED_Y, 636);
		// speed -
		position.put(KEY.RACING_TRAINING_MINUS_SPEED_X, 186);
		position.put(KEY.RACING_TRAINING_MINUS_SPEED_Y, 29);
		
		/**
		 * <p>pop/kart mode</p>
		 */
		position.put(KEY.RACING_POPKART_R_X, 109);
		// The R and F5 entries share X 109 at Y 412 and 260, and ALT sits between them at (172,
		// 330).
		position.put(KEY.RACING_POPKART_R_Y, 412);
		position.put(KEY.RACING_POPKART_F5_X, 109);
		position.put(KEY.RACING_POPKART_F5_Y, 260);
		position.put(KEY.RACING_POPKART_ALT_X, 172);
		position.put(KEY.RACING_POPKART_ALT_Y, 330);
		position.put(KEY.RACING_POPKART_CTRL_X, 109);
		// CTRL and SHIFT share Y 24 with X 109 and 260. The plus and minus speed entries use those
		// same two X values at Y 636.
		position.put(KEY.RACING_POPKART_CTRL_Y, 24);
		position.put(KEY.RACING_POPKART_SHIFT_X, 260);
		position.put(KEY.RACING_POPKART_SHIFT_Y, 24);
		position.put(KEY.RACING_POPKART_PLUS_SPEED_X, 260);
		position.put(KEY.RACING_POPKART_PLUS_SPEED_Y, 636);
		position.put(KEY.RACING_POPKART_MINUS_SPEED_X, 109);
		position.put(KEY.RACING_POPKART_MINUS_SPEED_Y, 636);
		
		/**
		 * <p>need for speed mode</p>
		 */
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM6_X, 163);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM6_Y, 263);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM8_X, 163);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM8_Y, 415);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM2_X, 221);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM2_Y, 263);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM4_X, 221);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM4_Y, 415);
		position.put(KEY.RACING_NEED_FOR_SPEED_C_X, 105);
		position.put(KEY.RACING_NEED_FOR_SPEED_C_Y, 338);
		position.put(KEY.RACING_NEED_FOR_SPEED_COMPRESSION_X, 109);
		// The compression, drifting, brake and throttle points repeat the pop/kart CTRL, SHIFT,
		// minus-speed and plus-speed points: (109, 24), (260, 24), (109, 636) and (260, 636).
		position.put(KEY.RACING_NEED_FOR_SPEED_COMPRESSION_Y, 24);
		position.put(KEY.RACING_NEED_FOR_SPEED_DRIFTING_X, 260);
		position.put(KEY.RACING_NEED_FOR_SPEED_DRIFTING_Y, 24);
		position.put(KEY.RACING_NEED_FOR_SPEED_BRAKE_X, 109);
		position.put(KEY.RACING_NEED_FOR_SPEED_BRAKE_Y, 636);
		position.put(KEY.RACING_NEED_FOR_SPEED_THROTTLE_X, 260);
		position.put(KEY.RACING_NEED_FOR_SPEED_THROTTLE_Y, 636);
		
		/**
		 * <p>stick</p>
		 * common
		 * */
		position.put(KEY.STICK_ICON_X, 395);
		position.put(KEY.STICK_ICON_Y, 0);
		// goto mouse&keyboard
		position.put(KEY.STICK_GOTO_MOUKEY_X, 155);
		// The goto and ab-cutover entries share Y 37 and form a header row at X 155 and 331.
		position.put(KEY.STICK_GOTO_MOUKEY_Y, 37);
		// ab cutover
		position.put(KEY.STICK_AB_CUTOVER_X, 331);
		position.put(KEY.STICK_AB_CUTOVER_Y, 37);
		
		/**
		 * A
		 */
		// A button
		position.put(KEY.STICK_A_X, 33);
		position.put(KEY.STICK_A_Y, 105);
		// B button
		position.put(KEY.STICK_B_X, 263);
		position.put(KEY.STICK_B_Y, 105);
		// up
		position.put(KEY.STICK_UP_X, 176);
		// Up and down share X 176 at Y 230 and 457. Left and right share Y 347 at X 30 and 322, so
		// the four points form a cross.
		position.put(KEY.STICK_UP_Y, 230);
		// down
		position.put(KEY.STICK_DOWN_X, 176);
		position.put(KEY.STICK_DOWN_Y, 457);
		// left
		position.put(KEY.STICK_LEFT_X, 30);
		position.put(KEY.STICK_LEFT_Y, 347);
		// right
		position.put(KEY.STICK_RIGHT_X, 322);
		position.put(KEY.STICK_RIGHT_Y, 347);
		// home
		position.put(KEY.STICK_HOME_X, 160);
		// Home, plus and minus share Y 648, with X 160, 320 and 0.
		position.put(KEY.STICK_HOME_Y, 648);
		// plus
		position.put(KEY.STICK_PLUS_X, 320);
		position.put(KEY.STICK_PLUS_Y, 648);
		// minus
		position.put(KEY.STICK_MINUS_X, 0);
		position.put(KEY.STICK_MINUS_Y, 648);
		// L light
		position.put(KEY.STICK_LLIGHT_X, 22);
		position.put(KEY.STICK_LLIGHT_Y, 724);
		// R light
		position.put(KEY.STICK_RLIGHT_X, 86);
		position.put(KEY.STICK_RLIGHT_Y, 724);
		// return home
		position.put(KEY.STICK_RETURN_HOME_X, 280);
		position.put(KEY.STICK_RETURN_HOME_Y, 727);
		
		// Returns the same map object it filled; the constructor assigns it back to position,
		// which is therefore unchanged.
		return position;
	}
	
	/**
	 * <h1>position map of [480,640]</h1>
	 */
	private Map<KEY, Integer> getP480x640() {
		
		// The same guard as in the 480x800 method: an already filled map is returned as it is.
		if (position.size() > 0) {
			return position;
		}
		
		/**
		 * <p>home page</p>
		 */
		// app icon
		position.put(KEY.HOME_ICON_X, 395);
		// Many X values match the 480x800 table while the Y values are smaller. For example, the
		// home lights move from Y 724 to 575, and HOME_MOUKEY moves from (15, 260) to (29, 196).
		position.put(KEY.HOME_ICON_Y, 0);
		// mouse & keyboard
		position.put(KEY.HOME_MOUKEY_X, 29);
		// The mouse-and-keyboard, stick and setting entries again form a row, now at Y 196 with X
		// 29, 182 and 333.
		position.put(KEY.HOME_MOUKEY_Y, 196);
		// stick
		position.put(KEY.HOME_STICK_X, 182);
		position.put(KEY.HOME_STICK_Y, 196);
		// setting
		position.put(KEY.HOME_SETTING_X, 333);
		position.put(KEY.HOME_SETTING_Y, 196);
		// telecontroller
		position.put(KEY.HOME_TELE_X, 29);
		position.put(KEY.HOME_TELE_Y, 369);
		// llight
		position.put(KEY.HOME_LLIGHT_X, 22);
		position.put(KEY.HOME_LLIGHT_Y, 575);
		// rlight
		position.put(KEY.HOME_RLIGHT_X, 86);
		position.put(KEY.HOME_RLIGHT_Y, 575);
		// exit app
		position.put(KEY.HOME_EXIT_X, 280);
		// The exit point (280, 576) sits one pixel below the lights at Y 575; help return home
		// uses the same point.
		position.put(KEY.HOME_EXIT_Y, 576);
		// ip
		position.put(KEY.HOME_IP_X, 153);
		position.put(KEY.HOME_IP_Y, 505);
		
		/**
		 * <p>help page</p>
		 */
		position.put(KEY.HELP_ICON_X, 395);
		position.put(KEY.HELP_ICON_Y, 0);
		position.put(KEY.HELP_PREV_X, 10);
		// The help previous and next entries keep Y 335 from the 480x800 table, while the other
		// help entries take this table's smaller Y values.
		position.put(KEY.HELP_PREV_Y, 335);
		position.put(KEY.HELP_NEXT_X, 395);
		position.put(KEY.HELP_NEXT_Y, 335);
		position.put(KEY.HELP_LLIGHT_X, 22);
		position.put(KEY.HELP_LLIGHT_Y, 575);
		position.put(KEY.HELP_RLIGHT_X, 86);
		position.put(KEY.HELP_RLIGHT_Y, 575);
		position.put(KEY.HELP_RETURN_HOME_X, 280);
		position.put(KEY.HELP_RETURN_HOME_Y, 576);
		
		/**
		 * <p>movement</p>
		 */
		// left
		position.put(KEY.MOUKEY_LEFT_X, 388);
		// Left and right share X 388 at Y 5 and 530, and slide uses the same Y 5 as left.
		position.put(KEY.MOUKEY_LEFT_Y, 5);
		// right
		position.put(KEY.MOUKEY_RIGHT_X, 388);
		position.put(KEY.MOUKEY_RIGHT_Y, 530);
		// back
		position.put(KEY.MOUKEY_BACK_X, 418);
		position.put(KEY.MOUKEY_BACK_Y, 210);
		// slide
		position.put(KEY.MOUKEY_SLIDE_X, 100);
		position.put(KEY.MOUKEY_SLIDE_Y, 5);
		// keyboard
		position.put(KEY.MOUKEY_KEYBOARD_X, 16);
		position.put(KEY.MOUKEY_KEYBOARD_Y, 179);
		// function key
		position.put(KEY.MOUKEY_FUNCKEY_X, 16);
		position.put(KEY.MOUKEY_FUNCKEY_Y, 322);
		// model cutover
		position.put(KEY.MOUKEY_MODEL_CUTOVER_X, 425);
		position.put(KEY.MOUKEY_MODEL_CUTOVER_Y, 385);
		// lv
		position.put(KEY.MOUKEY_LVLIGHT_X, 16);
		position.put(KEY.MOUKEY_LVLIGHT_Y, 22);
		// rv
		position.put(KEY.MOUKEY_RVLIGHT_X, 16);
		position.put(KEY.MOUKEY_RVLIGHT_Y, 86);
		// return home
		position.put(KEY.MOUKEY_RETURN_HOME_X, 12);
		// The return-home point here is (12, 466), while the racing return-home point in this
		// table is (13, 460).
		position.put(KEY.MOUKEY_RETURN_HOME_Y, 466);
		
		/**
		 * <p>light layout</p>
		 */
		// ppt layout
		position.put(KEY.MOUKEY_LAYOUT_PPT_L, 210);
		// The PPT box in this table is 365 - 210 = 155 wide and 633 - 37 = 596 tall.
		position.put(KEY.MOUKEY_LAYOUT_PPT_T, 37);
		position.put(KEY.MOUKEY_LAYOUT_PPT_R, 365);
		position.put(KEY.MOUKEY_LAYOUT_PPT_B, 633);
		// novel layout
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_L, 133);
		// The novel box spans 357 - 133 = 224 across, the widest of the three layouts in this
		// table.
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_T, 37);
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_R, 357);
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_B, 633);
		// video layout
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_L, 174);
		// The video box spans 325 - 174 = 151 across, with the same top 37 and bottom 633 as the
		// other two layouts.
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_T, 37);
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_R, 325);
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_B, 633);
		
		/**
		 * <p>warning</p>
		 */
		position.put(KEY.WARNING_ICON_X, 395);
		position.put(KEY.WARNING_ICON_Y, 0);
		position.put(KEY.WARNING_NO_TIP_X, 61);
		// The no-tip and confirm points share Y 486, with X 61 and 259.
		position.put(KEY.WARNING_NO_TIP_Y, 486);
		position.put(KEY.WARNING_CONFIRM_X, 259);
		position.put(KEY.WARNING_CONFIRM_Y, 486);
		position.put(KEY.WARNING_LLIGHT_X, 22);
		position.put(KEY.WARNING_LLIGHT_Y, 575);
		position.put(KEY.WARNING_RLIGHT_X, 86);
		position.put(KEY.WARNING_RLIGHT_Y, 575);
		
		/**
		 * <p>common (model mouse&keyboard)</p>
		 */
		position.put(KEY.RACING_MODEL_ICON_X, 419);
		position.put(KEY.RACING_MODEL_ICON_Y, 16);
		// goto movement
		position.put(KEY.RACING_GOTO_MOUKEY_X, 419);
		position.put(KEY.RACING_GOTO_MOUKEY_Y, 233);
		position.put(KEY.RACING_TOGGLE_SENSOR_X, 419);
		position.put(KEY.RACING_TOGGLE_SENSOR_Y, 460);
		// model cutover
		position.put(KEY.RACING_MODEL_CUTOVER_X, 16);
		position.put(KEY.RACING_MODEL_CUTOVER_Y, 233);
		// lv
		position.put(KEY.RACING_LVLIGHT_X, 16);
		position.put(KEY.RACING_LVLIGHT_Y, 22);
		// rv
		position.put(KEY.RACING_RVLIGHT_X, 16);
		position.put(KEY.RACING_RVLIGHT_Y, 86);
		// return home
		position.put(KEY.RACING_RETURN_HOME_X, 13);
		// The racing return home (13, 460) shares its Y with the toggle sensor at (419, 460).
		position.put(KEY.RACING_RETURN_HOME_Y, 460);
		
		/**
		 * <p>training mode</p>
		 */
		// speed +
		position.put(KEY.RACING_TRAINING_PLUS_SPEED_X, 183);
		position.put(KEY.RACING_TRAINING_PLUS_SPEED_Y, 499);
		// speed -
		position.put(KEY.RACING_TRAINING_MINUS_SPEED_X, 183);
		// The minus speed sits at Y 8, the same Y as the pop/kart CTRL and SHIFT entries in this
		// table.
		position.put(KEY.RACING_TRAINING_MINUS_SPEED_Y, 8);
		
		/**
		 * <p>pop/kart mode</p>
		 */
		position.put(KEY.RACING_POPKART_R_X, 109);
		position.put(KEY.RACING_POPKART_R_Y, 334);
		position.put(KEY.RACING_POPKART_F5_X, 109);
		position.put(KEY.RACING_POPKART_F5_Y, 182);
		position.put(KEY.RACING_POPKART_ALT_X, 173);
		position.put(KEY.RACING_POPKART_ALT_Y, 257);
		position.put(KEY.RACING_POPKART_CTRL_X, 110);
		// CTRL and minus speed use X 110 in this table, while R and F5 use 109.
		position.put(KEY.RACING_POPKART_CTRL_Y, 8);
		position.put(KEY.RACING_POPKART_SHIFT_X, 261);
		position.put(KEY.RACING_POPKART_SHIFT_Y, 8);
		position.put(KEY.RACING_POPKART_PLUS_SPEED_X, 261);
		position.put(KEY.RACING_POPKART_PLUS_SPEED_Y, 499);
		position.put(KEY.RACING_POPKART_MINUS_SPEED_X, 110);
		position.put(KEY.RACING_POPKART_MINUS_SPEED_Y, 499);
		
		/**
		 * <p>need for speed mode</p>
		 */
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM6_X, 167);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM6_Y, 182);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM8_X, 167);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM8_Y, 334);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM2_X, 225);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM2_Y, 182);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM4_X, 225);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM4_Y, 334);
		position.put(KEY.RACING_NEED_FOR_SPEED_C_X, 110);
		position.put(KEY.RACING_NEED_FOR_SPEED_C_Y, 256);
		position.put(KEY.RACING_NEED_FOR_SPEED_COMPRESSION_X, 109);
		// Compression and drifting keep Y 24, the value from the 480x800 table, while the pop/kart
		// CTRL and SHIFT entries in this table use Y 8.
		position.put(KEY.RACING_NEED_FOR_SPEED_COMPRESSION_Y, 24);
		position.put(KEY.RACING_NEED_FOR_SPEED_DRIFTING_X, 260);
		position.put(KEY.RACING_NEED_FOR_SPEED_DRIFTING_Y, 24);
		position.put(KEY.RACING_NEED_FOR_SPEED_BRAKE_X, 109);
		position.put(KEY.RACING_NEED_FOR_SPEED_BRAKE_Y, 499);
		position.put(KEY.RACING_NEED_FOR_SPEED_THROTTLE_X, 260);
		position.put(KEY.RACING_NEED_FOR_SPEED_THROTTLE_Y, 499);
		
		/**
		 * <p>stick</p>
		 * common
		 * */
		position.put(KEY.STICK_ICON_X, 395);
		position.put(KEY.STICK_ICON_Y, 0);
		// goto mouse&keyboard
		position.put(KEY.STICK_GOTO_MOUKEY_X, 158);
		// The stick header row sits at Y 41, with goto at X 158 and ab cutover at X 335.
		position.put(KEY.STICK_GOTO_MOUKEY_Y, 41);
		// ab cutover
		position.put(KEY.STICK_AB_CUTOVER_X, 335);
		position.put(KEY.STICK_AB_CUTOVER_Y, 41);
		
		/**
		 * A
		 */
		// A button
		position.put(KEY.STICK_A_X, 38);
		position.put(KEY.STICK_A_Y, 100);
		// B button
		position.put(KEY.STICK_B_X, 267);
		position.put(KEY.STICK_B_Y, 100);
		// up
		position.put(KEY.STICK_UP_X, 179);
		// Up and down share X 179 at Y 191 and 374; left and right share Y 287 at X 32 and 325.
		position.put(KEY.STICK_UP_Y, 191);
		// down
		position.put(KEY.STICK_DOWN_X, 179);
		position.put(KEY.STICK_DOWN_Y, 374);
		// left
		position.put(KEY.STICK_LEFT_X, 32);
		position.put(KEY.STICK_LEFT_Y, 287);
		// right
		position.put(KEY.STICK_RIGHT_X, 325);
		position.put(KEY.STICK_RIGHT_Y, 287);
		// home
		position.put(KEY.STICK_HOME_X, 160);
		position.put(KEY.STICK_HOME_Y, 515);
		// plus
		position.put(KEY.STICK_PLUS_X, 320);
		position.put(KEY.STICK_PLUS_Y, 515);
		// minus
		position.put(KEY.STICK_MINUS_X, 0);
		position.put(KEY.STICK_MINUS_Y, 515);
		// L light
		position.put(KEY.STICK_LLIGHT_X, 22);
		position.put(KEY.STICK_LLIGHT_Y, 575);
		// R light
		position.put(KEY.STICK_RLIGHT_X, 86);
		position.put(KEY.STICK_RLIGHT_Y, 575);
		// return home
		position.put(KEY.STICK_RETURN_HOME_X, 280);
		// The stick return home uses Y 582, while the help return home in this table uses 576, so
		// each key must be edited on its own.
		position.put(KEY.STICK_RETURN_HOME_Y, 582);
		
		// Returns the filled field itself, as the other table methods do.
		return position;
	}
	
	/**
	 * <h1>position map of [240,320]</h1>
	 */
	private Map<KEY, Integer> getP240x320() {
		
		// The same fill-once guard as in the other two table methods.
		if (position.size() > 0) {
			return position;
		}
		
		/**
		 * <p>home page</p>
		 */
		// app icon
		position.put(KEY.HOME_ICON_X, 395);
		// This table matches the 480x640 table except for a few entries: the home row Y is 182
		// rather than 196, tele Y is 345 rather than 369, ip Y is 503 rather than 505, left and
		// slide Y are 1 rather than 5, and right X is 390 rather than 388.
		position.put(KEY.HOME_ICON_Y, 0);
		// mouse & keyboard
		position.put(KEY.HOME_MOUKEY_X, 29);
		// The mouse-and-keyboard, stick and setting entries share Y 182 here, with the same X
		// values 29, 182 and 333 as in the 480x640 table.
		position.put(KEY.HOME_MOUKEY_Y, 182);
		// stick
		position.put(KEY.HOME_STICK_X, 182);
		position.put(KEY.HOME_STICK_Y, 182);
		// setting
		position.put(KEY.HOME_SETTING_X, 333);
		position.put(KEY.HOME_SETTING_Y, 182);
		// telecontroller
		position.put(KEY.HOME_TELE_X, 29);
		position.put(KEY.HOME_TELE_Y, 345);
		// llight
		position.put(KEY.HOME_LLIGHT_X, 22);
		position.put(KEY.HOME_LLIGHT_Y, 575);
		// rlight
		position.put(KEY.HOME_RLIGHT_X, 86);
		position.put(KEY.HOME_RLIGHT_Y, 575);
		// exit app
		position.put(KEY.HOME_EXIT_X, 280);
		position.put(KEY.HOME_EXIT_Y, 576);
		// ip
		position.put(KEY.HOME_IP_X, 153);
		position.put(KEY.HOME_IP_Y, 503);
		
		/**
		 * <p>help page</p>
		 */
		position.put(KEY.HELP_ICON_X, 395);
		position.put(KEY.HELP_ICON_Y, 0);
		position.put(KEY.HELP_PREV_X, 10);
		position.put(KEY.HELP_PREV_Y, 335);
		position.put(KEY.HELP_NEXT_X, 395);
		position.put(KEY.HELP_NEXT_Y, 335);
		position.put(KEY.HELP_LLIGHT_X, 22);
		position.put(KEY.HELP_LLIGHT_Y, 575);
		position.put(KEY.HELP_RLIGHT_X, 86);
		position.put(KEY.HELP_RLIGHT_Y, 575);
		position.put(KEY.HELP_RETURN_HOME_X, 280);
		position.put(KEY.HELP_RETURN_HOME_Y, 576);
		
		/**
		 * <p>movement</p>
		 */
		// left
		position.put(KEY.MOUKEY_LEFT_X, 388);
		// Left and slide use Y 1 here, and right uses X 390, so left and right no longer share an
		// X value as they do in the other two tables.
		position.put(KEY.MOUKEY_LEFT_Y, 1);
		// right
		position.put(KEY.MOUKEY_RIGHT_X, 390);
		position.put(KEY.MOUKEY_RIGHT_Y, 530);
		// back
		position.put(KEY.MOUKEY_BACK_X, 418);
		position.put(KEY.MOUKEY_BACK_Y, 210);
		// slide
		position.put(KEY.MOUKEY_SLIDE_X, 100);
		position.put(KEY.MOUKEY_SLIDE_Y, 1);
		// keyboard
		position.put(KEY.MOUKEY_KEYBOARD_X, 16);
		position.put(KEY.MOUKEY_KEYBOARD_Y, 179);
		// function key
		position.put(KEY.MOUKEY_FUNCKEY_X, 16);
		position.put(KEY.MOUKEY_FUNCKEY_Y, 322);
		// model cutover
		position.put(KEY.MOUKEY_MODEL_CUTOVER_X, 425);
		position.put(KEY.MOUKEY_MODEL_CUTOVER_Y, 385);
		// lv
		position.put(KEY.MOUKEY_LVLIGHT_X, 16);
		position.put(KEY.MOUKEY_LVLIGHT_Y, 22);
		// rv
		position.put(KEY.MOUKEY_RVLIGHT_X, 16);
		position.put(KEY.MOUKEY_RVLIGHT_Y, 86);
		// return home
		position.put(KEY.MOUKEY_RETURN_HOME_X, 12);
		position.put(KEY.MOUKEY_RETURN_HOME_Y, 466);
		
		/**
		 * <p>light layout</p>
		 */
		// ppt layout
		position.put(KEY.MOUKEY_LAYOUT_PPT_L, 210);
		// The layout boxes equal the 480x640 ones, so the PPT box is again 155 by 596.
		position.put(KEY.MOUKEY_LAYOUT_PPT_T, 37);
		position.put(KEY.MOUKEY_LAYOUT_PPT_R, 365);
		position.put(KEY.MOUKEY_LAYOUT_PPT_B, 633);
		// novel layout
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_L, 133);
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_T, 37);
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_R, 357);
		position.put(KEY.MOUKEY_LAYOUT_NOVEL_B, 633);
		// video layout
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_L, 174);
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_T, 37);
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_R, 325);
		position.put(KEY.MOUKEY_LAYOUT_VIDEO_B, 633);
		
		/**
		 * <p>warning</p>
		 */
		position.put(KEY.WARNING_ICON_X, 395);
		position.put(KEY.WARNING_ICON_Y, 0);
		position.put(KEY.WARNING_NO_TIP_X, 61);
		position.put(KEY.WARNING_NO_TIP_Y, 486);
		position.put(KEY.WARNING_CONFIRM_X, 259);
		position.put(KEY.WARNING_CONFIRM_Y, 486);
		position.put(KEY.WARNING_LLIGHT_X, 22);
		position.put(KEY.WARNING_LLIGHT_Y, 575);
		position.put(KEY.WARNING_RLIGHT_X, 86);
		position.put(KEY.WARNING_RLIGHT_Y, 575);
		
		/**
		 * <p>common (model mouse&keyboard)</p>
		 */
		position.put(KEY.RACING_MODEL_ICON_X, 419);
		position.put(KEY.RACING_MODEL_ICON_Y, 16);
		// goto movement
		position.put(KEY.RACING_GOTO_MOUKEY_X, 419);
		position.put(KEY.RACING_GOTO_MOUKEY_Y, 233);
		position.put(KEY.RACING_TOGGLE_SENSOR_X, 419);
		position.put(KEY.RACING_TOGGLE_SENSOR_Y, 460);
		// model cutover
		position.put(KEY.RACING_MODEL_CUTOVER_X, 16);
		position.put(KEY.RACING_MODEL_CUTOVER_Y, 233);
		// lv
		position.put(KEY.RACING_LVLIGHT_X, 16);
		position.put(KEY.RACING_LVLIGHT_Y, 22);
		// rv
		position.put(KEY.RACING_RVLIGHT_X, 16);
		position.put(KEY.RACING_RVLIGHT_Y, 86);
		// return home
		position.put(KEY.RACING_RETURN_HOME_X, 13);
		position.put(KEY.RACING_RETURN_HOME_Y, 460);
		
		/**
		 * <p>training mode</p>
		 */
		// speed +
		position.put(KEY.RACING_TRAINING_PLUS_SPEED_X, 183);
		position.put(KEY.RACING_TRAINING_PLUS_SPEED_Y, 499);
		// speed -
		position.put(KEY.RACING_TRAINING_MINUS_SPEED_X, 183);
		position.put(KEY.RACING_TRAINING_MINUS_SPEED_Y, 8);
		
		/**
		 * <p>pop/kart mode</p>
		 */
		position.put(KEY.RACING_POPKART_R_X, 109);
		position.put(KEY.RACING_POPKART_R_Y, 334);
		position.put(KEY.RACING_POPKART_F5_X, 109);
		position.put(KEY.RACING_POPKART_F5_Y, 182);
		position.put(KEY.RACING_POPKART_ALT_X, 173);
		position.put(KEY.RACING_POPKART_ALT_Y, 257);
		position.put(KEY.RACING_POPKART_CTRL_X, 110);
		position.put(KEY.RACING_POPKART_CTRL_Y, 8);
		position.put(KEY.RACING_POPKART_SHIFT_X, 261);
		position.put(KEY.RACING_POPKART_SHIFT_Y, 8);
		position.put(KEY.RACING_POPKART_PLUS_SPEED_X, 261);
		position.put(KEY.RACING_POPKART_PLUS_SPEED_Y, 499);
		position.put(KEY.RACING_POPKART_MINUS_SPEED_X, 110);
		position.put(KEY.RACING_POPKART_MINUS_SPEED_Y, 499);
		
		/**
		 * <p>need for speed mode</p>
		 */
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM6_X, 167);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM6_Y, 182);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM8_X, 167);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM8_Y, 334);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM2_X, 225);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM2_Y, 182);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM4_X, 225);
		position.put(KEY.RACING_NEED_FOR_SPEED_NUM4_Y, 334);
		position.put(KEY.RACING_NEED_FOR_SPEED_C_X, 110);
		position.put(KEY.RACING_NEED_FOR_SPEED_C_Y, 256);
		position.put(KEY.RACING_NEED_FOR_SPEED_COMPRESSION_X, 109);
		position.put(KEY.RACING_NEED_FOR_SPEED_COMPRESSION_Y, 24);
		position.put(KEY.RACING_NEED_FOR_SPEED_DRIFTING_X, 260);
		position.put(KEY.RACING_NEED_FOR_SPEED_DRIFTING_Y, 24);
		position.put(KEY.RACING_NEED_FOR_SPEED_BRAKE_X, 109);
		position.put(KEY.RACING_NEED_FOR_SPEED_BRAKE_Y, 499);
		position.put(KEY.RACING_NEED_FOR_SPEED_THROTTLE_X, 260);
		position.put(KEY.RACING_NEED_FOR_SPEED_THROTTLE_Y, 499);
		
		/**
		 * <p>stick</p>
		 * common
		 * */
		position.put(KEY.STICK_ICON_X, 395);
		position.put(KEY.STICK_ICON_Y, 0);
		// goto mouse&keyboard
		position.put(KEY.STICK_GOTO_MOUKEY_X, 158);
		position.put(KEY.STICK_GOTO_MOUKEY_Y, 41);
		// ab cutover
		position.put(KEY.STICK_AB_CUTOVER_X, 335);
		position.put(KEY.STICK_AB_CUTOVER_Y, 41);
		
		/**
		 * A
		 */
		// A button
		position.put(KEY.STICK_A_X, 38);
		position.put(KEY.STICK_A_Y, 100);
		// B button
		position.put(KEY.STICK_B_X, 267);
		position.put(KEY.STICK_B_Y, 100);
		// up
		position.put(KEY.STICK_UP_X, 179);
		position.put(KEY.STICK_UP_Y, 191);
		// down
		position.put(KEY.STICK_DOWN_X, 179);
		position.put(KEY.STICK_DOWN_Y, 374);
		// left
		position.put(KEY.STICK_LEFT_X, 32);
		position.put(KEY.STICK_LEFT_Y, 287);
		// right
		position.put(KEY.STICK_RIGHT_X, 325);
		position.put(KEY.STICK_RIGHT_Y, 287);
		// home
		position.put(KEY.STICK_HOME_X, 160);
		position.put(KEY.STICK_HOME_Y, 515);
		// plus
		position.put(KEY.STICK_PLUS_X, 320);
		position.put(KEY.STICK_PLUS_Y, 515);
		// minus
		position.put(KEY.STICK_MINUS_X, 0);
		position.put(KEY.STICK_MINUS_Y, 515);
		// L light
		position.put(KEY.STICK_LLIGHT_X, 22);
		position.put(KEY.STICK_LLIGHT_Y, 575);
		// R light
		position.put(KEY.STICK_RLIGHT_X, 86);
		position.put(KEY.STICK_RLIGHT_Y, 575);
		// return home
		position.put(KEY.STICK_RETURN_HOME_X, 280);
		position.put(KEY.STICK_RETURN_HOME_Y, 582);
		
		// Returns the filled field; from then on getPosition reads from this map.
		return position;
	}
	
}

/*
 * Turns Android key events into one-character key frames and writes them straight to a data
 * service, choosing the wifi or bluetooth frame layout by the service's class. A static block
 * fills two 256-entry tables keyed by Android keycode, one for plain characters and one for Shift
 * characters. Both write methods share the static Shift and Alt flags: pressing a key only updates
 * those flags, and a character is sent when a key is released. With Alt held, a few fixed
 * characters replace the table lookups.
 */
package com.gardetia.util;

import android.view.KeyEvent;

import com.gardetia.service.DataService;
import com.gardetia.service.bluetooth.DataServiceImpl;

/**
 * 键盘操作类。
 *
 */
public class Keyborad {
	/** 音量-*/
	public static final byte KEYCODE_VOLUME_MINUS = 1;
	/** 音量+*/
	public static final byte KEYCODE_VOLUME_PLUS = 2;
	/** 关闭音量*/
	public static final byte KEYCODE_VOLUME_MUTE = 3;
	/** 上一个视频*/
	public static final byte KEYCODE_VIDEO_PREV = 4;
	/** 下一个视频*/
	public static final byte KEYCODE_VIDEO_NEXT = 5;
	/** 播放视频*/
	public static final byte KEYCODE_VIDEO_START = 6;
	/** 停止视频*/
	public static final byte KEYCODE_VIDEO_STOP = 7;
	
	public static final byte KEYCODE_BACKSPACE = 8;
	/** 回车键*/
	public static final byte KEYCODE_ENTER = 13;
	/** ESC键*/
	public static final byte KEYCODE_ESC = 14;
	/** 删除键*/
	public static final byte KEYCODE_DEL = 15;
	/** 向下翻页*/
	public static final byte KEYCODE_PAGE_DOWN = 16;
	/** 向上翻页*/
	public static final byte KEYCODE_PAGE_UP = 17;
	
	/** 主页*/
	public static final byte KEYCODE_HOME = 18;
	/** 结束键*/
	public static final byte KEYCODE_END = 19;
	
	public static final byte KEYCODE_NUM0 = 20;
	public static final byte KEYCODE_NUM1 = 21;
	public static final byte KEYCODE_NUM2 = 22;
	public static final byte KEYCODE_NUM3 = 23;
	public static final byte KEYCODE_NUM4 = 24;
	public static final byte KEYCODE_NUM5 = 25;
	public static final byte KEYCODE_NUM6 = 26;
	public static final byte KEYCODE_NUM7 = 27;
	public static final byte KEYCODE_NUM8 = 28;
	public static final byte KEYCODE_NUM9 = 29;
	
	/* 0xA1-0xA4,保留给特殊功能*/
	/** 向左*/
	public static final byte KEYCODE_LEFT = (byte) 0xA1;
	/**
	 * The (byte) casts keep the 0xA0 to 0xA4 bit patterns, which read as negative Java bytes; for
	 * example, 0xA2 is -94.
	 */
	public static final byte KEYCODE_RIGHT = (byte) 0xA2; //右
	public static final byte KEYCODE_UP = (byte) 0xA3; //上
	public static final byte KEYCODE_DOWN = (byte) 0xA4; //下
	public static final byte KEYCODE_F5 = (byte) 0xA0; // F5 
	
	/** CTRL键** */
	public static final byte KEYCODE_CTRL = 0xA;
	/** SHIFT键 **/
	public static final byte KEYCODE_SHIFT = 0xB;
	public static final byte KEYCODE_ALT = 0xC;
	
	private static boolean shiftKeyDown = false;//shift键按下去之后是true，抬起来之后是false。
	/**
	 * Set while left Alt is held. Together with shiftKeyDown, it selects which mapping a released
	 * key uses in both write methods. The right-hand Shift and Alt keys change neither flag.
	 */
	private static boolean specialKeyDown = false;
	
	/**
	 * Lookup tables indexed by Android keycode. alphaTable holds unshifted characters and
	 * shiftAlphaTable holds Shift characters. Any entry that is not set stays 0, so an unmapped key
	 * sends a 0 byte.
	 */
	public static byte[] alphaTable = new byte[256];//此功能是为了按键弹起时，数组索引为keycode.
	/**
	 * Both tables are indexed directly by getKeyCode(), so a keycode of 256 or more would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] shiftAlphaTable = new byte[256];
	
	static {
	
		for (int i = 0; i < 256; i++) {
			alphaTable[i] = 0;
			shiftAlphaTable[i] = 0;
		}

		// Digits, letters and punctuation map to their ASCII byte values; for example, KEYCODE_A
		// maps to 0x61.
		alphaTable[KeyEvent.KEYCODE_0] = (byte) '0';
		alphaTable[KeyEvent.KEYCODE_1] = (byte) '1';
		alphaTable[KeyEvent.KEYCODE_2] = (byte) '2';
		alphaTable[KeyEvent.KEYCODE_3] = (byte) '3';
		alphaTable[KeyEvent.KEYCODE_4] = (byte) '4';
		alphaTable[KeyEvent.KEYCODE_5] = (byte) '5';
		alphaTable[KeyEvent.KEYCODE_6] = (byte) '6';
		alphaTable[KeyEvent.KEYCODE_7] = (byte) '7';
		alphaTable[KeyEvent.KEYCODE_8] = (byte) '8';
		alphaTable[KeyEvent.KEYCODE_9] = (byte) '9';

		alphaTable[KeyEvent.KEYCODE_A] = (byte) 'a';
		alphaTable[KeyEvent.KEYCODE_B] = (byte) 'b';
		alphaTable[KeyEvent.KEYCODE_C] = (byte) 'c';
		alphaTable[KeyEvent.KEYCODE_D] = (byte) 'd';
		alphaTable[KeyEvent.KEYCODE_E] = (byte) 'e';
		alphaTable[KeyEvent.KEYCODE_F] = (byte) 'f';
		alphaTable[KeyEvent.KEYCODE_G] = (byte) 'g';
		alphaTable[KeyEvent.KEYCODE_H] = (byte) 'h';
		alphaTable[KeyEvent.KEYCODE_I] = (byte) 'i';
		alphaTable[KeyEvent.KEYCODE_J] = (byte) 'j';
		alphaTable[KeyEvent.KEYCODE_K] = (byte) 'k';
		alphaTable[KeyEvent.KEYCODE_L] = (byte) 'l';
		alphaTable[KeyEvent.KEYCODE_M] = (byte) 'm';
		alphaTable[KeyEvent.KEYCODE_N] = (byte) 'n';
		alphaTable[KeyEvent.KEYCODE_O] = (byte) 'o';
		alphaTable[KeyEvent.KEYCODE_P] = (byte) 'p';
		alphaTable[KeyEvent.KEYCODE_Q] = (byte) 'q';
		alphaTable[KeyEvent.KEYCODE_R] = (byte) 'r';
		alphaTable[KeyEvent.KEYCODE_S] = (byte) 's';
		alphaTable[KeyEvent.KEYCODE_T] = (byte) 't';
		alphaTable[KeyEvent.KEYCODE_U] = (byte) 'u';
		alphaTable[KeyEvent.KEYCODE_V] = (byte) 'v';
		alphaTable[KeyEvent.KEYCODE_W] = (byte) 'w';
		alphaTable[KeyEvent.KEYCODE_X] = (byte) 'x';
		alphaTable[KeyEvent.KEYCODE_Y] = (byte) 'y';
		alphaTable[KeyEvent.KEYCODE_Z] = (byte) 'z';

		// Shift letters map to the upper-case ASCII bytes. Digit keys with no Shift entry below,
		// such as KEYCODE_2, send 0 when pressed with Shift.
		shiftAlphaTable[KeyEvent.KEYCODE_A] = (byte) 'A';
		shiftAlphaTable[KeyEvent.KEYCODE_B] = (byte) 'B';
		shiftAlphaTable[KeyEvent.KEYCODE_C] = (byte) 'C';
		shiftAlphaTable[KeyEvent.KEYCODE_D] = (byte) 'D';
		shiftAlphaTable[KeyEvent.KEYCODE_E] = (byte) 'E';
		shiftAlphaTable[KeyEvent.KEYCODE_F] = (byte) 'F';
		shiftAlphaTable[KeyEvent.KEYCODE_G] = (byte) 'G';
		shiftAlphaTable[KeyEvent.KEYCODE_H] = (byte) 'H';
		shiftAlphaTable[KeyEvent.KEYCODE_I] = (byte) 'I';
		shiftAlphaTable[KeyEvent.KEYCODE_J] = (byte) 'J';
		shiftAlphaTable[KeyEvent.KEYCODE_K] = (byte) 'K';
		shiftAlphaTable[KeyEvent.KEYCODE_L] = (byte) 'L';
		shiftAlphaTable[KeyEvent.KEYCODE_M] = (byte) 'M';
		shiftAlphaTable[KeyEvent.KEYCODE_N] = (byte) 'N';
		shiftAlphaTable[KeyEvent.KEYCODE_O] = (byte) 'O';
		shiftAlphaTable[KeyEvent.KEYCODE_P] = (byte) 'P';
		shiftAlphaTable[KeyEvent.KEYCODE_Q] = (byte) 'Q';
		shiftAlphaTable[KeyEvent.KEYCODE_R] = (byte) 'R';
		shiftAlphaTable[KeyEvent.KEYCODE_S] = (byte) 'S';
		shiftAlphaTable[KeyEvent.KEYCODE_T] = (byte) 'T';
		shiftAlphaTable[KeyEvent.KEYCODE_U] = (byte) 'U';
		shiftAlphaTable[KeyEvent.KEYCODE_V] = (byte) 'V';
		shiftAlphaTable[KeyEvent.KEYCODE_W] = (byte) 'W';
		shiftAlphaTable[KeyEvent.KEYCODE_X] = (byte) 'X';
		shiftAlphaTable[KeyEvent.KEYCODE_Y] = (byte) 'Y';
		shiftAlphaTable[KeyEvent.KEYCODE_Z] = (byte) 'Z';

		// Android's DEL key sends '\b', and ENTER sends a carriage return (0x0D).
		alphaTable[KeyEvent.KEYCODE_DEL] = (byte) '\b';
		alphaTable[KeyEvent.KEYCODE_TAB] = (byte) '\t';
		alphaTable[KeyEvent.KEYCODE_ENTER] = (byte) '\r';
		alphaTable[KeyEvent.KEYCODE_SPACE] = (byte) ' ';
		alphaTable[KeyEvent.KEYCODE_PERIOD] = (byte) '.';
		alphaTable[KeyEvent.KEYCODE_COMMA] = (byte) ',';

		// Symbols that Android gives their own keycodes (AT, POUND, STAR, PLUS) go in alphaTable.
		// Symbols typed as Shift plus a digit go in shiftAlphaTable under that digit's keycode.
		shiftAlphaTable[KeyEvent.KEYCODE_1] = (byte) '!';
		alphaTable[KeyEvent.KEYCODE_AT] = (byte) '@';
		alphaTable[KeyEvent.KEYCODE_POUND] = (byte) '#';
		shiftAlphaTable[KeyEvent.KEYCODE_4] = (byte) '$';
		shiftAlphaTable[KeyEvent.KEYCODE_5] = (byte) '%';
		shiftAlphaTable[KeyEvent.KEYCODE_6] = (byte) '^';
		shiftAlphaTable[KeyEvent.KEYCODE_7] = (byte) '&';
		alphaTable[KeyEvent.KEYCODE_STAR] = (byte) '*';
		shiftAlphaTable[KeyEvent.KEYCODE_9] = (byte) '(';
		shiftAlphaTable[KeyEvent.KEYCODE_0] = (byte) ')';

		alphaTable[KeyEvent.KEYCODE_MINUS] = (byte) '-';

		alphaTable[KeyEvent.KEYCODE_PLUS] = (byte) '+';
		// Some keys have entries in both tables; for example, APOSTROPHE sends ' on its own and "
		// with Shift.
		alphaTable[KeyEvent.KEYCODE_APOSTROPHE] = (byte) '\'';
		shiftAlphaTable[KeyEvent.KEYCODE_APOSTROPHE] = (byte) '"';
		alphaTable[KeyEvent.KEYCODE_SEMICOLON] = (byte) ';';// 分号
		shiftAlphaTable[KeyEvent.KEYCODE_PERIOD] = (byte) ':';// 冒号
		alphaTable[KeyEvent.KEYCODE_SLASH] = (byte) '/';
		alphaTable[KeyEvent.KEYCODE_RIGHT_BRACKET] = (byte) '?';
		alphaTable[KeyEvent.KEYCODE_GRAVE] = (byte) '`';// 反引号
		shiftAlphaTable[KeyEvent.KEYCODE_GRAVE] = (byte) '~';
		alphaTable[KeyEvent.KEYCODE_BACKSLASH] = (byte) '\\';// 反斜杠
		shiftAlphaTable[KeyEvent.KEYCODE_BACKSLASH] = (byte) '|';
		alphaTable[KeyEvent.KEYCODE_LEFT_BRACKET] = (byte) '['; // 左中括号
		shiftAlphaTable[KeyEvent.KEYCODE_LEFT_BRACKET] = (byte) '{';		
		shiftAlphaTable[KeyEvent.KEYCODE_MINUS] = (byte) '_';
		alphaTable[KeyEvent.KEYCODE_EQUALS] = (byte) '=';
		shiftAlphaTable[KeyEvent.KEYCODE_EQUALS] = (byte) '+';
	}

	/**
	 * 处理手机键盘的按键事件，按键松开后写数据到DataService。
	 */
	public static void writeKeyCodeData(KeyEvent keyEvent, DataService dataService) {
		// The class check uses the bluetooth DataServiceImpl imported above, so every other
		// service type, the wifi one included, gets the five-byte frame built here. With a null
		// service the call does nothing, and the flags are not updated either.
		if (dataService != null) {
			if (dataService instanceof DataServiceImpl) {
				Keyborad.writeBluetoothKeyCodeData(keyEvent, dataService);
			}else{
				byte[] keyCodeData = null;
				
				// Only ACTION_DOWN and ACTION_UP are handled; other actions change nothing and
				// send nothing.
				switch (keyEvent.getAction()) {
				case KeyEvent.ACTION_DOWN:
					// A key press never sends anything; it only records left Shift or left Alt as
					// held.
					if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT) {
						shiftKeyDown = true;
					} else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT) {
						specialKeyDown = true;
					}
					break;
				case KeyEvent.ACTION_UP:
					if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT) {
						shiftKeyDown = false;
					} else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT) {
						specialKeyDown = false;
					} else {
						// Frame layout: 2B 2B 09 01 char.
						keyCodeData = new byte[5];
						keyCodeData[0] = 0x2B;
						keyCodeData[1] = 0x2B;
						keyCodeData[2] = DataSender.DATA_TYPE_KEY;
						keyCodeData[3] = 0x01;// 数据长度
						
						// With Alt held and Shift not held, only A (as ']'), Z (as '<') and X (as
						// '>') are sent; any other key returns without writing.
						if (specialKeyDown && !shiftKeyDown) {
							if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_A) {
								keyCodeData[4] = ']';
							} else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_Z) {
								keyCodeData[4] = '<';
							} else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_X) {
								keyCodeData[4] = '>';
							} else {
								return;
							}
						} else if (specialKeyDown && shiftKeyDown) {
							if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_J) {
								keyCodeData[4] = '}';
							} else {
								return;
							}
						} else if (shiftKeyDown && !specialKeyDown) {
							// Shift lookups use shiftAlphaTable, so a key with no Shift entry sends 0.
							keyCodeData[4] = shiftAlphaTable[keyEvent.getKeyCode()];						
						} else{
							// With no modifier held, the plain table is used: KEYCODE_A gives 'a'
							// (0x61), so the frame is 2B 2B 09 01 61.
							keyCodeData[4] = alphaTable[keyEvent.getKeyCode()];
						}
						// Written straight to the service whatever its connection state, unlike
						// DataSender.send(byte[]).
						dataService.write(keyCodeData);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Bluetooth counterpart of the frame above, nine bytes long: 2B 2B 09 00 01 00 char 0D 0A. It
	 * reads and updates the same Shift and Alt flags, so both methods see one modifier state. The
	 * caller must pass a non-null service.
	 */
	public static void writeBluetoothKeyCodeData(KeyEvent keyEvent, DataService dataService) {
		byte[] keyCodeData = null;
		
		switch (keyEvent.getAction()) {
		case KeyEvent.ACTION_DOWN:
			if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT) {
				shiftKeyDown = true;
			} else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT) {
				specialKeyDown = true;
			}
			break;
		case KeyEvent.ACTION_UP:
			if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT) {
				shiftKeyDown = false;
			} else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT) {
				specialKeyDown = false;
			} else {
				keyCodeData = new byte[9];
				keyCodeData[0] = 0x2B;
				keyCodeData[1] = 0x2B;
				keyCodeData[2] = DataSender.DATA_TYPE_KEY;
				keyCodeData[3] = 0;
				keyCodeData[4] = 0x01;// 数据长度
				keyCodeData[5] = 0;
				
				// Uses the same Alt and Shift mapping as writeKeyCodeData, so a change to one must
				// be repeated in the other.
				if (specialKeyDown && !shiftKeyDown) {
					if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_A) {
						keyCodeData[6] = ']';
					} else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_Z) {
						keyCodeData[6] = '<';
					} else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_X) {
						keyCodeData[6] = '>';
					} else {
						return;
					}
				} else if (specialKeyDown && shiftKeyDown) {
					if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_J) {
						keyCodeData[6] = '}';
					} else {
						return;
					}
				} else if (shiftKeyDown && !specialKeyDown) {
					keyCodeData[6] = shiftAlphaTable[keyEvent.getKeyCode()];						
				} else{
					keyCodeData[6] = alphaTable[keyEvent.getKeyCode()];
				}
		
				// CR LF closes the frame; for example, Shift+A gives 2B 2B 09 00 01 00 41 0D 0A.
				keyCodeData[7] = 0x0D;
				keyCodeData[8] = 0x0A;
				dataService.write(keyCodeData);
				break;
			}
		}
	}
}

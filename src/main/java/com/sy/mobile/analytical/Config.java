package com.sy.mobile.analytical;

/** 语音识别设置 */
public class Config {
	public static int CURRENT_PROP = 20000;// 输入法模式
	public static boolean SHOW_VOL = true;// 音量反馈
	public static boolean PLAY_START_SOUND = true;// 开始提示音
	public static boolean PLAY_END_SOUND = true;// 结束提示音

	public static String getCurrentLanguage() {
		return "cmn-Hans-CN";// 普通话
	}

}

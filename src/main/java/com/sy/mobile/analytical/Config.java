/*
 * Static speech-recognition settings: the recognition scene, volume feedback, and start and end
 * sounds, with the language fixed to Mandarin.
 */
package com.sy.mobile.analytical;

/** 语音识别设置 */
public class Config {
	public static int CURRENT_PROP = 1;// 识别场景
	public static boolean SHOW_VOL = true;// 音量反馈
	public static boolean PLAY_START_SOUND = true;// 开始提示音
	public static boolean PLAY_END_SOUND = true;// 结束提示音

	public static String getCurrentLanguage() {
		return "zh-CN";// 普通话
	}

}

// 代用品：替代百度语音识别 SDK 的识别客户端（原 SDK 在此拿不到）。
// 按应用的调用方式自写：这里没有麦克风和云端，所说的话以文字经 hear() 送入。
// 所有回调都在调用者线程上同步发出。
package com.baidu.voicerecognition.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VoiceRecognitionClient {

	// 状态码：开始、识别完成、已取消
	private static final int STATUS_START = 0;
	private static final int STATUS_FINISH = 5;
	private static final int STATUS_CANCEL = 61440;
	// 错误：没听到话
	private static final int ERROR_TYPE_SPEECH = 1;
	private static final int ERROR_NO_SPEECH = 2;

	private static VoiceRecognitionClient instance;

	private VoiceClientStatusChangeListener listener;
	private String apiKey;
	private String secretKey;
	private String heard;

	private VoiceRecognitionClient() {
	}

	// 全局只有一个实例
	public static synchronized VoiceRecognitionClient getInstance(Context context) {
		if (instance == null) {
			instance = new VoiceRecognitionClient();
		}
		return instance;
	}

	/**
	 * The keys are only stored and are read by no other method in this stub, while the real SDK
	 * uses them for authorization with its cloud service.
	 */
	public void setTokenApis(String apiKey, String secretKey) {
		this.apiKey = apiKey;
		this.secretKey = secretKey;
	}

	// 开始识别：成功返回 0；已有识别在进行则返回 -1，不回调
	public int startVoiceRecognition(VoiceClientStatusChangeListener l, VoiceRecognitionConfig config) {
		if (listener != null || l == null) {
			return -1;
		}
		listener = l;
		heard = null;
		l.onClientStatusChange(STATUS_START, null);
		return 0;
	}

	// 仅供测试或 README 示例调用：代替麦克风，把用户说的一句话送进来
	public void hear(String sentence) {
		if (listener != null) {
			heard = sentence;
		}
	}

	// 说完了：有话则报告结果，否则报错
	public void speakFinish() {
		VoiceClientStatusChangeListener l = listener;
		String s = heard;
		reset();
		if (l == null) {
			return;
		}
		if (s == null || s.length() == 0) {
			l.onError(ERROR_TYPE_SPEECH, ERROR_NO_SPEECH);
			return;
		}
		List<Candidate> words = new ArrayList<Candidate>();
		words.add(new Candidate(s));
		List<List<Candidate>> result = new ArrayList<List<Candidate>>();
		result.add(words);
		l.onClientStatusChange(STATUS_FINISH, result);
	}

	// 取消识别
	public void stopVoiceRecognition() {
		VoiceClientStatusChangeListener l = listener;
		reset();
		if (l != null) {
			l.onClientStatusChange(STATUS_CANCEL, null);
		}
	}

	// 没有麦克风，音量总是 0
	public int getCurrentDBLevelMeter() {
		return 0;
	}

	private void reset() {
		listener = null;
		heard = null;
	}

	public interface VoiceClientStatusChangeListener {
		void onClientStatusChange(int status, Object result);

		void onNetworkStatusChange(int status, Object obj);

		void onError(int errorType, int errorCode);
	}
}

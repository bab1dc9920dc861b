/*
 * Wraps the voice recognition client and reports its progress to one registered onVoiceReply. The
 * constructor sets the API keys, and onStartListening builds a config and starts recognition.
 * Status callbacks from the inner listener are passed on through onReply. While recognition runs,
 * a handler polls the input level and reports it through onCurrent. setReply must be called before
 * starting, because the failure and status paths call vr directly.
 */
package com.sy.mobile.analytical;

import android.content.Context;
import android.os.Handler;
import android.widget.EditText;

import com.baidu.voicerecognition.android.Candidate;
import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import com.baidu.voicerecognition.android.VoiceRecognitionConfig;
import com.example.tools.R;

import java.util.List;

public class ApiSpeech {

	// 语音识别SDK:
	private VoiceRecognitionClient mASREngine;
	private static final int POWER_UPDATE_INTERVAL = 100;
	/**
	 * Set on status 0 and cleared on status 5, 61440 or an error; the volume polling loop stops
	 * once it is false.
	 */
	private boolean isRecognition = false;
	private MyVoiceRecogListener mListener = new MyVoiceRecogListener();
	private Handler mHandler = new Handler();
	private EditText mResult = null;
	onVoiceReply vr;

	public ApiSpeech(String api_key, String secret_key, Context context) {
		mASREngine = VoiceRecognitionClient.getInstance(context);
		mASREngine.setTokenApis(api_key, secret_key);
	}

	public void setReply(onVoiceReply vr) {
		this.vr = vr;
	}

	public boolean onStartListening() {
		VoiceRecognitionConfig config = new VoiceRecognitionConfig();
		config.setProp(Config.CURRENT_PROP);
		config.setLanguage(Config.getCurrentLanguage());
		// 开放短信查询语音命令,需提供联系人列表
		config.enableContacts();
		config.enableVoicePower(Config.SHOW_VOL); // 音量反馈。
		if (Config.PLAY_START_SOUND) {
			config.enableBeginSoundEffect(R.raw.bdspeech_recognition_start);
		}
		if (Config.PLAY_END_SOUND) {
			config.enableEndSoundEffect(R.raw.bdspeech_speech_end);
		}
		config.setSampleRate(8000);
		// A non-zero code means recognition did not start, so the listener gets status -1 and the
		// method returns false.
		int code = mASREngine.startVoiceRecognition(mListener, config);
		if (code != 0)
			vr.onReply("启动失败", -1);
		return code == 0;
	}

	public boolean onCancel() {
		mASREngine.stopVoiceRecognition();
		return true;
	}

	public boolean onStopListening() {
		mASREngine.speakFinish();
		return true;
	}

	// 识别进行中时定时轮询当前音量
	private Runnable mUpdateVolume = new Runnable() {
		@Override
		public void run() {
			if (isRecognition) {
				vr.onCurrent(mASREngine.getCurrentDBLevelMeter());
				// Removing before posting keeps at most one poll pending, so a restart does not
				// stack polling loops.
				mHandler.removeCallbacks(mUpdateVolume);
				mHandler.postDelayed(mUpdateVolume, POWER_UPDATE_INTERVAL);
			}
		}
	};

	/**
	 * A nested list is read as sentences of candidates: the first word of each non-empty sentence
	 * is joined and sent with status 5, so [[a,b],[c]] gives "ac". A flat list sends its first
	 * element's text with status 10. Null, non-list or empty results send nothing.
	 */
	private void updateRecognitionResult(Object result) {
		if (result != null && result instanceof List) {
			List results = (List) result;
			if (results.size() > 0) {
				if (results.get(0) instanceof List) {
					List<List<Candidate>> sentences = (List<List<Candidate>>) result;
					StringBuffer sb = new StringBuffer();
					for (List<Candidate> candidates : sentences) {
						if (candidates != null && candidates.size() > 0) {
							sb.append(candidates.get(0).getWord());
						}
					}
					vr.onReply(sb.toString(), 5);
				} else {
					vr.onReply(results.get(0).toString(), 10);
				}
			}
		}
	}

	class MyVoiceRecogListener implements VoiceRecognitionClient.VoiceClientStatusChangeListener {

		@Override
		public void onClientStatusChange(int status, Object result) {
			// Status 5 stops polling before the result is reported, while status 10 reports a
			// result and polling continues.
			switch (status) {
			case 0:
				// 开始识别，启动音量轮询
				isRecognition = true;
				mHandler.removeCallbacks(mUpdateVolume);
				mHandler.postDelayed(mUpdateVolume, POWER_UPDATE_INTERVAL);
				vr.onReply("", 0);
				break;
			case 2:
				vr.onReply("", 2);
				break;
			case 4:
				vr.onReply("", 4);
				break;
			case 5:
				isRecognition = false;
				updateRecognitionResult(result);
				break;
			case 10:
				updateRecognitionResult(result);
				break;
			case 61440:
				vr.onReply("", 61440);
				isRecognition = false;
				break;
			default:
				break;
			}
		}

		@Override
		public void onNetworkStatusChange(int status, Object obj) {
		}

		@Override
		public void onError(int errorType, int errorCode) {
			// Clearing the flag ends the volume loop at its next tick.
			isRecognition = false;
			vr.onReply("无法解析", -1);
		}
	}

	public interface onVoiceReply {
		void onReply(String reply, int status);

		void onCurrent(long current);
	}

}

/*
 * Checks ApiSpeech against the VoiceRecognitionClient stub, where text arrives through hear() and
 * callbacks run synchronously, by logging each onReply as status:text. A heard sentence gives
 * start 0, then finish 5. A second start gives -1 启动失败, and stopping with nothing heard gives -1
 * 无法解析. Cancel gives 61440.
 */
package com.ralrinex.rcschool;

import static org.junit.Assert.*;

import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import com.sy.mobile.analytical.ApiSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 语音识别 ApiSpeech */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
	/**
	 * Holds every reply in arrival order.
	 */
	List<String> replies = new ArrayList<String>();

	private ApiSpeech speech() {
		ApiSpeech speech = new ApiSpeech("key", "secret", RuntimeEnvironment.getApplication());
		speech.setReply(new ApiSpeech.onVoiceReply() {
			public void onReply(String reply, int status) {
				replies.add(status + ":" + reply);
			}

			public void onCurrent(long current) {
			}
		});
		return speech;
	}

	@Test
	public void givesHeardSentence() {
		ApiSpeech speech = speech();
		assertTrue(speech.onStartListening());
		VoiceRecognitionClient.getInstance(RuntimeEnvironment.getApplication()).hear("打开课表");
		speech.onStopListening();
		assertEquals("[0:, 5:打开课表]", replies.toString());
	}

	@Test
	public void secondStartFailsAndNothingHeardCannotParse() {
		ApiSpeech speech = speech();
		assertTrue(speech.onStartListening());
		assertFalse(speech.onStartListening());
		speech.onStopListening();
		assertEquals("[0:, -1:启动失败, -1:无法解析]", replies.toString());
		speech.onStartListening();
		speech.onCancel();
		assertEquals("61440:", replies.get(replies.size() - 1));
	}
}

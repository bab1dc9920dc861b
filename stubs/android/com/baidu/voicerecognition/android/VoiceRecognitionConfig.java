// 代用品：替代百度语音识别 SDK 的识别配置类（原 SDK 在此拿不到）。
// 按应用的调用方式自写，只记下设置的值。
package com.baidu.voicerecognition.android;

/**
 * Values are only recorded here, while the real SDK applies them to recognition.
 */
public class VoiceRecognitionConfig {

	int prop;
	String language;
	boolean contacts;
	boolean voicePower;
	int beginSound;
	int endSound;
	int sampleRate;

	public void setProp(int prop) {
		this.prop = prop;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void enableContacts() {
		contacts = true;
	}

	public void enableVoicePower(boolean enable) {
		voicePower = enable;
	}

	// 开始提示音的 raw 资源 id
	public void enableBeginSoundEffect(int rawId) {
		beginSound = rawId;
	}

	// 结束提示音的 raw 资源 id
	public void enableEndSoundEffect(int rawId) {
		endSound = rawId;
	}

	public void setSampleRate(int rate) {
		sampleRate = rate;
	}
}

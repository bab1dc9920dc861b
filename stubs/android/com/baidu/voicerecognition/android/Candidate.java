// 代用品：替代百度语音识别 SDK 的识别候选词类（原 SDK 在此拿不到）。
// 按应用的调用方式自写，只保存一个词。
package com.baidu.voicerecognition.android;

public class Candidate {

	private final String word;

	public Candidate(String word) {
		this.word = word;
	}

	public String getWord() {
		return word;
	}
}

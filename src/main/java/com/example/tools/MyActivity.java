/*
 * Base page whose toast helper passes the message and itself, as context, to MyData.showTextToast.
 */
package com.example.tools;

import com.evtaro.data.MyData;

/** 页面基类 */
public class MyActivity extends ToolsMainActivity {

	// 显示提示
	public void showTextToast(String msg) {
		MyData.showTextToast(msg, this);
	}

}

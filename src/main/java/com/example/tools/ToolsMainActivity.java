/*
 * Activity holding one helper that stringifies objects, trimming a trailing ".0".
 */
package com.example.tools;

import android.app.Activity;

public class ToolsMainActivity extends Activity {

	public String isnull(Object ob) {
		String is = "";
		if (ob != null) {
			is = ob.toString();
		}
		int index = is.endsWith(".0") ? is.length() - 2 : -1;// 查出是否以.0结尾
		// A bare ".0" gives index 0 and is kept; "3.0" becomes "3".
		if (index > 0) {
			is = is.substring(0, index);// 去除.0并返回
		}
		return is;
	}

}

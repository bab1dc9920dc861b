package com.example.tools;

import android.app.Activity;

public class ToolsMainActivity extends Activity {

	public String isnull(Object ob) {
		String is = "";
		if (ob != null) {
			is = ob.toString();
		}
		int index = is.indexOf(".0");// 查出是否有.0
		if (index > 0) {
			is = is.substring(0, index);// 去除.0并返回
		}
		return is;
	}

}

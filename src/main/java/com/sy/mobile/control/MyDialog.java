/*
 * Builds a progress dialog with a loading message that cannot be cancelled, so the caller must
 * show it and later dismiss it.
 */
package com.sy.mobile.control;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/** 加载框 */
public class MyDialog {

	public static Dialog createLoadingDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
		dialog.setCancelable(false);
		return dialog;
	}

}

/*
 * QR sign-in page that only shows its layout and closes when the titi view is tapped. It takes the
 * toast helper from MyActivity.
 */
package com.ralrinex.rcschool;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.example.tools.MyActivity;

public class QRSign extends MyActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrsign);
		findViewById(R.id.titi).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titi:
			finish();
			break;
		}
	}

}

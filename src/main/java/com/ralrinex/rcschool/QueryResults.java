/*
 * A search form that opens SignQus with the typed text and the "type" extra passed along from the
 * caller. The field is cleared after each search, and the reset button clears it without
 * searching.
 */
package com.ralrinex.rcschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

public class QueryResults extends Activity implements OnClickListener {

	EditText ssk;
	int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the launching intent has no "type" extra, this defaults to 0, and that 0 is passed on
		// to SignQus.
		type=getIntent().getIntExtra("type", 0);
		setContentView(R.layout.queryresults);
		setView();
	}

	private void setView() {
		ssk=(EditText)findViewById(R.id.ssk);
		findViewById(R.id.titi).setOnClickListener(this);
		findViewById(R.id.cx).setOnClickListener(this);
		findViewById(R.id.cz).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titi:
			finish();
			break;
		case R.id.cx:
			Intent intent=new Intent(this,SignQus.class);
			intent.putExtra("type", type);
			intent.putExtra("cent", ssk.getText().toString());
			startActivity(intent);
			// The text was already read into the intent as a string, so clearing the field does
			// not change the query that was sent.
			ssk.setText("");
			break;
		case R.id.cz:
			ssk.setText("");
			break;
		}
	}

}

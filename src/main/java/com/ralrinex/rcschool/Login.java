/*
 * Logs in with the typed account and password. loginCh stores both in fields and posts them to
 * mblogin with request code 1. On a flag of "1", the callback saves them in the local database
 * with a role code, clears auto-login, copies the client's session id into Data.SID for other
 * screens' Cookie headers, and closes the screen.
 */
package com.ralrinex.rcschool;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.tools.MyActivity;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.ralrinex.config.ChitChatSQL;
import com.ralrinex.data.Data;

import java.util.HashMap;
import java.util.Map;

public class Login extends MyActivity implements View.OnClickListener{
	String zh,mm;
	EditText passwor,zhang;
	ChitChatSQL sql=new ChitChatSQL(this) ;
	HttpDream http=new HttpDream("http://203.0.113.10:82/", this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		setView();
		inten();
	}
	private void setView() {
		passwor=(EditText) findViewById(R.id.passwor);
		zhang=(EditText) findViewById(R.id.zhang);
		findViewById(R.id.titi).setOnClickListener(this);
		findViewById(R.id.login).setOnClickListener(this);
	}
	private void inten() {
		http.setOnTheReturnValue(new HttpDream.Cont() {
			@Override
			public void content(Object content, int no) {
				if(content!=null){
					@SuppressWarnings("unchecked")
					Map<String, String> map = (Map<String, String>) content;
					switch (no) {
					case 1:
						if (map.get("flag") != null && map.get("flag").equals("1")) {
							// A success reply must include a "type" value; the teacher value
							// stores role "1" and anything else stores "2".
							if (map.get("type").equals("教师")) {// 教师
								sql.userInsert(zh, mm, "1");
							} else {
								sql.userInsert(zh, mm, "2");
							}
							Data.autoLogin=false;
							showTextToast(map.get("errorMsg"));
							// This has to happen before other screens build their clients, because
							// each reads Data.SID only once during setup.
							Data.SID=http.getSid();
							finish();
						}else{
							showTextToast("登录失败");
						}
						break;

					default:
						break;
					}
				}else{
					showTextToast("登录失败");
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titi:
			finish();
			break;
		case R.id.login:
			loginCh();
			break;
		default:
			break;
		}
	}
	private void loginCh(){
		// Kept in fields so the callback saves the same values that were submitted.
		zh=zhang.getText().toString();
		mm=passwor.getText().toString();
		Map<String,String> map=new HashMap<String, String>();
		map.put("username", zh);
		map.put("password", mm);
		http.getData("dl", "mblogin", map, 1, MyDialog.createLoadingDialog(this), 1);
	}	
}

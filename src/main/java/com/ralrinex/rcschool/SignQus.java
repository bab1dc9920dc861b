/*
 * Shows a server-fetched list for the "cent" value and "type" flag passed in the launching intent.
 * onCreate binds the views, sets up the adapter, response callback and session cookie, then sends
 * the request, so the callback is in place before any reply arrives. A reply with a "content"
 * entry replaces the adapter's rows; otherwise a toast is shown. Tapping the titi view closes the
 * screen.
 */
package com.ralrinex.rcschool;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.tools.MyActivity;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.ralrinex.adapter.SignQusAdapter;
import com.ralrinex.data.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SignQus extends MyActivity implements View.OnClickListener{
    ListView cainilv;
    List<Map<String,String>> list=new ArrayList<Map<String, String>>();
    HttpDream http=new HttpDream("http://203.0.113.10:82/", this);
    SignQusAdapter sqa;
    int type = 0;
    String cent="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signqus);
        // Falls back to 0 when the intent carries no "type" extra.
        type=getIntent().getIntExtra("type",0);
        cent=getIntent().getStringExtra("cent");
        setView();
        inte();
        getData();
    }

    private void setView() {
        cainilv = (ListView) findViewById(R.id.cainilv);
        findViewById(R.id.titi).setOnClickListener(this);
    }

    private void inte() {
        sqa=new SignQusAdapter(this,list,type);
        cainilv.setAdapter(sqa);
        http.setOnTheReturnValue(new HttpDream.Cont() {
            @Override
            public void content(Object content, int no) {
                // A null reply, or one without a "content" key, counts as a failure.
                if (content!=null && ((Map<String, Object>) content).get("content")!=null) {
                    Map<String,Object> mm= (Map<String, Object>) content;
                    sqa.setList((List<Map<String, String>>) mm.get("content"));
                }else{
                    showTextToast("获取信息失败");
                }
            }
        });
        // Sends the stored session id from Data.SID as a JSESSIONID cookie.
        http.addHead(1,"Cookie","JSESSIONID="+ Data.SID);
    }
    private void getData() {
        // Appends cent to the request path.
        http.getData("cjcx","stu/cjlist/"+cent, null,1, MyDialog.createLoadingDialog(this),1);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titi:
                finish();
                break;
        }
    }
}

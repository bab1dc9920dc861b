/*
 * Static helpers and shared state used across screens: the server base address, the session id and
 * auto-login flag written after a successful login, null-tolerant converters from Object to
 * String, double and int, a login check backed by the stored user row, and a millisecond-timestamp
 * formatter.
 */
package com.ralrinex.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralrinex.config.ChitChatSQL;
import com.ralrinex.rcschool.Login;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据借口
 * */
public class Data {
	public static final String ip = "http://203.0.113.79:82/";
	public static final  int Mos=1;
	public static final  int Mon=2;
	public static final  int Mog =3;
	public static String SID = "";
	public static Map<String, String> mainMap = new HashMap<String, String>();
	public static boolean autoLogin = true;
	public static final int ISList=1;
	public static final int NSList=2;
	
	// 将对象转成字符串
	public static String mToString(Object obj) {
		return obj == null ? "" : obj.toString();
	}
	public static Double mToDouble(Object obj){
		return obj == null ? 0: Double.valueOf(mToString(obj));
	}
	/**
	 * Returns 0 for null and for text Integer.parseInt rejects, e.g. "12" gives 12 and "1.5" gives
	 * 0.
	 */
	public static int mToInt(Object obj) {
		int ks = 0;
		if (obj == null) {
			ks = 0;
		}else {
			try {
				//格式化数
				ks = Integer.parseInt(Data.mToString(obj));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return ks;
	}
	/**
	 * 判断是否登录
	 * */
	public static boolean isLog(final Context context){
		boolean flag = false;
		ChitChatSQL k = new ChitChatSQL(context);
		Map<String,String> map = k.userInformation();
		// The method returns false right after showing the dialog; choosing to log in only opens
		// the Login screen, so the result never reflects the dialog choice.
		if(map.size()>0){//已登录
			flag =true;
		}else{
			new AlertDialog.Builder(context)
			.setTitle("提示")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setMessage("此操作需要登录，现在登录吗？")
			.setPositiveButton("登录",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							context.startActivity(new Intent(context,Login.class));
						}
					})
			.setNegativeButton("关闭",new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
		}
		return flag;
	}
	//时间戳转化
	public static String zTimer(Object str){
		String time = "";
		try {
			// Expects epoch milliseconds as text and formats in the device time zone, so "0" gives
			// 1970-01-01 in UTC; null or non-numeric input leaves "".
			Date da = new Date(Long.parseLong((Data.mToString(str))));
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			 time= sdf.format(da);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return time;
		
	}
	public static void creMap(){
		mainMap.put("", "");
		mainMap.put("", "");
		mainMap.put("", "");
		mainMap.put("", "");
	}
}

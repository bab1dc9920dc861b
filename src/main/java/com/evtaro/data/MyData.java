package com.evtaro.data;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**  描述：   自由定义数据   */
public class MyData {
	/**
	 * One Toast shared by every showTextToast call. It keeps the context it was first created
	 * with.
	 */
	private static Toast toast = null; 


	

/**
 * 将Obejct类型转换String
 * @param obj   Obejct类型
 * @return  String    返回String类型
 */
	public static String mToString(Object obj){
		return obj == null ? "" : obj.toString();
	}
/**
 * 将Obejct类型转换Double
 * @param obj			Obejct类型
 * @return Double
 */
	public static Double mToDouble(Object obj){
		// Only null maps to 0.0. Any other value whose text is not a number makes Double.valueOf
		// throw NumberFormatException.
		return obj == null ? 0.0 : Double.valueOf(mToString(obj));
	}
/**
 * 将Obejct类型转换int
 * @param obj				Obejct类型
 * @return int
 */
	public static int mToInt(Object obj){
		int i = 0;
		if(obj ==null){ 
			i = 0;
		}else{
			try {
				// Text that is not a plain integer, such as "3.5" or "", is logged and yields 0.
				i = Integer.parseInt(mToString(obj));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return i;
	}
/**
 * 格式化时间显示
 * @param ms
 * @return
 */
 	public static String formatTime(Long ms) {
		// Example: 90061001 ms is 1 day, 1 hour, 1 minute, 1 second and 1 ms, giving "1天1小时1分1秒".
		// ms must not be null.
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		Integer dd = hh * 24;
		Long day = ms / dd;
		Long hour = (ms - day * dd) / hh;
		Long minute = (ms - day * dd - hour * hh) / mi;
		Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

		StringBuffer sb = new StringBuffer();
		// Zero units are left out, so any value under 1000 ms gives an empty string.
		if(day > 0) {
			sb.append(day+"天");
		}
		if(hour > 0) {
			sb.append(hour+"小时");
		}
		if(minute > 0) {
			sb.append(minute+"分");
		}
		if(second > 0) {
			sb.append(second+"秒");
		}
		if(milliSecond > 0) {
			// 毫秒不显示
		}

		return sb.toString();
	}
 	
/**
 * 切掉double类型中 .0
 * @param value
 * @return
 */
 	public static String cutting(Object value){
 		String i = "";
 		if(value != null){
 			i = value.toString();
 	 		// Only a trailing ".0" is cut: "12.0" becomes "12" and "12.50" stays as it is. null
 	 		// gives "".
 	 		int ii = i.endsWith(".0") ? i.length() - 2 : -1;
 	 		if(ii >= 0){
 	 			i = i.substring(0, ii);
 	 		}
 		}
 		
 		return i;
 	}

/**
 * 显示提示，复用同一个 Toast
 * @param msg
 * @param context
 */
 		public static void showTextToast(String msg,Context context){ 
			    // Reusing one Toast makes quick repeated calls replace the text instead of
			    // queueing several toasts.
			    if(toast==null){//判断toast是否存在 不存在 创建  
			      toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);//创建
			    }else{   
			      toast.setText(msg);//修改文字        
			    }   
			    toast.show();//显示  
			   }
 		
 		public static void getAddr(Activity cont){
 			
 			
 		} 
 		
 				
 		
}

/*
 * Builds URL-encoded key=value strings, encoding values as UTF-8 and leaving keys as given.
 */
package com.ant.health.util.network;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class StringRequestUtil {
  private StringBuilder mStringBuilder;

  public StringRequestUtil() {
    mStringBuilder = new StringBuilder();
  }

  public StringRequestUtil(String mString) {
    mStringBuilder = new StringBuilder(mString);
  }

  /**
   * Prefixes each pair with "&": new StringRequestUtil("a=1") then add("b", "x y") gives
   * "a=1&b=x+y", since URLEncoder turns a space into a plus.
   */
  public void add(String key, String value) {
    try{
      mStringBuilder.append("&")
          .append(key)
          .append("=")
          // 按utf-8进行URL编码
          .append(URLEncoder.encode(value, "utf-8"));
    }catch(Exception e){
      e.printStackTrace();
    }

  }

  public void put(String key, String value) {
    try{
      // Encoding runs before anything is appended, so a failure leaves the builder unchanged.
      // put("a", "1") then put("b", "2") builds "a=1&b=2&", and toString drops the trailing "&".
      String encoded = URLEncoder.encode(value, "utf-8");
      mStringBuilder.append(key).append("=")
          .append(encoded)
          .append("&");
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  @Override
  public String toString() {
  	String mString = mStringBuilder.toString();
  	if(mString.length() > 0 && "&".equals(mString.substring(mString.length() -1))){
  		mString = mString.substring(0, mString.length() - 1);
  	}
    return mString;
  }

	/**
	 * 将HashMap转换成String
	 */
  public static String HashMap2String(HashMap<String, String> mHashMap) {
  	// Null or empty values become empty text, and the plus that stands for a space becomes %20, so
  	// {q: "a b"} gives "q=a%20b". Pair order follows HashMap iteration, and an empty map gives "".
  	StringBuilder mStringBuilder = new StringBuilder();
  	for (Map.Entry<String, String> mEntry : mHashMap.entrySet()) {
  		try{
  			mStringBuilder.append(mEntry.getKey())
		        .append("=")
		        .append(TextUtils.isEmpty(mEntry.getValue()) ? "" : URLEncoder.encode(mEntry.getValue(), "utf-8").replaceAll("\\+","%20"))
		        .append("&");
  		}catch(Exception e){
  			e.printStackTrace();
  		}
    }
    int length = mStringBuilder.length();
    return length > 0 ? mStringBuilder.substring(0,length - 1) : mStringBuilder.toString();
  }
}

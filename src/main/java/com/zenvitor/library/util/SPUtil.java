/*
 * Stores app settings in two SharedPreferences files: one named after the app label for plain
 * typed values, and one named cache that holds a single JSON array of Cache entries under the key
 * VALUE, newest first. init must run before any other call, since every method dereferences sp or
 * sp_cache. getCache and putCache each parse the whole array with GsonUtil and search it by key,
 * and putCache writes the array back with a synchronous commit.
 */
package com.zenvitor.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenvitor.library.entity.Cache;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SPUtil {

	/**
	 * Read defaults: a missing key reads back as false, -1 or null, which cannot be told apart
	 * from a stored false or -1.
	 */
	private final static boolean DEFAULT_BOOLEAN = false;
	private final static int DEFAULT_INT = -1;
	private final static String DEFAULT_STRING = null;
	private final static long DEFAULT_LONG = -1;
	private static final String VALUE = "VALUE";
	private static SharedPreferences sp, sp_cache;

	public static void init(Context context) {
		// Only the first call opens the files; later calls with another context keep the first
		// pair.
		if (null == sp) {
			sp = context.getSharedPreferences(context
					.getApplicationInfo().loadLabel(context.getPackageManager())
					.toString(), Context.MODE_PRIVATE);
			sp_cache = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
		}
	}

	/**
	 * 按键获取缓存，键为空或没有对应缓存时返回默认值
	 * 
	 * @param key
	 *            缓存的键
	 * @return 缓存的 Cache 实例 .缓存列表被转成json字符串存入sp
	 */
	public static Cache getCache(String key) {
		// Returns the inner value of the first entry whose key matches, so a hit yields the nested
		// Cache rather than the wrapper entry.
		if (!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(sp_cache.getString(VALUE, DEFAULT_STRING))){
			String value=sp_cache.getString(VALUE, DEFAULT_STRING);
			ArrayList<Cache>caches= (ArrayList<Cache>) GsonUtil.fromJson(value, new TypeToken<ArrayList<Cache>>(){}.getType());
			if(caches!=null&&caches.size()!=0){
				for(Cache cache:caches){
					if(key.equals(cache.getKey())){
						return cache.getValue();
					}
				}
			}
		} 		
		//创造一个默认的缓存值,默认有声音和震动
		Cache cache = new Cache();
		// An empty key, an empty store, a null or empty parsed list, or no match all fall through
		// to this fresh default.
		cache.setSound(true);
		cache.setVibration(true);
		return cache;
	}

	/**
	 * 按照键值对存入缓存，新值放在列表最前面
	 * 
	 * @param key
	 *            缓存的键
	 * @param value
	 *            缓存值
	 */
	public static void putCache(String key, Cache value) {
		if (!TextUtils.isEmpty(key)) {
			String Value = sp_cache.getString(VALUE, DEFAULT_STRING);
			ArrayList<Cache> caches;
			if (TextUtils.isEmpty(Value)) {//首次存入
				caches = new ArrayList<Cache>();		
			}else{
				caches=(ArrayList<Cache>) GsonUtil.fromJson(Value, new TypeToken<ArrayList<Cache>>(){}.getType());
				if(caches!=null&&caches.size()!=0){
					// Only the first matching entry is removed before the loop stops; e.g. stored
					// [B, A] with key A becomes [B], then [A', B] after the insert below.
					for(int i=0;i<caches.size();i++){
						//避免重复加入
						Cache temp=caches.get(i);
						if(key.equals(temp.getKey())){
							caches.remove(i);
							break;
						}
					}
				}else{
					caches=new ArrayList<Cache>();
				}
			}
			Cache cache=new Cache();
			cache.setKey(key);
			cache.setValue(value);
			// Inserting at index 0 keeps the most recently written key first.
			caches.add(0, cache);
			sp_cache.edit().putString(VALUE, GsonUtil.toJson(caches))
					.commit();
		}
		
	}

	public static boolean getBoolean(String key) {
		return sp.getBoolean(key, DEFAULT_BOOLEAN);
	}

	public static long getLong(String key) {
		return sp.getLong(key, DEFAULT_LONG);
	}

	public static int getInt(String key) {
		return sp.getInt(key, DEFAULT_INT);
	}

	public static String getString(String key) {
		return sp.getString(key, DEFAULT_STRING);
	}

	public static void putValue(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public static void putValue(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}

	public static void putValue(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public static void putValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	/**
	 * All entries go into one editor and one commit; a null map writes nothing.
	 */
	public static void putValue(HashMap<String, String> hm) {
		if (hm != null) {
			SharedPreferences.Editor mEditor = sp.edit();
			Set<Map.Entry<String, String>> mEntrySet = hm.entrySet();
			for (Map.Entry<String, String> mEntry : mEntrySet) {
				mEditor.putString(mEntry.getKey(), mEntry.getValue());
			}
			mEditor.commit();
		}
	}

	public static void clear() {
		sp.edit().clear().commit();
	}

	public static void remove(String key) {
		sp.edit().remove(key).commit();
	}

	/**
	 * Batches all removals into a single commit; unlike the other members this one is called on an
	 * instance.
	 */
	public void remove(ArrayList<String> mArrayList) {
		if (mArrayList != null) {
			SharedPreferences.Editor mEditor = sp.edit();
			for (String key : mArrayList)
				mEditor.remove(key);
			mEditor.commit();
		}
	}

}

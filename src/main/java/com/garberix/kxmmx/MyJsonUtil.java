/*
 * Reads typed values from org.json objects without throwing for absent keys or wrong types. get
 * turns a JSONException into null. The typed readers check the value's runtime class and fall back
 * to false, -1, null or an empty string.
 */
package com.garberix.kxmmx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonUtil {
	
	public static boolean containsKey(JSONObject jobj,String key)
	{
		boolean isContains;
		try {
			Object value = jobj.get(key);
			isContains = value==null?false:true;
		} catch (JSONException e) {
			isContains = false;
			MyLog.d("ADMODEL",e.getMessage(),e);
		}
		return isContains;
	}
	public static Object get(JSONObject jobj,String key)
	{
		Object value = null;
		try {
			value = jobj.get(key);
		} catch (JSONException e) {
			MyLog.d("ADMODEL",e.getMessage(),e);
		}
		return value;
	}
	public static boolean toBoolean(JSONObject jobj,String key)
	{
		boolean value = false;
		// Any nonzero Integer, such as 1 or -3, counts as true. Other types, including the string
		// "true", give false.
		if(get(jobj,key) instanceof Integer)
		{
			value = ((Integer)get(jobj,key))==0?false:true;
		}else if(get(jobj,key) instanceof Boolean)
		{
			value = (Boolean)get(jobj,key);
		}
		MyLog.d("ADMODEL",">>>>>>>a>>>>>toBoolean get(json,key):"+get(jobj,key)+"  value:"+value+"   key:"+key);
		return value;
	}
	/**
	 * 取json对象里面的某个json对象里面的某个值
	 */
	public static boolean toBoolean(JSONObject jobj,String key,String key2)
	{
		boolean value=false;
		if(get(jobj,key) instanceof JSONObject&&get((JSONObject)(get(jobj,key)),key2) instanceof Integer)
		{
			value = ((Integer)get((JSONObject)(get(jobj,key)),key2))==0?false:true;
		}else if(get(jobj,key) instanceof JSONObject&&get((JSONObject)(get(jobj,key)),key2) instanceof Boolean)
		{
			value = (Boolean)get((JSONObject)(get(jobj,key)),key2);
		}
		MyLog.d("ADMODEL",">>>>>>>b>>>>>toBoolean get(json,key):"+get(jobj,key)+"  value:"+value+"   key:"+key);
		return value;
	}
	
	public static int toInt(JSONObject js,String key)
	{
		// Only an Integer value is returned. A decimal such as 2.5, a numeric string or an absent
		// key all give -1.
		if(get(js,key) instanceof Integer)
		{
			return (Integer)get(js,key);
		}
		return -1;
	}
	public static int toInt(JSONObject jobj,String key,String key2) throws JSONException
	{
		// This form calls jobj.get directly, so an absent key at either level throws JSONException
		// to the caller instead of yielding -1.
		if(jobj.get(key) instanceof JSONObject&&jobj.getJSONObject(key).get(key2) instanceof Integer)
		{
			return jobj.getJSONObject(key).getInt(key2);
		}
		return -1;
	}
	public static String[] toStrings(JSONObject js,String key)
	{
		String[] strs = null;
		try {
			// Returns null when the key is absent or not an array. An empty array gives an empty
			// String array.
			if(get(js,key) instanceof JSONArray)
			{	
				JSONArray jarray = (JSONArray)get(js,key);
				strs = new String[jarray.length()];
				for(int i=0;i<jarray.length();i++)
				{
					strs[i] = jarray.getString(i);
				}
				return strs;
			}
		} catch (JSONException e) {
			MyLog.d("",">>>>>>>>>>>>>>>>>>>toStrings",e);
		}
		return strs;
	}
	public static String toVString(JSONObject js,String key)
	{
		
		return get(js,key) instanceof String?(String)get(js,key):"";
	}
}

/*
 * Both methods ignore their arguments, so these calls output nothing.
 */
package com.garberix.kxmmx;

public class MyLog {
	public static void d(String tag,String msg)
	{
		if("".equals(tag))
		{
		}
	}
	public static void d(String tag,String msg,Throwable e)
	{
		if("".equals(tag))
		{
		}
	}
}

/*
 * Static facade over one shared BaseLogger created as a LogDelegate: each method passes its tag,
 * message and optional Throwable unchanged to one delegate method and adds nothing of its own.
 * Delegate methods with the same name are told apart by their number of arguments, so d(tag,
 * string) and w(tag, string, tr) reach different overloads of 去年花里逢君别.
 */
package app.chat.core.event.util;

import cn.jiguang.api.BaseLogger;

public final class Logger {

	/**
	 * Created once at class load and shared by all callers; nothing in this class replaces it.
	 */
	private static BaseLogger delegate = new LogDelegate();
	
	public static void dd(String tag, String string) {
		delegate.世事茫茫难自料(tag, string);
	}

	public static void ii(String tag, String string) {
		delegate.春愁黯黯独成眠(tag, string);
	}
	
	public static void d(String tag, String string) {
		delegate.去年花里逢君别(tag, string);
	}
	
	public static void d(String tag, String string, Throwable tr) {
		delegate.身多疾病思田里(tag, string, tr);
	}
	
	public static void i(String tag, String string) {
		delegate.西楼望月几回圆(tag, string);
	}
	
	public static void i(String tag, String string, Throwable tr) {
		delegate.今日花开又一年(tag, string, tr);
	}

	public static void w(String tag, String string) {
		delegate.闻道欲来相问讯(tag, string);
	}
	
	public static void w(String tag, String string, Throwable tr) {
		delegate.去年花里逢君别(tag, string, tr);
	}

	public static void e(String tag, String string) {
		delegate.今日花开又一年(tag, string);
	}
	
	public static void e(String tag, String string, Throwable tr) {
		delegate.世事茫茫难自料(tag, string, tr);
	}
	
	public static void ww(String tag, String string) {
		delegate.b(tag, string);
	}
	
	public static void v(String tag, String string) {
		delegate.身多疾病思田里(tag, string);
	}
	
	public static void v(String tag, String string, Throwable tr) {
		delegate.春愁黯黯独成眠(tag, string, tr);
	}
	
	public static void ee(String tag, String string) {
		delegate.邑有流亡愧俸钱(tag, string);
	}
	
	public static void vv(String tag, String string) {
		delegate.a(tag, string);
	}
}

package app.util2;

import app.util.DebugLog;
import m8.c_2;

/**
 * 
 * @description 避免EventBus重复注册的工具类
 */
public class EventBusUtil {
	public static void post(Object object) {
		c_2.getDefault().post(object);
		DebugLog.log("EventBusUtil", "post");
	}
	/**
	 * Returns early when already registered, so repeated calls keep a single registration.
	 */
	public static void register(Object subscriber) {
		DebugLog.log("EventBusUtil", "register:" + subscriber);
		if (c_2.getDefault().isRegistered(subscriber)) {
			return;
		}
		c_2.getDefault().register(subscriber);
		DebugLog.log("EventBusUtil", "register succ");
	}
	/**
	 * Does nothing for a subscriber that is not registered.
	 */
	public static void unRegister(Object subscriber) {
		DebugLog.log("EventBusUtil", "unRegister:" + subscriber);
		if (c_2.getDefault().isRegistered(subscriber)) {
			c_2.getDefault().unregister(subscriber);
			DebugLog.log("EventBusUtil", "unRegister succ");
		}
	}
}

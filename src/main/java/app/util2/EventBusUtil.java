/*
 * Wraps the default EventBus. register and unRegister first check isRegistered, so repeated calls
 * for the same subscriber do nothing instead of reaching EventBus twice.
 */
package app.util2;

import app.util.DebugLog;
import de.greenrobot.event.EventBus;

/**
 * 
 * @description 避免EventBus重复注册的工具类
 */
public class EventBusUtil {
	public static void post(Object object) {
		EventBus.getDefault().post(object);
		DebugLog.log("EventBusUtil", "post");
	}
	public static void register(Object subscriber) {
		DebugLog.log("EventBusUtil", "register:" + subscriber);
		// An already registered subscriber returns here, and "register succ" is not logged.
		if (EventBus.getDefault().isRegistered(subscriber)) {
			return;
		}
		EventBus.getDefault().register(subscriber);
		DebugLog.log("EventBusUtil", "register succ");
	}
	public static void unRegister(Object subscriber) {
		DebugLog.log("EventBusUtil", "unRegister:" + subscriber);
		if (EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().unregister(subscriber);
			DebugLog.log("EventBusUtil", "unRegister succ");
		}
	}
}

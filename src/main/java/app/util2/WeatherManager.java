/*
 * Fetches a short weather text for a location from a web weather API on a background thread and
 * delivers it to a Handler. parseWeather builds the text from the first result's first day and
 * keeps the last good text per location in a synchronized map. Failed or empty responses fall back
 * to that cached value.
 */
package app.util2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.util.DebugLog;
import app.util.StringUtils;
import com.lorsavio.net.util.NetHttpClient;

public class WeatherManager {
	/**
	 * Maps a location string to the last weather text built for it. Entries are only added or
	 * replaced, never removed.
	 */
	private Map cache = Collections.synchronizedMap(new HashMap());
	private static WeatherManager instance;

	private WeatherManager() {
	}

	/**
	 * Creates the single instance on first call. Its cache lasts as long as the class stays
	 * loaded.
	 */
	public static WeatherManager getInstance() {
		if (instance == null)
			instance = new WeatherManager();
		return instance;
	}
	/**
	 * An empty location returns at once and sends no message. Otherwise exactly one message is
	 * sent to handler, with obj holding the weather text or null.
	 */
	public void getWeatherInfo(final Context context, final String location, final String prefix,
			final Handler handler) {
		if (StringUtils.isEmpty(location)) {
			return;
		}
		final String url = "http://api.map.baidu.com/telematics/v3/weather?location=" + location
				+ "&output=json&ak=YOUR_BAIDU_AK";
		new Thread(new Runnable() {
			@Override
			public void run() {
				String resultData = NetHttpClient
						.getInstance().httpRequestGetSync(url, null);
				// resultData may be null after a failed request. parseWeather then returns the
				// cached text for this location.
				String weatherInfo = parseWeather(resultData, location, prefix);
				Message msg = handler.obtainMessage();
				msg.obj = weatherInfo;
				msg.sendToTarget();
			}
		}).start();
	}
	/**
	 * Returns null for a null areaID. A missing response, a nonzero error field or a parse
	 * exception returns the cached text, which may be null.
	 */
	private String parseWeather(String resultData, String areaID, String prefix) {
		if (resultData == null || areaID == null) {
			return areaID == null ? null : (String) cache.get(areaID);
		}
		try {
			JSONObject jsonObj = new JSONObject(resultData);
			int errType = jsonObj.getInt("error");
			if (errType != 0) {
				if (DebugLog.debugEnabled) {
					DebugLog.print("WeatherInfoMgr", "获取天气数据异常：" + areaID);
					DebugLog.print("WeatherInfoMgr", "异常信息：" + resultData);
				}
				String cacheData = (String) cache.get(areaID);
				return cacheData;
			}
			String result;
			StringBuilder sb = new StringBuilder();
			if(!StringUtils.isEmpty(prefix)){
				sb.append(prefix);
			}
			// Only results[0].weather_data[0] is read. A missing array or key throws and falls
			// through to the cached value.
			JSONObject obj = jsonObj.getJSONArray("results").getJSONObject(0).getJSONArray("weather_data")
					.getJSONObject(0);
			String weather = obj.getString("weather");
			String wind = obj.getString("wind");
			String temperate = obj.getString("temperature");
			if (!StringUtils.isEmpty(weather)) {
				sb.append(weather);
				sb.append(",");
			}
			if (!StringUtils.isEmpty(wind)) {
				sb.append(wind);
				sb.append(",");
			}
			if (!StringUtils.isEmpty(temperate)) {
				sb.append(temperate);
			}
			result = sb.toString();
			// Example: prefix "Today: " with Sunny, N 3 and 20~25 stores "Today: Sunny,N 3,20~25".
			// A non-empty prefix alone also counts as non-empty and is stored.
			if (sb.length() > 0) {
				cache.put(areaID, result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (DebugLog.debugEnabled) {
				DebugLog.print("WeatherInfoMgr", "获取天气数据异常：" + areaID);
				DebugLog.print("WeatherInfoMgr", "异常信息：" + resultData);
			}
		}
		// Reading back from the cache means an empty result returns the previous text for this
		// location rather than an empty string.
		String cacheData = (String) cache.get(areaID);
		return cacheData;
	}
}

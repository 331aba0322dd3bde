/*
 * Fixed lookup from a color index to a marker hue, filled once when the class loads.
 */
package com.lorsavio.legwork.config.domain.querymodel.mapview;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public class MarkerColorMgr {
	
	// marker hue values by color index
	@SuppressLint("UseSparseArrays")
	private static Map<Integer, Float> map = new HashMap<Integer,Float>();
	static {
		map.put(1, 120.0F);
		map.put(2, 60.0F);
		map.put(3, 0.0F);
		map.put(4, 210.0F);
		map.put(5, 300.0F);
		map.put(6, 30.0F);
		map.put(7, 180.0F);
		map.put(8, 330.0F);
		map.put(9, 270.0F);
		map.put(10, 240.0F);
	}
	/**
	 * Only indexes 1 to 10 have entries; for any other index the map returns null and unboxing it
	 * throws NullPointerException.
	 */
	public static float getColorInfo(int colorIndex) {
		return map.get(colorIndex);
	}
}

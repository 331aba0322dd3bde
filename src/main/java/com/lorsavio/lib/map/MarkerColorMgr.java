/*
 * Turns a numeric marker color type or a local image path into an AMap BitmapDescriptor for map
 * markers. The single enum instance keeps per-type descriptors in colorIcons, and clear() drops
 * them so later requests build them again; the static colorHues table maps type numbers to hue
 * constants.
 */
package com.lorsavio.lib.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

import res.IdRes;
import app.res2.LayoutRes;

import java.util.HashMap;
import java.util.Map;

public enum MarkerColorMgr
{
	INSTANCE;
	
	private SparseArray colorIcons=new SparseArray();
	private Map iconCache=new HashMap();
	/**
	 * Holds types 1 to 10 and is filled once, when the enum class loads.
	 */
	private static Map colorHues=new HashMap();
	
	MarkerColorMgr()
	{
	}
	
	static
	{
		colorHues.put(1, BitmapDescriptorFactory.HUE_GREEN);
		colorHues.put(2, BitmapDescriptorFactory.HUE_YELLOW);
		colorHues.put(3, BitmapDescriptorFactory.HUE_RED);
		
		colorHues.put(4, BitmapDescriptorFactory.HUE_AZURE);
		colorHues.put(7, BitmapDescriptorFactory.HUE_CYAN);
		colorHues.put(5, BitmapDescriptorFactory.HUE_MAGENTA);
		
		colorHues.put(6, BitmapDescriptorFactory.HUE_ORANGE);
		colorHues.put(8, BitmapDescriptorFactory.HUE_ROSE);
		colorHues.put(9, BitmapDescriptorFactory.HUE_VIOLET);
		colorHues.put(10, BitmapDescriptorFactory.HUE_BLUE);
	}
	
	public void clear()
	{
		colorIcons.clear();
		iconCache.clear();
	}
	
	/**
	 * A type with no entry in colorHues gets the default marker's red hue.
	 */
	public float getColorInfo(int type)
	{
		Float hue=(Float) colorHues.get(type);
		return hue!=null ? hue : BitmapDescriptorFactory.HUE_RED;
	}
	
	/**
	 * Returns the kept descriptor for a type, or builds a default marker tinted with
	 * getColorInfo's hue and keeps it, so each type is built once until clear(). Example: type 4
	 * first yields an azure marker, and later calls reuse it.
	 */
	public BitmapDescriptor getMarkerIconWithColorType(int type)
	{
		BitmapDescriptor res=null;
		res=(BitmapDescriptor) colorIcons.get(type);
		if(res==null)
		{
			res=BitmapDescriptorFactory.defaultMarker(getColorInfo(type));
			colorIcons.put(type, res);
		}
		return res;
	}
	
	/**
	 * Looks in iconCache by path first; otherwise renders the inflated marker layout, with the
	 * image from path in its ImageView, as the marker bitmap. A file that cannot be decoded gives
	 * a null bitmap and an empty image.
	 */
	public BitmapDescriptor getMarkerIconWithIcon(Context context,String path)
	{
		BitmapDescriptor res=null;
		res=(BitmapDescriptor) iconCache.get(path);
		if(res==null)
		{
			LayoutInflater inflater=LayoutInflater.from(context);
			View view=inflater.inflate(LayoutRes.map_marker_icon, null);
			ImageView imageView=(ImageView) view.findViewById(IdRes.marker_icon);
			
			Bitmap bitmap=BitmapFactory.decodeFile(path);
			imageView.setImageBitmap(bitmap);
			res=BitmapDescriptorFactory.fromView(view);
		}
		return res;
	}
}

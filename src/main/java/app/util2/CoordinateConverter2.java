/*
 * Shifts a longitude/latitude pair by a position-dependent offset built from polynomial and sine
 * terms, and removes that offset again. transform computes the offset only for points inside a
 * lat/lon box and returns the input unchanged outside it. gcj2wgs subtracts the offset that
 * transform adds at the given point, so its result is approximate wherever the offset differs
 * between the two points. Results travel in maps keyed "lng" and "lat".
 */
package app.util2;

import java.util.HashMap;
import java.util.Map;

public class CoordinateConverter2
{
    private static double PI = 3.1415926535897931D;
    private static double earthRadius = 6378245.0D;
    private static double eccentricity = 0.006693421622965943D;

    /**
     * The box test takes latitude first, while transform takes longitude first. Example: lat 60,
     * lon 100 fails lat > 55.8271, so the point counts as outside.
     */
    private static boolean isOutOfChina(double lat, double lon)
    {
        return (lon < 72.004D) || (lon > 137.8347D) || (lat < 0.8293D) || (lat > 55.827100000000002D);
    }

    private static double transformLat(double x, double y)
    {
        return -100.0D + 2.0D * x + 3.0D * y + 0.2D * y * y + 0.1D * x * y + 0.2D * Math.sqrt(Math.abs(x))
            + 2.0D * (20.0D * Math.sin(6.0D * x * PI) + 20.0D * Math.sin(2.0D * x * PI)) / 3.0D
            + 2.0D * (20.0D * Math.sin(y * PI) + 40.0D * Math.sin(y / 3.0D * PI)) / 3.0D
            + 2.0D * (160.0D * Math.sin(y / 12.0D * PI) + 320.0D * Math.sin(y * PI / 30.0D)) / 3.0D;
    }

    private static double transformLng(double x, double y)
    {
        return 300.0D + x + 2.0D * y + 0.1D * x * x + 0.1D * x * y + 0.1D * Math.sqrt(Math.abs(x))
            + 2.0D * (20.0D * Math.sin(6.0D * x * PI) + 20.0D * Math.sin(2.0D * x * PI)) / 3.0D
            + 2.0D * (20.0D * Math.sin(x * PI) + 40.0D * Math.sin(x / 3.0D * PI)) / 3.0D
            + 2.0D * (150.0D * Math.sin(x / 12.0D * PI) + 300.0D * Math.sin(x / 30.0D * PI)) / 3.0D;
    }

    private static Map transform(double lon, double lat)
    {
        HashMap result = new HashMap();
        double x;
        double y;
        double dLat;
        double dLng;
        double radLat;
        double sinLat;
        double magic;
        if (isOutOfChina(lat, lon))
        {
            result.put("lng", Double.valueOf(lon));
            result.put("lat", Double.valueOf(lat));
            return result;
        }
        else
        {
            // Inputs are re-centred on lon 105, lat 35; e.g. lon 116, lat 40 gives x = 11, y = 5.
            x = -105.0D + lon;
            y = -35.0D + lat;
            dLat = transformLat(x, y);
            dLng = transformLng(x, y);
            radLat = lat / 180.0D * PI;
            sinLat = Math.sin(radLat);
            // magic is 1 − eccentricity·sin²(lat), and both radii below reuse it.
            magic = 1.0D - eccentricity * sinLat * sinLat;
            double sqrtMagic = Math.sqrt(magic);
            // Dividing by the meridian radius a(1 − e)/magic^1.5 times π/180 turns the latitude
            // offset into degrees; the longitude line divides by the parallel radius
            // a·cos(lat)/√magic instead.
            double latOffset = 180.0D * dLat / (earthRadius * (1.0D - eccentricity) / (magic * sqrtMagic) * PI);
            double lngOffset = 180.0D * dLng / (earthRadius / sqrtMagic * Math.cos(radLat) * PI);
            result.put("lng", Double.valueOf(lngOffset + lon));
            result.put("lat", Double.valueOf(latOffset + lat));
        }
        return result;
    }

    public static Map<String, Double> gcj2wgs(double lng, double lat)
    {
        HashMap result = new HashMap();
        // Outside the box, transform returns the input, so lng − (lng − lng) leaves the point
        // unchanged.
        double wgsLng = lng - (((Double)transform(lng, lat).get("lng")).doubleValue() - lng);
        double wgsLat = lat - (((Double)transform(lng, lat).get("lat")).doubleValue() - lat);
        result.put("lng", Double.valueOf(wgsLng));
        result.put("lat", Double.valueOf(wgsLat));
        return result;
    }
}

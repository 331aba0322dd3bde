package geo;

import app.util.NumberUtils;
import app.util.StringUtils;
import app.util2.GpsLocateUtil;

import ch.hsr.geohash.GeoHash;
import ch.hsr.geohash.WGS84Point;

/**
 * Checks and distances for a fix given as latitude and longitude. Distances are in metres.
 */
public class GeoUtil {

    /**
     * Same rule as GpsLocateUtil.isLocateValid: either value must exceed 5.0.
     */
    public static boolean isLocateValid(String lat, String lng) {
        return GpsLocateUtil.isLocateValid(lng, lat);
    }

    /**
     * A fix is empty when its coordinates are not valid or it has no address.
     */
    public static boolean isEmptyLocateInfo(String lat, String lng, String address) {
        return !isLocateValid(lat, lng) || StringUtils.isEmpty(address);
    }

    public static double culDistance(double lat1, double lng1, double lat2, double lng2) {
        return GpsLocateUtil.getDistance(lat1, lng1, lat2, lng2);
    }

    /** Integer.MAX_VALUE when either point has no position (a coordinate of 0), as GpsLocateUtil gives it. */
    public static double culDistance(String lat1, String lng1, String lat2, String lng2) {
        return GpsLocateUtil.culDistance(lat1, lng1, lat2, lng2);
    }

    /**
     * True when the point lies in the cell of geohash or in one of its eight neighbours.
     */
    public static boolean isInGeoHashNeighbourArea(String lat, String lng, String geohash) {
        if (StringUtils.isEmpty(geohash) || !isLocateValid(lat, lng)) {
            return false;
        }
        GeoHash cell = GeoHash.fromGeohashString(geohash);
        WGS84Point point = new WGS84Point(NumberUtils.parseDouble(lat), NumberUtils.parseDouble(lng));
        if (cell.contains(point)) {
            return true;
        }
        for (GeoHash neighbour : cell.getAdjacent()) {
            if (neighbour.contains(point)) {
                return true;
            }
        }
        return false;
    }
}

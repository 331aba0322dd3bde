// Stand-in for AMap's geocoding answer (AMap search SDK, served by no registry). The app asks
// only for reverse geocoding, so no forward answer is ever made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}

// Stand-in for AMap's camera move (AMap 3D map SDK, served by no registry): works out the new
// camera from the current one and the size of the view.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

    abstract CameraPosition apply(CameraPosition current, int width, int height);
}

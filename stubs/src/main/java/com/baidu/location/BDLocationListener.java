// Stand-in for Baidu's location listener (Baidu location SDK, served by no registry).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}

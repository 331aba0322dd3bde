// Stand-in for Baidu's abstract location listener (Baidu location SDK, served by no registry).
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}

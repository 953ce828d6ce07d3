/*
 * Stand-in for the Baidu location SDK (not served by any registry): the fix comes from Android's
 * LocationManager and the device's own provider.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}

/*
 * Wraps a location client bound to the application context, with the one listener given at
 * construction; start and stop pass straight through, and fixes reach that listener.
 */
package com.ev123.map;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Drives the location client for one listener.
 */
public class Location {

	private final LocationClient mLocationClient;

	public Location(Context context, BDLocationListener listener) {
		mLocationClient = new LocationClient(context.getApplicationContext());
		mLocationClient.registerLocationListener(listener);
	}

	public void startLocationClient() {
		mLocationClient.start();
	}

	public void stopLocationClient() {
		mLocationClient.stop();
	}
}

/*
 * Stand-in for Play services' map coordinate (Play services' places and maps are device services
 * that can't be had here; see README).
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

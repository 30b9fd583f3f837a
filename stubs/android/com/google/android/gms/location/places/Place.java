/*
 * Stand-in for a place chosen in Play services' place picker or autocomplete, device services that
 * can't be had here (see README and ui.PlacePicker).
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}

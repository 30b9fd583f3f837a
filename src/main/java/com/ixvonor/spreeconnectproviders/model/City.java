package com.ixvonor.spreeconnectproviders.model;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the city list.
 */
public class City {
    @SerializedName("location_name")
    private String locationName;

    public String getLocationName() {
        return locationName;
    }
}

/*
 * Stand-in for Play services' place autocomplete screen, a device service that can't be had here
 * (see README). Its result Intent carries the place as PlacePicker's does.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;

public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;

    public static Place getPlace(Context context, Intent data) {
        return PlacePicker.getPlace(data, context);
    }

    public static class IntentBuilder {
        private final Intent intent = new Intent("com.google.android.gms.location.places.ui.AUTOCOMPLETE")
                .setPackage("com.google.android.gms");

        public IntentBuilder(int mode) {
            intent.putExtra("mode", mode);
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            intent.putExtra("type_filter", filter.getTypeFilter());
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return intent;
        }
    }
}

/*
 * Stand-in for Play services' autocomplete filter (see ui.PlaceAutocomplete); it only carries the
 * place type that the autocomplete screen is asked to offer.
 */
package com.google.android.gms.location.places;

public class AutocompleteFilter {
    public static final int TYPE_FILTER_CITIES = 5;
    private final int typeFilter;

    private AutocompleteFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    public int getTypeFilter() {
        return typeFilter;
    }

    public static class Builder {
        private int typeFilter;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter);
        }
    }
}

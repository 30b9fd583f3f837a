/*
 * Pairs a display name with a country code. RegisterActivity sorts and matches countries by name
 * and sends the name to the server.
 */
package com.ixvonor.spreeconnectproviders.model;

/**
 * A country's name and its code.
 */
public class Country {
    private String name;
    /**
     * Holds the code exactly as Locale.getISOCountries gave it.
     */
    private String countryCodeStr;

    public Country(String name, String countryCodeStr) {
        this.name = name;
        this.countryCodeStr = countryCodeStr;
    }

    public String getName() {
        return name;
    }

    public String getCountryCodeStr() {
        return countryCodeStr;
    }
}

package com.ixvonor.spreeconnectproviders.model;

/**
 * One service a provider can offer.
 */
public class ServicePojo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

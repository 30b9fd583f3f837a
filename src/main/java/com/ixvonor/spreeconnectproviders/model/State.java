package com.ixvonor.spreeconnectproviders.model;

/**
 * One state of the state list.
 */
public class State {
    private String name;

    public String getName() {
        return name;
    }
}

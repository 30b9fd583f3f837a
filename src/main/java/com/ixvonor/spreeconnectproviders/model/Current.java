/*
 * Wraps a list that Gson fills from a JSON "data" key. The list stays null when that key is
 * absent, so check it before iterating.
 */
package com.ixvonor.spreeconnectproviders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Current {
    @SerializedName("data")
    @Expose
    private List<CurrentBalancedetails> data = null;

    public List<CurrentBalancedetails> getData() {
        return data;
    }

    public void setData(List<CurrentBalancedetails> data) {
        this.data = data;
    }
}

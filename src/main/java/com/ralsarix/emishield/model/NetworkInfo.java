package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Network part of AdditionalInfo.
 */
public class NetworkInfo {

    /**
     * Null when the payload lacks the key, so callers must check before use.
     */
    @SerializedName("wifiMacAddress")
    @Expose
    private String wifiMacAddress;

    public String getWifiMacAddress() {
        return wifiMacAddress;
    }

}

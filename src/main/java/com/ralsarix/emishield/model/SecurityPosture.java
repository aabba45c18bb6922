package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Security part of AdditionalInfo.
 */
public class SecurityPosture {

    /**
     * Free text from the payload; null when the key is absent.
     */
    @SerializedName("devicePosture")
    @Expose
    private String devicePosture;

    public String getDevicePosture() {
        return devicePosture;
    }

}

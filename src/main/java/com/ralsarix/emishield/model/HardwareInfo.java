package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Hardware part of AdditionalInfo; keys are camelCase like its parent.
 */
public class HardwareInfo {

    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("hardware")
    @Expose
    private String hardware;
    /**
     * Keys here are camelCase unlike the snake_case models, and each annotation must match its key
     * exactly.
     */
    @SerializedName("deviceBasebandVersion")
    @Expose
    private String deviceBasebandVersion;

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getHardware() {
        return hardware;
    }

    public String getDeviceBasebandVersion() {
        return deviceBasebandVersion;
    }

}

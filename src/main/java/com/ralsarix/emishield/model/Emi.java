package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one paid EMI in the history.
 */
public class Emi {

    @SerializedName("cx_name")
    @Expose
    private String cxName;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("imei_1")
    @Expose
    private String imei1;
    /**
     * Boxed, so null when the key is absent.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getCxName() {
        return cxName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getTitle() {
        return title;
    }

    public String getImei1() {
        return imei1;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

}

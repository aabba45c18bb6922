package com.ralsarix.emishield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one EMI that is due.
 */
public class DueEmi {

    @SerializedName("cx_name")
    @Expose
    private String cxName;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("cx_mobile")
    @Expose
    private String cxMobile;
    @SerializedName("imei_1")
    @Expose
    private String imei1;
    @SerializedName("emi_date")
    @Expose
    private String emiDate;
    /**
     * Boxed, so a reply without price leaves it null, and unboxing it then throws.
     */
    @SerializedName("price")
    @Expose
    private Double price;

    public String getCxName() {
        return cxName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getCxMobile() {
        return cxMobile;
    }

    public String getImei1() {
        return imei1;
    }

    public String getEmiDate() {
        return emiDate;
    }

    public Double getPrice() {
        return price;
    }

}

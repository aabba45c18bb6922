package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one row of a device list.
 */
public class Device {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    /**
     * IMEIs are kept as text: fifteen digits exceed the int range, and leading zeros survive.
     */
    @SerializedName("imei_1")
    @Expose
    private String imei1;
    /**
     * Null when no customer is linked to the device.
     */
    @SerializedName("cx_name")
    @Expose
    private String cxName;
    @SerializedName("device_status")
    @Expose
    private Integer deviceStatus;
    /**
     * Timestamps are kept as the server's text; nothing here parses them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The Java name can change, but the annotation must keep the server's spelling.
     */
    @SerializedName("totel_emi")
    @Expose
    private Integer totelEmi;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("cx_detail_id")
    @Expose
    private Integer cxDetailId;
    /**
     * 1 marks a device that opens the ZTE detail screen.
     */
    @SerializedName("type")
    @Expose
    private Integer type;

    public Integer getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImei1() {
        return imei1;
    }

    public String getCxName() {
        return cxName;
    }

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Boxed, so null when the key is absent; check before unboxing.
     */
    public Integer getTotelEmi() {
        return totelEmi;
    }

    public String getBrand() {
        return brand;
    }

    public Integer getCxDetailId() {
        return cxDetailId;
    }

    public Integer getType() {
        return type;
    }

}

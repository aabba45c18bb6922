package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one enrolled device as the detail screens show it. Callers build an empty one
 * with the no-arg constructor to set a lock state.
 */
public class DeviceDetail {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    /**
     * 0 unlocked, 1 locked, 2 pending, 3 removed.
     */
    @SerializedName("device_status")
    @Expose
    private Integer deviceStatus;
    @SerializedName("auto_lock_remin")
    @Expose
    private Integer autoLockRemin;
    @SerializedName("imei_1")
    @Expose
    private String imei1;
    @SerializedName("imei_2")
    @Expose
    private String imei2;
    @SerializedName("last_mobile")
    @Expose
    private String lastMobile;
    @SerializedName("last_mobile_2")
    @Expose
    private String lastMobile2;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Coordinates arrive as text; callers parse them with Float.valueOf.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    /**
     * "long" is a Java keyword, so the field is _long and its getter getLong().
     */
    @SerializedName("long")
    @Expose
    private String _long;
    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * The field and its getter keep the key's spelling.
     */
    @SerializedName("app_version")
    @Expose
    private String app_version;
    @SerializedName("serial_no")
    @Expose
    private String serialNo;
    @SerializedName("os_version")
    @Expose
    private String osVersion;
    /**
     * An ISO-8601 instant such as 2026-01-05T10:00:00Z.
     */
    @SerializedName("last_connected")
    @Expose
    private String lastConnected;
    @SerializedName("unlock_code")
    @Expose
    private String unlockCode;
    @SerializedName("temp_code")
    @Expose
    private String tempCode;

    public Integer getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * The only setter; every other field is filled from JSON alone.
     */
    public void setDeviceStatus(Integer deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public Integer getAutoLockRemin() {
        return autoLockRemin;
    }

    public String getImei1() {
        return imei1;
    }

    public String getImei2() {
        return imei2;
    }

    public String getLastMobile() {
        return lastMobile;
    }

    public String getLastMobile2() {
        return lastMobile2;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Text, not a number: Float.valueOf throws on null or malformed text, so callers must handle
     * both.
     */
    public String getLat() {
        return lat;
    }

    /**
     * Same form as getLat(): text that callers parse.
     */
    public String getLong() {
        return _long;
    }

    public String getBrand() {
        return brand;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Returned as text; parsing it into an instant is left to the caller.
     */
    public String getLastConnected() {
        return lastConnected;
    }

    public String getUnlockCode() {
        return unlockCode;
    }

    public String getTempCode() {
        return tempCode;
    }

}

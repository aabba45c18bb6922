package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the settings stored for one device. Flags are 1 for on and 0 for off.
 */
public class DeviceSetting {

    /**
     * A missing key leaves a flag null, so compare with equals or check for null before unboxing.
     */
    @SerializedName("call_option")
    @Expose
    private Integer callOption;
    @SerializedName("file_transfer")
    @Expose
    private Integer fileTransfer;
    @SerializedName("p_drive")
    @Expose
    private Integer pDrive;
    @SerializedName("power_option")
    @Expose
    private Integer powerOption;
    @SerializedName("boot_mode")
    @Expose
    private Integer bootMode;
    /**
     * The key keeps the getter's spelling.
     */
    @SerializedName("diplay_msg")
    @Expose
    private String diplayMsg;
    /**
     * Kept as text, so leading zeros and signs survive.
     */
    @SerializedName("register_number")
    @Expose
    private String registerNumber;
    @SerializedName("sim_lock")
    @Expose
    private Integer simLock;
    @SerializedName("sim_option")
    @Expose
    private Integer simOption;
    @SerializedName("reset_option")
    @Expose
    private Integer resetOption;
    @SerializedName("whatsapp")
    @Expose
    private Integer whatsapp;
    @SerializedName("youtube")
    @Expose
    private Integer youtube;
    @SerializedName("facebook")
    @Expose
    private Integer facebook;

    public Integer getCallOption() {
        return callOption;
    }

    public Integer getFileTransfer() {
        return fileTransfer;
    }

    /**
     * The lowercase p follows the field name; callers use this exact getter name.
     */
    public Integer getpDrive() {
        return pDrive;
    }

    public Integer getPowerOption() {
        return powerOption;
    }

    public Integer getBootMode() {
        return bootMode;
    }

    public String getDiplayMsg() {
        return diplayMsg;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public Integer getSimLock() {
        return simLock;
    }

    public Integer getSimOption() {
        return simOption;
    }

    public Integer getResetOption() {
        return resetOption;
    }

    public Integer getWhatsapp() {
        return whatsapp;
    }

    public Integer getYoutube() {
        return youtube;
    }

    public Integer getFacebook() {
        return facebook;
    }

}

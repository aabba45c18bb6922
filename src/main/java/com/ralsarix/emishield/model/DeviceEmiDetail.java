package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one instalment of a device's EMI schedule.
 */
public class DeviceEmiDetail {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Boxed, so null when the key is absent.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("emi_date")
    @Expose
    private String emiDate;
    /**
     * 0 unpaid, 1 paid.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }

    public String getEmiDate() {
        return emiDate;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Only the status is settable, so a row can move between 0 and 1 without being rebuilt.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

}

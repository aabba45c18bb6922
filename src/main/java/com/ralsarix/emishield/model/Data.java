package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the dashboard counts and amounts.
 */
public class Data {

    /**
     * Counts are Integer and amounts Double, both boxed: a missing key leaves null, and unboxing
     * that null into int or double throws NullPointerException.
     */
    @SerializedName("key")
    @Expose
    private Integer key;
    @SerializedName("zte")
    @Expose
    private Integer zte;
    @SerializedName("apex")
    @Expose
    private Integer apex;
    @SerializedName("enroll_devices")
    @Expose
    private Integer enrollDevices;
    @SerializedName("lock")
    @Expose
    private Integer lock;
    @SerializedName("pending_emi")
    @Expose
    private Integer pendingEmi;
    /**
     * Money amounts arrive as decimals, so they are Double rather than Integer.
     */
    @SerializedName("loan_sale")
    @Expose
    private Double loanSale;
    @SerializedName("down_payment")
    @Expose
    private Double downPayment;
    @SerializedName("loan_payment")
    @Expose
    private Double loanPayment;
    @SerializedName("receive_emi")
    @Expose
    private Double receiveEmi;

    public Integer getKey() {
        return key;
    }

    public Integer getZte() {
        return zte;
    }

    public Integer getApex() {
        return apex;
    }

    public Integer getEnrollDevices() {
        return enrollDevices;
    }

    public Integer getLock() {
        return lock;
    }

    public Integer getPendingEmi() {
        return pendingEmi;
    }

    public Double getLoanSale() {
        return loanSale;
    }

    public Double getDownPayment() {
        return downPayment;
    }

    public Double getLoanPayment() {
        return loanPayment;
    }

    public Double getReceiveEmi() {
        return receiveEmi;
    }

}

package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Customer part of a device detail response, read for the customer's id and mobile number.
 */
public class EmiDetail {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Text, so leading zeros and a plus sign survive.
     */
    @SerializedName("cx_mobile")
    @Expose
    private String cxMobile;

    public Integer getId() {
        return id;
    }

    public String getCxMobile() {
        return cxMobile;
    }

}

package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a customer record after an update. Every value is text, because callers copy
 * them into AppConstant strings; Gson also reads a JSON number here as its string form.
 */
public class UpdatedDetail {

    @SerializedName("cx_name")
    @Expose
    private String cxName;
    @SerializedName("cx_mobile")
    @Expose
    private String cxMobile;
    @SerializedName("cx_address")
    @Expose
    private String cxAddress;
    /**
     * Amounts arrive as text, e.g. "12500", and must be parsed before arithmetic; each is null
     * when its key is absent.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("down_payment")
    @Expose
    private String downPayment;
    @SerializedName("emi")
    @Expose
    private String emi;
    /**
     * The annotation must keep the backend's spelling totel_emi, or this value always reads as
     * null.
     */
    @SerializedName("totel_emi")
    @Expose
    private String totelEmi;
    /**
     * The photo fields hold whatever text the backend sends; nothing here checks its form.
     */
    @SerializedName("cx_adhaar_photo")
    @Expose
    private String cxAdhaarPhoto;
    @SerializedName("cx_photo")
    @Expose
    private String cxPhoto;
    @SerializedName("cx_adhaar")
    @Expose
    private String cxAdhaar;

    public String getCxName() {
        return cxName;
    }

    public String getCxMobile() {
        return cxMobile;
    }

    public String getCxAddress() {
        return cxAddress;
    }

    public String getPrice() {
        return price;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public String getEmi() {
        return emi;
    }

    public String getTotelEmi() {
        return totelEmi;
    }

    public String getCxAdhaarPhoto() {
        return cxAdhaarPhoto;
    }

    public String getCxPhoto() {
        return cxPhoto;
    }

    public String getCxAdhaar() {
        return cxAdhaar;
    }

}

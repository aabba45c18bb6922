/*
 * Holds one record that Gson parses from JSON, with snake_case keys mapped to camelCase fields by
 * @SerializedName, covering ids, text values, amounts and timestamps. It is a plain data holder
 * with getters and setters and no checks. All values are boxed types, so any key missing from the
 * JSON reads back as null.
 */
package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Many keys match those in Cx, but some field types differ. Here sign is Integer and price and emi
 * are Double; in Cx, sign is String and price and emi are Integer.
 */
public class Customer {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("detail_id")
    @Expose
    private Integer detailId;
    @SerializedName("cx_photo")
    @Expose
    private String cxPhoto;
    @SerializedName("sign")
    @Expose
    private Integer sign;
    @SerializedName("cx_adhaar_photo")
    @Expose
    private String cxAdhaarPhoto;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("imei_1")
    @Expose
    private String imei1;
    @SerializedName("device_status")
    @Expose
    private Integer deviceStatus;
    @SerializedName("cx_name")
    @Expose
    private String cxName;
    @SerializedName("cx_mobile")
    @Expose
    private String cxMobile;
    @SerializedName("cx_address")
    @Expose
    private String cxAddress;
    @SerializedName("cx_adhaar")
    @Expose
    private String cxAdhaar;
    /**
     * price and emi are Double, so a fractional amount such as 1499.5 parses. downPayment and
     * totelEmi are Integer and are read through Gson's integer handling, which rejects a
     * fractional number.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("down_payment")
    @Expose
    private Integer downPayment;
    @SerializedName("emi")
    @Expose
    private Double emi;
    @SerializedName("totel_emi")
    @Expose
    private Integer totelEmi;
    @SerializedName("emi_type")
    @Expose
    private Integer emiType;
    /**
     * The underscored name is kept as it is, so its accessors are getAuto_lock_remin and
     * setAuto_lock_remin.
     */
    @SerializedName("auto_lock_remin")
    @Expose
    private Integer auto_lock_remin;
    @SerializedName("terms")
    @Expose
    private Integer terms;
    /**
     * bill_date, created_at and updated_at stay raw strings, and no date parsing happens here.
     */
    @SerializedName("bill_date")
    @Expose
    private String billDate;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * type has a getter but no setter, so nothing in this class changes it after Gson fills it.
     */
    public Integer getType() {
        return type;
    }

    public Integer getSign() {
        return sign;
    }

    public void setSign(Integer sign) {
        this.sign = sign;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getDetailId() {
        return detailId;
    }

    public void setDetailId(Integer detailId) {
        this.detailId = detailId;
    }

    /**
     * Returns the boxed value, so unboxing it into an int when the key was absent throws
     * NullPointerException.
     */
    public Integer getAuto_lock_remin() {
        return auto_lock_remin;
    }

    public void setAuto_lock_remin(Integer auto_lock_remin) {
        this.auto_lock_remin = auto_lock_remin;

    }

    public Integer getTerms() {
        return terms;
    }

    public void setTerms(Integer terms) {
        this.terms = terms;
    }

    public Integer getEmiType() {
        return emiType;
    }

    public void setEmiType(Integer emiType) {
        this.emiType = emiType;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCxPhoto() {
        return cxPhoto;
    }

    public void setCxPhoto(String cxPhoto) {
        this.cxPhoto = cxPhoto;
    }

    public String getCxAdhaarPhoto() {
        return cxAdhaarPhoto;
    }

    public void setCxAdhaarPhoto(String cxAdhaarPhoto) {
        this.cxAdhaarPhoto = cxAdhaarPhoto;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getImei1() {
        return imei1;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(Integer deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getCxName() {
        return cxName;
    }

    public void setCxName(String cxName) {
        this.cxName = cxName;
    }

    public String getCxMobile() {
        return cxMobile;
    }

    public void setCxMobile(String cxMobile) {
        this.cxMobile = cxMobile;
    }

    public String getCxAddress() {
        return cxAddress;
    }

    public void setCxAddress(String cxAddress) {
        this.cxAddress = cxAddress;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(Integer downPayment) {
        this.downPayment = downPayment;
    }

    public Double getEmi() {
        return emi;
    }

    public void setEmi(Double emi) {
        this.emi = emi;
    }

    public Integer getTotelEmi() {
        return totelEmi;
    }

    public void setTotelEmi(Integer totelEmi) {
        this.totelEmi = totelEmi;
    }

    public String getCxAdhaar() {
        return cxAdhaar;
    }

    public void setCxAdhaar(String cxAdhaar) {
        this.cxAdhaar = cxAdhaar;
    }

}

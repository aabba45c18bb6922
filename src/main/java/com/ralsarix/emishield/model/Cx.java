/*
 * Holds one record that Gson parses, with snake_case JSON keys bound through @SerializedName and
 * plain getters and setters with no logic. Several fields are typed Object, so their runtime type
 * depends on what the JSON holds rather than on a fixed declaration.
 */
package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cx {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Integer rather than int, so an absent enrolled_device_id reads as null instead of 0.
     */
    @SerializedName("enrolled_device_id")
    @Expose
    private Integer enrolledDeviceId;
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
     * Because the field is Object, Gson's default handling turns a JSON string into a String, a
     * number into a Double, an object into a map, an array into a list, and null into null.
     * Callers must check the runtime type before casting.
     */
    @SerializedName("cx_city")
    @Expose
    private Object cxCity;
    @SerializedName("cx_state")
    @Expose
    private Object cxState;
    @SerializedName("cx_cuntry")
    @Expose
    private Object cxCuntry;
    @SerializedName("terms")
    @Expose
    private Integer terms;
    @SerializedName("emi_type")
    @Expose
    private Integer emiType;
    /**
     * Unlike Customer, sign is String here, so a numeric sign is held as text.
     */
    @SerializedName("sign")
    @Expose
    private String sign;
    @SerializedName("bill_date")
    @Expose
    private String billDate;
    /**
     * Both photo fields are Object, so a reply may give text, a nested structure or null, each
     * kept in the matching type listed for cxCity.
     */
    @SerializedName("cx_adhaar_photo")
    @Expose
    private Object cxAdhaarPhoto;
    @SerializedName("cx_photo")
    @Expose
    private Object cxPhoto;
    /**
     * price, down_payment and emi are Integer here, so a fractional amount such as 1499.5 fails to
     * parse; Customer declares price and emi as Double.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("down_payment")
    @Expose
    private Integer downPayment;
    @SerializedName("emi")
    @Expose
    private Integer emi;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("totel_emi")
    @Expose
    private Integer totelEmi;
    /**
     * created_at is Object, so getCreatedAt can return a String, a Double or null depending on the
     * reply. updated_at is String and holds only text or null.
     */
    @SerializedName("created_at")
    @Expose
    private Object createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getEnrolledDeviceId() {
        return enrolledDeviceId;
    }

    public void setEnrolledDeviceId(Integer enrolledDeviceId) {
        this.enrolledDeviceId = enrolledDeviceId;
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

    public String getCxAdhaar() {
        return cxAdhaar;
    }

    public void setCxAdhaar(String cxAdhaar) {
        this.cxAdhaar = cxAdhaar;
    }

    public Object getCxCity() {
        return cxCity;
    }

    /**
     * Setters on the Object fields accept any value, so a caller can store a type that Gson would
     * never produce there; readers should check the type at runtime.
     */
    public void setCxCity(Object cxCity) {
        this.cxCity = cxCity;
    }

    public Object getCxState() {
        return cxState;
    }

    public void setCxState(Object cxState) {
        this.cxState = cxState;
    }

    public Object getCxCuntry() {
        return cxCuntry;
    }

    public void setCxCuntry(Object cxCuntry) {
        this.cxCuntry = cxCuntry;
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

    public Object getCxAdhaarPhoto() {
        return cxAdhaarPhoto;
    }

    public void setCxAdhaarPhoto(Object cxAdhaarPhoto) {
        this.cxAdhaarPhoto = cxAdhaarPhoto;
    }

    public Object getCxPhoto() {
        return cxPhoto;
    }

    public void setCxPhoto(Object cxPhoto) {
        this.cxPhoto = cxPhoto;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(Integer downPayment) {
        this.downPayment = downPayment;
    }

    public Integer getEmi() {
        return emi;
    }

    public void setEmi(Integer emi) {
        this.emi = emi;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTotelEmi() {
        return totelEmi;
    }

    public void setTotelEmi(Integer totelEmi) {
        this.totelEmi = totelEmi;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}

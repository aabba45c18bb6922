package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an account. The keys are also the form fields of register and update_personal.
 */
public class User {

    /**
     * Boxed, so a missing id stays null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    /**
     * The key keeps the spelling reff_id; changing it leaves the field null.
     */
    @SerializedName("reff_id")
    @Expose
    private String reffId;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * City, state and country are kept as text; Gson reads a number id as its string form.
     */
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * Text even though the name ends in Id; Gson reads a number as its string form, e.g. 3 becomes
     * "3".
     */
    @SerializedName("currency_id")
    @Expose
    private String currencyId;
    /**
     * Boxed count; null when absent, so unboxing may throw.
     */
    @SerializedName("avail_device")
    @Expose
    private Integer availDevice;
    /**
     * 1 partner, 2 super distributor, 3 distributor, 4 retailer.
     */
    @SerializedName("user_role")
    @Expose
    private Integer userRole;
    /**
     * 2 pending, 3 blocked, anything else active.
     */
    @SerializedName("is_active")
    @Expose
    private Integer isActive;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Null when the key is absent.
     */
    @SerializedName("google_id")
    @Expose
    private String googleId;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getShopName() {
        return shopName;
    }

    public String getReffId() {
        return reffId;
    }

    public String getLogo() {
        return logo;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public Integer getAvailDevice() {
        return availDevice;
    }

    public Integer getUserRole() {
        return userRole;
    }

    /**
     * Role and active state are the only fields with setters, so code can change them after
     * parsing; the values follow the lists above.
     */
    public void setUserRole(Integer userRole) {
        this.userRole = userRole;
    }

    public Integer getIsActive() {
        return isActive;
    }

    /**
     * Use the values listed on the field: 2 pending, 3 blocked, anything else active.
     */
    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGoogleId() {
        return googleId;
    }

}

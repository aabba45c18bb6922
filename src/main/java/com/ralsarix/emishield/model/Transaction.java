package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one licence key transfer.
 */
public class Transaction {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * tr_type and type are distinct keys; both are boxed and null when absent.
     */
    @SerializedName("tr_type")
    @Expose
    private Integer trType;
    @SerializedName("type")
    @Expose
    private Integer type;
    /**
     * Boxed, so unboxing a missing quantity throws.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getTitle() {
        return title;
    }

    public Integer getTrType() {
        return trType;
    }

    public Integer getType() {
        return type;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getCreatedAt() {
        return createdAt;
    }

}

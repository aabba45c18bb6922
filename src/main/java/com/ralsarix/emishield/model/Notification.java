package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one notification.
 */
public class Notification {

    /**
     * Boxed, so a missing id reads as null, and unboxing it then throws.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Brand key such as "Xiaomi" or "samsung" that picks the row's logo.
     */
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * 0 unread, 1 read.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Kept as the backend's text; DateUtils can read it if it is an ISO instant or a yyyy-MM-dd
     * day.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

}

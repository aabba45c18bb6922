package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one country choice in the address form.
 */
public class Country {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Both fields stay null when their key is missing from the JSON.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}

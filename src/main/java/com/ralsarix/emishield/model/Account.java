package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper holding the users listed for a distributor.
 */
public class Account {

    @SerializedName("users")
    @Expose
    private List<User> users;

    /**
     * Null when the response has no "users" key; Gson leaves absent fields unset.
     */
    public List<User> getUsers() {
        return users;
    }

}

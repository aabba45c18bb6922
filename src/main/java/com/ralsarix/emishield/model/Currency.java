package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one currency; the symbol is what gets stored.
 */
public class Currency {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("symbol")
    @Expose
    private String symbol;

    public String getName() {
        return name;
    }

    /**
     * Null if the response omits the key; Gson sets only keys present.
     */
    public String getSymbol() {
        return symbol;
    }

}

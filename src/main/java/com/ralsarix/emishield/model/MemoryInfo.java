package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Memory part of AdditionalInfo. Sizes are byte counts sent as text.
 */
public class MemoryInfo {

    /**
     * Byte counts arrive as text; parse them as long, since sizes above 2,147,483,647 bytes (about
     * 2 GB) overflow int.
     */
    @SerializedName("totalRam")
    @Expose
    private String totalRam;
    @SerializedName("totalInternalStorage")
    @Expose
    private String totalInternalStorage;

    public String getTotalRam() {
        return totalRam;
    }

    public String getTotalInternalStorage() {
        return totalInternalStorage;
    }

}

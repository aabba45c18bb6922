package com.ralsarix.emishield.model;

import androidx.annotation.DrawableRes;

/**
 * One dashboard row: an amount as title, its label as subtitle and an icon.
 */
public class DashboardList {

    /**
     * Final fields: a row never changes once built. The title is already text, so formatting is
     * the caller's job.
     */
    private final String title;
    private final String subtitle;
    @DrawableRes
    private final int image;

    public DashboardList(String title, String subtitle, @DrawableRes int image) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getImage() {
        return image;
    }

}

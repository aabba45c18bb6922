package com.ralsarix.emishield.model;

/**
 * One instalment of the agreement's EMI schedule: its date as dd/MM/yyyy and its amount.
 */
public class Da {

    private final String emiDate;
    private final String emiAmount;

    public Da(String emiDate, String emiAmount) {
        this.emiDate = emiDate;
        this.emiAmount = emiAmount;
    }

    public String getEmiDate() {
        return emiDate;
    }

    public String getEmiAmount() {
        return emiAmount;
    }

}

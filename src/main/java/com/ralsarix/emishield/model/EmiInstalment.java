package com.ralsarix.emishield.model;

/**
 * One instalment of the agreement's EMI schedule: its date as dd/MM/yyyy and its amount.
 */
public class EmiInstalment {

    private final String emiDate;
    /**
     * Display text, not a number: totals need parsing first.
     */
    private final String emiAmount;

    public EmiInstalment(String emiDate, String emiAmount) {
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

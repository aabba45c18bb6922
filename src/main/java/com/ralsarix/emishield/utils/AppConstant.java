/*
 * Holds app-wide static values: a fixed photos base URL, plus mutable customer, bill and role
 * fields that any code in the process shares.
 */
package com.ralsarix.emishield.utils;

public class AppConstant {

    public static final Long CUSTOMERID = 0L;
    public static final String PHOTOS_URL = "https://app-server.example/uploads/customer/";

    /**
     * Only DOC_NUMBER has an initializer; the other strings start null.
     */
    public static String IMEI, DATE, PRICE, BILLING_DATE, EMI_AMOUNT, DEVICE_NAME, EMI_NUMBERS, DOWN_PAYMENT, DOC_NUMBER = "Not Available", DOC_IMAGE, SIGN, CX_NAME, CX_MOBILE, CX_ADDRESS, CX_IMAGE;
    public static Integer USER_ROLE = 4;
    public static Integer DETAIL_ID = 0;
    public static int AUTO_LOCK = 0;
    public static int TYPE = 1;
    public static int TERMS = 1;
    public static int TEMP_ROLE = 4;
    public static int DEVICE_ID;

    /** Puts the customer and bill fields back to their initial values, before another customer's are set. */
    public static void reset() {
        // USER_ROLE, TEMP_ROLE and DEVICE_ID are not touched, so they keep their values across a
        // reset.
        IMEI = DATE = PRICE = BILLING_DATE = EMI_AMOUNT = DEVICE_NAME = EMI_NUMBERS = DOWN_PAYMENT = DOC_IMAGE = SIGN = CX_NAME = CX_MOBILE = CX_ADDRESS = CX_IMAGE = null;
        DOC_NUMBER = "Not Available";
        DETAIL_ID = 0;
        AUTO_LOCK = 0;
        TYPE = 1;
        TERMS = 1;
    }
}

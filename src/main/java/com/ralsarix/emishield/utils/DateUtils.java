package com.ralsarix.emishield.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Text for amounts and dates. Dates come from the backend as ISO-8601 instants such as
 * "2026-01-05T10:00:00.000000Z" or as plain "yyyy-MM-dd" days; screens also pass "dd-MM-yyyy".
 * Text that does not parse is returned unchanged.
 */
public class DateUtils {

    /**
     * The user's currency symbol, stored in userDetail as currencyId, then the amount with grouping
     * and two decimals, e.g. "₹12,500.00".
     */
    public static String formatAmount(Context context, double amount) {
        // Falls back to ₹ when no currencyId is saved; Locale.ENGLISH keeps comma grouping and a
        // dot decimal on every device, so 1234.5 gives "₹1,234.50".
        SharedPreferences pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String symbol = pref.getString("currencyId", "₹");
        return symbol + String.format(Locale.ENGLISH, "%,.2f", amount);
    }

    /**
     * Always 11 characters, e.g. "05 Jan 2026"; the agreement text relies on that length.
     */
    public static String getMonth(String date) {
        return format(date, "dd MMM yyyy");
    }

    public static String simpleDate(String date) {
        return format(date, "dd MMM yyyy");
    }

    /**
     * dd-MM-yyyy, the form the agreement screen parses back.
     */
    public static String simpleDate2(String date) {
        return format(date, "dd-MM-yyyy");
    }

    public static String ago(String date) {
        return relative(date);
    }

    public static String ago1(String date) {
        return relative(date);
    }

    public static String ago3(String date) {
        return relative(date);
    }

    /**
     * A calendar date rather than a relative time, since due dates can lie ahead.
     */
    public static String ago4(String date) {
        return format(date, "dd MMM yyyy");
    }

    public static String ago6(String date) {
        return format(date, "dd MMM yyyy");
    }

    private static String format(String date, String pattern) {
        Date d = parse(date);
        if (d == null) {
            return date;
        }
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; ENGLISH keeps
        // month names such as "Jan" fixed whatever the device language.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(d);
    }

    /**
     * "5 minutes ago", "2 days ago" and so on, counted from now.
     */
    private static String relative(String date) {
        Date d = parse(date);
        if (d == null) {
            return date;
        }
        // A date in the future gives negative minutes and so reads "just now".
        long minutes = (System.currentTimeMillis() - d.getTime()) / 60000;
        if (minutes < 1) {
            return "just now";
        }
        if (minutes < 60) {
            return plural(minutes, "minute");
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return plural(hours, "hour");
        }
        long days = hours / 24;
        if (days < 30) {
            return plural(days, "day");
        }
        // Months count as 30 days and years as 365, so 45 days gives "1 month ago" and 400 days "1
        // year ago".
        if (days < 365) {
            return plural(days / 30, "month");
        }
        return plural(days / 365, "year");
    }

    private static String plural(long n, String unit) {
        // 1 gives "1 minute ago"; 2 gives "2 minutes ago".
        return n + " " + unit + (n == 1 ? "" : "s") + " ago";
    }

    /**
     * Instants are read to the second in UTC; plain days at local midnight.
     */
    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            // Only the first 19 characters are read, dropping the fraction and Z:
            // "2026-01-05T10:00:00.000000Z" becomes "2026-01-05T10:00:00".
            if (date.length() >= 19 && date.charAt(10) == 'T') {
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                return iso.parse(date.substring(0, 19));
            }
            // A dash at index 2 marks dd-MM-yyyy; a yyyy-MM-dd day has a digit there.
            if (date.length() >= 10 && date.charAt(2) == '-') {
                return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date.substring(0, 10));
            }
            if (date.length() >= 10) {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date.substring(0, 10));
            }
        } catch (ParseException e) {
            return null;
        }
        // Null and text shorter than 10 characters end here, so callers return the input
        // unchanged.
        return null;
    }
}

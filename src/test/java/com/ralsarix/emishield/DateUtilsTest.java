package com.ralsarix.emishield;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ralsarix.emishield.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The amount and date texts the screens show. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * Formats the moment millis before now the way the backend sends it, in UTC. The pattern
     * writes six literal zeros for the fraction, so milliseconds are dropped and the elapsed time
     * seen is the offset plus under a second.
     */
    private static String isoAgo(long millis) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000000'Z'", Locale.ENGLISH);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso.format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void amountsCarryTheStoredCurrencySymbol() {
        Context context = RuntimeEnvironment.getApplication();
        // With no currency stored the rupee symbol is used, with grouping and two decimals:
        // 12500.5 becomes "₹12,500.50".
        assertEquals("₹12,500.50", DateUtils.formatAmount(context, 12500.5));
        // commit writes synchronously, so the stored symbol is in place before the next
        // formatAmount call.
        context.getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit().putString("currencyId", "$").commit();
        assertEquals("$0.00", DateUtils.formatAmount(context, 0));
    }

    @Test
    public void datesInEachBackendFormat() {
        assertEquals("05 Jan 2026", DateUtils.getMonth("2026-01-05T10:00:00.000000Z"));
        assertEquals("05 Jan 2026", DateUtils.getMonth("2026-01-05"));
        assertEquals("05 Jan 2026", DateUtils.getMonth("05-01-2026"));
        assertEquals("05-01-2026", DateUtils.simpleDate2("2026-01-05T10:00:00.000000Z"));
        // Text that parses in none of the formats comes back unchanged.
        assertEquals("not a date", DateUtils.ago4("not a date"));
    }

    @Test
    public void relativeTimes() {
        assertEquals("just now", DateUtils.ago(isoAgo(10_000)));
        assertEquals("5 minutes ago", DateUtils.ago1(isoAgo(5 * 60_000 + 1000)));
        assertEquals("1 hour ago", DateUtils.ago3(isoAgo(61 * 60_000)));
        // 2 days plus one second, so the value sits just past the two-day mark.
        assertEquals("2 days ago", DateUtils.ago(isoAgo(2 * 86_400_000L + 1000)));
        assertEquals("3 months ago", DateUtils.ago(isoAgo(95 * 86_400_000L)));
    }
}

package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Pending EMIs, EMI history and the EMI calculator, opened as destinations of the graph. */
@RunWith(RobolectricTestRunner.class)
public class EmiTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = backend();
        signIn(RETAILER, RETAILER_PASSWORD);
    }

    private static View host(int destination) {
        return destination(destination).requireView();
    }

    private static RecyclerView loaded(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The list fills asynchronously; waiting for a bound child keeps the adapter from being
        // read empty.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void pendingEmiListsEveryDueInstalment() {
        RecyclerView list = loaded(host(R.id.pendingEmiFragment));
        assertEquals(7, list.getAdapter().getItemCount());
        String first = texts(list.getChildAt(0));
        for (String s : new String[]{"Suresh Patil", "9876500011", "Redmi Note 12", "IMEI - 861234050000011", "2,000.00", "10 Oct 2026"}) {
            assertTrue(first, first.contains(s));
        }
    }

    @Test
    public void pendingEmiShowsItsEmptyViewWhenUnreachableAndRefreshLoadsAgain() {
        // With the server stopped the load fails; Backend.install runs in finally so the refresh
        // and later tests have a server even when an assertion fails.
        backend.stop();
        View root;
        try {
            root = host(R.id.pendingEmiFragment);
            waitFor(() -> root.findViewById(R.id.npData).getVisibility() == View.VISIBLE);
            assertTrue(texts(root).contains("No pending EMI"));
        } finally {
            Backend.install();
        }
        // Refresh must load again and hide the empty view once rows arrive.
        root.findViewById(R.id.refresh).performClick();
        loaded(root);
        assertEquals(View.GONE, root.findViewById(R.id.npData).getVisibility());
    }

    @Test
    public void aPaidInstalmentLeadsTheHistory() throws Exception {
        // A payment made just now must sort first in the history, shown as "just now".
        assertEquals(1, RetrofitClint.getInstance().getApi().payEmi(token(), 1001, 5005).execute().body().getStatus());
        RecyclerView list = loaded(host(R.id.nav_emi_history));
        String first = texts(list.getChildAt(0));
        for (String s : new String[]{"Suresh Patil", "EMI 5 of 6 received", "IMEI - 861234050000011", "2,000.00", "just now"}) {
            assertTrue(first, first.contains(s));
        }
        // The count includes the payment just made.
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void calculatorGivesEmiInterestAndTotalByTheFormula() {
        View root = host(R.id.calculatorFragment);
        double[][] inputs = {{100000, 12, 12}, {50000, 10.5, 24}};
        String[] emis = {"8,884.00", "2,318.00"};
        for (int k = 0; k < inputs.length; k++) {
            double[] in = inputs[k];
            ((EditText) root.findViewById(R.id.principal)).setText(String.valueOf(in[0]));
            ((EditText) root.findViewById(R.id.interest)).setText(String.valueOf(in[1]));
            ((EditText) root.findViewById(R.id.years)).setText(String.valueOf((int) in[2]));
            root.findViewById(R.id.btn_calculate2).performClick();
            // The monthly rate is the annual percent over 1200: 12 gives 0.01. For 100000 at 1%
            // over 12 months, EMI = 100000·0.01·1.01^12/(1.01^12−1) ≈ 8884.88; 50000 at 10.5% over
            // 24 gives ≈ 2318.8.
            double r = in[1] / 1200;
            double emi = in[0] * r * Math.pow(1 + r, in[2]) / (Math.pow(1 + r, in[2]) - 1);
            // Only the shown EMI is floored, to 8,884.00; interest and total use the unfloored
            // EMI: 12 × 8884.88 − 100000 ≈ 6,618.55.
            assertEquals(amount(Math.floor(emi)), text(root, R.id.emi));
            assertTrue(text(root, R.id.emi).endsWith(emis[k]));
            assertEquals(amount(emi * in[2] - in[0]), text(root, R.id.interest_total));
            assertEquals(amount(emi * in[2]), text(root, R.id.amount_total));
        }
    }

    @Test
    public void calculatorNamesTheFirstEmptyField() {
        View root = host(R.id.calculatorFragment);
        EditText principal = root.findViewById(R.id.principal);
        EditText interest = root.findViewById(R.id.interest);
        EditText months = root.findViewById(R.id.years);
        root.findViewById(R.id.btn_calculate2).performClick();
        assertEquals("Enter Principal Amount", String.valueOf(principal.getError()));
        principal.setText("1000");
        root.findViewById(R.id.btn_calculate2).performClick();
        assertEquals("Enter Interest Rate", String.valueOf(interest.getError()));
        interest.setText("9");
        root.findViewById(R.id.btn_calculate2).performClick();
        assertEquals("Enter Months", String.valueOf(months.getError()));
        // Nothing is written to the EMI field until all three fields are filled.
        assertEquals("", text(root, R.id.emi));
    }

    @Test
    public void calculatorNamesAMalformedNumberAndTakesAZeroRate() {
        View root = host(R.id.calculatorFragment);
        EditText principal = root.findViewById(R.id.principal);
        // "." does not parse as a number and is reported like an empty principal.
        principal.setText(".");
        ((EditText) root.findViewById(R.id.interest)).setText("0");
        ((EditText) root.findViewById(R.id.years)).setText("10");
        root.findViewById(R.id.btn_calculate2).performClick();
        assertEquals("Enter Principal Amount", String.valueOf(principal.getError()));
        principal.setText("1000");
        root.findViewById(R.id.btn_calculate2).performClick();
        // A zero rate would make the formula 0/0; the amount is spread evenly instead: 1000 over
        // 10 months is 100, with no interest.
        assertEquals(amount(100), text(root, R.id.emi));
        assertEquals(amount(0), text(root, R.id.interest_total));
        assertEquals(amount(1000), text(root, R.id.amount_total));
    }

    private static String text(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    private static String amount(double value) {
        // Expected amounts go through the app's own formatter, so grouping and currency sign match
        // what the screen shows.
        return DateUtils.formatAmount(org.robolectric.RuntimeEnvironment.getApplication(), value);
    }
}

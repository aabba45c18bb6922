/*
 * Computes a loan's monthly installment from a principal, an annual percent rate and a number of
 * months. A button click validates the three fields in order, then fills the EMI and total
 * interest fields through DateUtils.formatAmount. calculateIn also writes the total amount into TP
 * as a side effect, so it depends on bindView having set TP first.
 */
package com.ralsarix.emishield.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

public class CalculatorFragment extends Fragment {
    EditText TP;
    Button emiCalcBtn;
    String current = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_calculator, container, false);
        bindView(root);

        return root;
    }

    private void bindView(View root) {
        EditText P = root.findViewById(R.id.principal);
        EditText I = root.findViewById(R.id.interest);
        EditText Y = root.findViewById(R.id.years);
        EditText TI = root.findViewById(R.id.interest_total);
        TP = root.findViewById(R.id.amount_total);
        EditText result = root.findViewById(R.id.emi);

        emiCalcBtn = root.findViewById(R.id.btn_calculate2);

        emiCalcBtn.setOnClickListener(view -> {


            String st1 = P.getText().toString();
            String st2 = I.getText().toString();
            String st3 = Y.getText().toString();

            // The fields are checked in the order principal, rate, months, and only the first bad
            // one gets an error and focus. Months must be a whole number, so "12.5" is rejected.
            if (notNumber(st1, false)) {

                P.setError("Enter Principal Amount");
                P.requestFocus();

            } else if (notNumber(st2, false)) {

                I.setError("Enter Interest Rate");
                I.requestFocus();

            } else if (notNumber(st3, true)) {

                Y.setError("Enter Months");
                Y.requestFocus();

            } else {

                double principal = Double.parseDouble(st1);
                double rate = Double.parseDouble(st2);
                int months = Integer.parseInt(st3);
                hideKeyboard();

                // The EMI shown here is truncated to a whole number, while the total interest on
                // the next line comes from the untruncated EMI.
                result.setText(DateUtils.formatAmount(requireContext(),calculateEmi(principal, rate, months)));
                TI.setText(DateUtils.formatAmount(getContext(),calculateIn(principal, rate, months)));

            }
        });


    }

    /**
     * True for an empty field or text that is not a number, such as "." alone.
     */
    private static boolean notNumber(String s, boolean whole) {
        try {
            if (whole) {
                // Integer.parseInt also rejects values outside the int range, so such input counts
                // as not a number.
                Integer.parseInt(s);
            } else {
                Double.parseDouble(s);
            }
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private void hideKeyboard() {

        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

    }

    /**
     * R is an annual percent, and dividing by 1200 gives the monthly rate. For example, P=100000,
     * R=12 and N=12 give r=0.01 and an EMI of about 8884.88, returned as 8884. A rate of 0 gives
     * P / N.
     */
    public double calculateEmi(double P, double R, int N) {

        R = R / 1200;

        // The zero-rate branch avoids the 0/0 that the formula would give when R is 0.
        double emi = R == 0 ? P / N : P * R * Math.pow((1 + R), N) / ((Math.pow((1 + R), N)) - 1);
        // The cast truncates toward zero, and the value comes back as a double with no fraction.
        return (int) emi;

    }

    /**
     * Uses the same annuity formula written with a negative exponent. For example, P=100000, rate
     * 12 and n=12 give an EMI of about 8884.88, a total payment of about 106618.55 and interest of
     * about 6618.55, while the truncated EMI shown above is 8884. A rate of 0 gives zero interest.
     */
    public double calculateIn(double p, double intRate, int n) {

        double r = (intRate / 100) / 12;
        double emi = r == 0 ? p / n : (p * r) / (1 - Math.pow((1 + r), -n));
        double totalPayment = n * emi;
        double totalInterest = totalPayment - p;

        // p + totalInterest equals n * emi, the total paid over the loan.
        TP.setText(DateUtils.formatAmount(requireContext(),(p + totalInterest)));
        return totalInterest;

    }

}

/*
 * Feeds Currency items to an adapter view as one-line rows, matching a typed query against
 * currency names without regard to case. Searches always run over temList, a copy made in the
 * constructor, and publishResults replaces the adapter's contents with the matches. Matching uses
 * the name, but the filter turns a picked suggestion into the currency symbol. So the text
 * returned for a chosen row differs from the name that was searched.
 */
package com.ralsarix.emishield.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsarix.emishield.model.Currency;
import com.ralsarix.shield.R;

import java.util.ArrayList;
import java.util.List;

public class CurrencyAdapter extends ArrayAdapter<Currency> {
    private final List<Currency> currencyList;
    private final Context context;
    /**
     * Fixed search base for the filter, copied from the constructor's list.
     */
    public final List<Currency> temList;
    public final List<Currency> suggestions;

    public CurrencyAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<Currency> objects) {
        super(context, resource, textViewResourceId, objects);
        currencyList = objects;
        this.context = context;
        temList = new ArrayList<>(currencyList);
        suggestions = new ArrayList<>();
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_country, parent, false);
        }
        // The row shows only the name, even though a selection converts to the symbol.
        Currency currency = currencyList.get(position);
        if (currency != null) {
            TextView lblName = view.findViewById(R.id.country);
            if (lblName != null)
                lblName.setText(currency.getName());
        }
        return view;
    }

    @Override
    public android.widget.Filter getFilter() {
        return nameFilter;
    }

    final android.widget.Filter nameFilter = new android.widget.Filter() {
        public String convertResultToString(Object resultValue) {
            // Returns the symbol, not the name: typing "dollar" and picking a match yields that
            // currency's symbol rather than the word typed.
            return ((Currency) (resultValue)).getSymbol();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // A new list each pass: publishResults may still be reading the previous one on
                // the UI thread.
                List<Currency> suggestions = new ArrayList<>();
                for (Currency currency : temList) {
                    // The whole query is compared lowercased as one substring with spaces kept, so
                    // "us dollar" needs that exact sequence in the name.
                    if (currency.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(currency);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint returns count 0, which publishResults treats as nothing to do.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Currency> filterList = (ArrayList<Currency>) results.values;
            // Only a non-empty result replaces the rows; with no match the old list stays shown.
            if (results.count > 0) {
                clear();
                for (Currency currency : filterList) {
                    add(currency);
                    notifyDataSetChanged();
                }
            }
        }
    };
}

/*
 * Feeds Country items to an adapter view as one-line rows and filters them by a case-insensitive
 * substring of the country name. The filter reads only temList, copied from the constructor's
 * list, so each query is matched against the full starting set rather than the previous result.
 * performFiltering gathers matches off the UI thread, then publishResults swaps them into the
 * adapter by clearing it and adding each match. Picking a suggestion converts it back to the
 * country's name.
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

import com.ralsarix.emishield.model.Country;
import com.ralsarix.shield.R;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends ArrayAdapter<Country> {
    private final List<Country> countryList;
    private final Context context;
    /**
     * Copy of the countries taken at construction; the filter never searches anything else.
     */
    public final List<Country> temList;
    public final List<Country> suggestions;

    public CountryAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<Country> objects) {
        super(context, resource, textViewResourceId, objects);
        countryList = objects;
        this.context = context;
        temList = new ArrayList<>(countryList);
        suggestions = new ArrayList<>();
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView skips inflation, and its label is simply overwritten below.
        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_country, parent, false);
        }
        Country country = countryList.get(position);
        if (country != null) {
            TextView lblName = view.findViewById(R.id.country);
            if (lblName != null) {
                lblName.setText(country.getName());
            }
        }
        return view;
    }

    @Override
    public android.widget.Filter getFilter() {
        return nameFilter;
    }

    final android.widget.Filter nameFilter = new android.widget.Filter() {
        public String convertResultToString(Object resultValue) {
            return ((Country) (resultValue)).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // A new list each pass: publishResults may still be reading the previous one on
                // the UI thread.
                List<Country> suggestions = new ArrayList<>();
                for (Country country : temList) {
                    // Matching is on lowercased text, so "land" finds both "Finland" and
                    // "Iceland".
                    if (country.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(country);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives count 0, so publishResults leaves the rows untouched.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Country> filterList = (ArrayList<Country>) results.values;
            // Zero matches are treated like no query, so the rows from the previous pass remain.
            if (results.count > 0) {
                clear();
                for (Country country : filterList) {
                    add(country);
                    notifyDataSetChanged();
                }
            }
        }
    };
}

/*
 * Feeds City items to an adapter view as one-line rows and narrows them by a case-insensitive
 * substring of the name. Every filter pass searches temList, a copy taken at construction, so
 * widening a query can bring back cities an earlier pass removed. performFiltering builds the
 * matches off the UI thread, and publishResults then clears the adapter and adds them back one at
 * a time. A chosen suggestion is turned back into its name.
 */
package com.ralsarix.emishield.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsarix.emishield.model.City;
import com.ralsarix.shield.R;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends ArrayAdapter<City> {
    private final List<City> cityList;
    private final Context context;
    /**
     * This is the starting set the filter always searches, and clear or add calls on the adapter
     * do not change it.
     */
    public final List<City> temList;
    public final List<City> suggestions;

    public CityAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<City> objects) {
        super(context, resource, textViewResourceId, objects);
        cityList = objects;
        this.context = context;
        temList = new ArrayList<>(cityList);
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
        // Rows are read from cityList by position, so position must be below its current size.
        City city = cityList.get(position);
        if (city != null) {
            TextView lblName = view.findViewById(R.id.country);
            if (lblName != null)
                lblName.setText(city.getName());
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    final Filter nameFilter = new Filter() {
        public String convertResultToString(Object resultValue) {
            return ((City) (resultValue)).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // A new list each pass: publishResults may still be reading the previous one on
                // the UI thread.
                List<City> suggestions = new ArrayList<>();
                for (City city : temList) {
                    // Both sides are lowercased, so the query "FIELD" matches a city named
                    // "Springfield".
                    if (city.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(city);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives count 0, which publishResults ignores, so the rows stay
                // as they were.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<City> filterList = (ArrayList<City>) results.values;
            // A query with no matches also has count 0, so the last suggestions stay instead of
            // the list going empty.
            if (results.count > 0) {
                clear();
                for (City city : filterList) {
                    add(city);
                    notifyDataSetChanged();
                }
            }
        }
    };
}

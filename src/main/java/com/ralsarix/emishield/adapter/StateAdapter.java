/*
 * Supplies State rows to a filterable list view such as an auto-complete field, showing each
 * state's name in the item_country layout. The filter matches typed text against a fixed copy of
 * the starting list without regard to case. It then replaces the adapter's contents with the
 * matches on the UI thread. getView reads the same list object the superclass holds, so it shows
 * whatever the last filter pass left there.
 */
package com.ralsarix.emishield.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ralsarix.emishield.model.State;
import com.ralsarix.shield.R;

import java.util.ArrayList;
import java.util.List;

public class StateAdapter extends ArrayAdapter<State> {

    private final Context context;
    /**
     * The same list object handed to the superclass; ArrayAdapter keeps that reference, so clear()
     * and add() in publishResults change this list too.
     */
    private final List<State> stateList;
    /**
     * Copy taken at construction; each filter pass searches this copy, so matches are drawn from
     * the starting states even after the shown list has shrunk.
     */
    public final List<State> temList;
    public final List<State> suggestions;

    @SuppressWarnings("unchecked")
    public StateAdapter(Context context, int resource, int textViewResourceId, List<State> objects) {
        super(context, resource, textViewResourceId, objects);
        this.stateList = objects;
        this.context = context;
        this.temList = new ArrayList<>(stateList);
        this.suggestions = new ArrayList<>();
    }

    final Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((State) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint yields empty results with count 0, which publishResults treats as
            // no change.
            if (constraint != null) {
                // A new list each pass: publishResults may still be reading the previous one on
                // the UI thread.
                List<State> suggestions = new ArrayList<>();
                for (State state : temList) {
                    // Substring match ignoring case: typing "ra" matches a name such as "Kerala",
                    // since "kerala" contains "ra".
                    if (state.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(state);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<State> filterList = (ArrayList<State>) results.values;
            // With zero matches the current contents are kept, not emptied, so the list keeps
            // showing the previous result.
            if (results.count > 0) {
                clear();
                for (State state : filterList) {
                    add(state);
                    notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflator.inflate(R.layout.item_country, parent, false);
        }
        // Reads stateList, which after filtering holds only the matches, so position indexes the
        // filtered list.
        State state = stateList.get(position);
        if (state != null) {
            TextView lblName = view.findViewById(R.id.country);

            if (lblName != null)
                lblName.setText(state.getName());
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}

/*
 * Shows DashboardList entries as rows of title, subtitle and icon, and reports a tapped row's
 * position to the RecyclerViewOnClick it was given. The ArrayList is held without a copy, so edits
 * the caller makes appear once the adapter is notified.
 */
package com.ralsarix.emishield.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.model.DashboardList;
import com.ralsarix.shield.R;

import java.util.ArrayList;

public class DashboardListAdapter extends RecyclerView.Adapter<DashboardListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ArrayList<DashboardList> taskList;
    private final RecyclerViewOnClick recyclerViewOnClick;


    public DashboardListAdapter(Context context, ArrayList<DashboardList> data, RecyclerViewOnClick recyclerViewOnClick) {
        this.mInflater = LayoutInflater.from(context);
        // Stored as given; the adapter itself never modifies it.
        this.taskList = data;
        this.recyclerViewOnClick = recyclerViewOnClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_task, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DashboardList list = taskList.get(position);
        holder.title.setText(list.getTitle());
        holder.subtitle.setText(list.getSubtitle());
        // getImage is used as a drawable resource id, not as a bitmap or path.
        holder.imageView.setImageResource(list.getImage());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return taskList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView subtitle;
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvAnimalName);
            subtitle = itemView.findViewById(R.id.subtitle);
            // Child views are looked up once per holder here and reused on every bind.
            imageView = itemView.findViewById(R.id.icon);

            // The position is read at tap time, so it stays right after items move; it is
            // NO_POSITION (-1) for a row already removed from the adapter.
            itemView.setOnClickListener(view -> recyclerViewOnClick.onItemClick(getAbsoluteAdapterPosition()));
        }
    }


}

/*
 * Lists licence transactions, marks each one as a gain or a loss, and can narrow the list by
 * transaction type. taskList is the caller's list and holds what the rows show. fTaskList is a
 * copy taken in the constructor and serves as the full set that every filter pass starts from. The
 * filter from getFilter builds the matching subset off the UI thread, then publishResults rewrites
 * taskList in place and redraws all rows. Row taps go to an optional ItemClickListener.
 */
package com.ralsarix.emishield.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.emishield.model.Transaction;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import java.util.ArrayList;
import java.util.List;

public class LicenceHistoryAdapter extends RecyclerView.Adapter<LicenceHistoryAdapter.ViewHolder> implements Filterable {
    private final LayoutInflater mInflater;
    private final List<Transaction> taskList;
    private final List<Transaction> fTaskList;
    private final Context context;
    SharedPreferences user;
    int totalTransfer = 0;
    private ItemClickListener mClickListener;

    public LicenceHistoryAdapter(Context context, List<Transaction> taskLists) {
        this.mInflater = LayoutInflater.from(context);
        this.taskList = taskLists;
        // The copy is taken once, so the filter never sees items added to the caller's list later.
        // Filtering always starts from this snapshot, never from taskList, which publishResults
        // overwrites.
        fTaskList = new ArrayList<>(taskList);
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_history, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        user = this.context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        Transaction list = taskList.get(position);
        holder.des.setText(list.getTitle());
        holder.date.setText(DateUtils.ago(list.getCreatedAt()));
        // For trType 0 the sign comes from type: type 0 shows a minus with a red remove icon, and
        // any other type shows a plus with a green add icon. trType 1 rows always show a minus in
        // red. Other trType values set none of the quantity, icon or tints.
        if (list.getTrType() == 0) {
            if (list.getType() == 0) {
                holder.quantity.setText("-" + list.getQuantity());
                holder.icon.setImageResource(R.drawable.ic_round_remove_24);
                holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.red));
                holder.key.setColorFilter(ContextCompat.getColor(context, R.color.red));
            } else {
                holder.quantity.setText("+" + list.getQuantity());
                holder.icon.setImageResource(R.drawable.ic_round_add_24);
                holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.green));
                holder.key.setColorFilter(ContextCompat.getColor(context, R.color.green));
            }
        } else if (list.getTrType() == 1) {
            holder.quantity.setText("-" + list.getQuantity());
            holder.icon.setImageResource(R.drawable.ic_round_remove_24);
            holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            holder.key.setColorFilter(ContextCompat.getColor(context, R.color.red));
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return taskList.size();
    }


    @Override
    public Filter getFilter() {
        return filter;
    }

    final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Filter calls this on a background thread. It only reads fTaskList, which nothing in
            // this class changes after construction, and builds a new list.
            List<Transaction> filterList = new ArrayList<>();
            // A null or empty constraint restores every item from the snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                filterList.addAll(fTaskList);
            } else {
                // The constraint must be a decimal integer, or parseInt throws; for example "1"
                // keeps only items whose trType is 1, and "0" only those with trType 0.
                int filterType = Integer.parseInt(charSequence.toString());
                for (Transaction item : fTaskList) {
                    if (item.getTrType() == filterType) {

                        filterList.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filterList;
            return filterResults;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // This runs on the UI thread. taskList is cleared and refilled rather than replaced,
            // so the caller's list object holds the filtered items afterwards and getItemCount
            // follows it.
            taskList.clear();
            taskList.addAll((List<Transaction>) filterResults.values);
            // Any number of items may have changed, so every row is redrawn rather than a single
            // range.
            notifyDataSetChanged();
        }
    };

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView quantity;
        final TextView des;
        final TextView date;
        final TextView price;
        final ImageView icon;
        final ImageView key;

        ViewHolder(View itemView) {
            super(itemView);
            // The quantity field reads the view whose id is amount.
            quantity = itemView.findViewById(R.id.amount);
            des = itemView.findViewById(R.id.des);
            date = itemView.findViewById(R.id.date);
            price = itemView.findViewById(R.id.price);
            icon = itemView.findViewById(R.id.icon);
            key = itemView.findViewById(R.id.key);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) if the holder is not bound when
            // tapped; with no listener set, the tap is ignored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAbsoluteAdapterPosition());
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // A later call replaces the stored listener, and null turns row taps off.
        this.mClickListener = itemClickListener;
    }

    public int transferHistory() {
        for (int i = 0; i < fTaskList.size(); i++) {
            if (fTaskList.get(i).getTrType() == 1) {
                totalTransfer = totalTransfer + fTaskList.size();
            }
        }
        return totalTransfer;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Shows customers in a RecyclerView with photo, contact and device details and a lock status, and
 * narrows them by name or mobile number. Rows read customerList, which is the caller's own list,
 * while every filter pass searches fCustomerList, a copy made at construction. publishResults
 * empties customerList and refills it with the matches. The caller's list therefore changes as
 * well, and click positions refer to the filtered order. Taps and long presses reach the
 * RecyclerViewOnClick as positions.
 */
package com.ralsarix.emishield.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.model.Customer;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.ViewHolder> implements Filterable {
    private final Context context;
    private final LayoutInflater mInflater;
    private final List<Customer> customerList;
    /**
     * Customers added to the caller's list after construction are not in this copy, so the next
     * filter pass drops them.
     */
    private final List<Customer> fCustomerList;
    private final RecyclerViewOnClick recyclerViewOnClick;


    public CustomerListAdapter(Context context, List<Customer> data, RecyclerViewOnClick recyclerViewOnClick) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.customerList = data;
        this.fCustomerList = new ArrayList<>(data);
        this.recyclerViewOnClick = recyclerViewOnClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Customer list = customerList.get(position);

        // The photo name is appended to a fixed base path. The account icon shows while loading
        // and again if the load fails.
        Glide.with(context).load("https://media-host.example/uploads/customer/" + list.getCxPhoto()).
                centerCrop().placeholder(R.drawable.ic_baseline_account_circle_24)
                .error(R.drawable.ic_baseline_account_circle_24).into(holder.userIcon);



        holder.cxName.setText(list.getCxName());
        // Each label is a string resource joined straight to the value, with no separator added
        // here.
        holder.cxMobile.setText(context.getString(R.string.mobile) + list.getCxMobile());
        holder.cxDevice.setText(context.getString(R.string.device) + list.getDeviceName());
        holder.cxImei.setText(context.getString(R.string.i) + list.getImei1());

        // The empty-string prefix turns the value into text whatever its type, and a null becomes
        // "null".
        holder.date.setText(DateUtils.ago1("" + list.getUpdatedAt()));

        // Status 1 is locked in red and 2 is pending in yellow; 0 and any other code show as
        // unlocked in green.
        if (list.getDeviceStatus() == 1) {
            holder.status.setText(context.getString(R.string.locked));
            holder.statusIcon.setImageResource(R.drawable.ic_outline_lock_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
        } else if (list.getDeviceStatus() == 2) {
            holder.status.setText(context.getString(R.string.pending));
            holder.statusIcon.setImageResource(R.drawable.ic_baseline_pending_actions_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
        } else {
            holder.status.setText(context.getString(R.string.unlock));
            holder.statusIcon.setImageResource(R.drawable.ic_round_lock_open_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
        }


    }

    @Override
    public int getItemCount() {
        return customerList.size();
    }

    @NonNull
    public Filter getFilter() {
        return filter;
    }

    final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Customer> filteredList = new ArrayList<>();
            // A null or empty query restores every customer in the snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(fCustomerList);
            } else {
                // The name is lowercased to match the pattern, but the mobile is compared as
                // stored; digits are unaffected by case.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Customer item : fCustomerList) {
                    if (item.getCxName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    } else if (item.getCxMobile().contains(filterPattern)) {
                        filteredList.add(item);
                    }

                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // This is the same list object as the constructor's data argument, so the caller sees
            // this clear and refill.
            customerList.clear();
            customerList.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };


    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView cxName, cxMobile, cxDevice,cxImei,date,status;

        final ImageView userIcon,statusIcon;

        ViewHolder(View itemView) {
            super(itemView);
            cxName = itemView.findViewById(R.id.name);
            cxMobile = itemView.findViewById(R.id.cxMobile);
            cxDevice = itemView.findViewById(R.id.cxDevice);
            cxImei = itemView.findViewById(R.id.cxImei);
            date = itemView.findViewById(R.id.date);

            status = itemView.findViewById(R.id.status);

            userIcon = itemView.findViewById(R.id.userIcon);
            statusIcon = itemView.findViewById(R.id.statusIcon);

            // The position is read when tapped, so it indexes the current, possibly filtered,
            // customerList; it is NO_POSITION (-1) if the row is no longer bound.
            itemView.setOnClickListener(view -> recyclerViewOnClick.onItemClick(getAbsoluteAdapterPosition()));
            itemView.setOnLongClickListener(v -> {
                recyclerViewOnClick.onItemLongClick(getAbsoluteAdapterPosition());
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            });
        }
    }

}

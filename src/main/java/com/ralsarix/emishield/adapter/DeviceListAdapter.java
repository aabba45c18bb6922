/*
 * Lists devices in a RecyclerView with name, IMEI, customer, EMI total, timestamps, lock status
 * and a brand logo, and narrows them by text or by status keyword. Rows read deviceList, the
 * caller's own list, while each filter pass searches fDeviceList, a public copy made at
 * construction. publishResults replaces the contents of deviceList with the matches and redraws.
 * Both the caller's list and tapped positions then follow the filtered order. Taps reach the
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

import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.model.Device;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> implements Filterable {
    private final Context context;
    private final LayoutInflater mInflater;
    private final List<Device> deviceList;
    /**
     * The filter reads only this snapshot, so a device added to the caller's list later disappears
     * after the next filter pass.
     */
    public final List<Device> fDeviceList;
    private final RecyclerViewOnClick recyclerViewOnClick;
    boolean visible = false;


    public DeviceListAdapter(Context context, List<Device> data, RecyclerViewOnClick recyclerViewOnClick) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.deviceList = data;
        this.fDeviceList = new ArrayList<>(data);
        this.recyclerViewOnClick = recyclerViewOnClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Device list = deviceList.get(position);

        holder.deviceName.setText(list.getDeviceName());

        // Labels are string-resource prefixes joined directly to the value.
        holder.imeiNo.setText(context.getString(R.string.imei) + list.getImei1());
        // The label prefix of the customer name comes from a string resource.
        holder.customerName.setText(context.getString(R.string.customerName) + list.getCxName());

        holder.date.setText(DateUtils.ago4(list.getCreatedAt()));

        // The empty-string prefix selects the text overload of setText; an int passed bare would
        // be treated as a resource id.
        holder.dueDate.setText("" + list.getTotelEmi());
        holder.lastConnected.setText(DateUtils.ago1(list.getUpdatedAt()));

        // This must stay after the lines above. With no customer name it overwrites the customer
        // and due-date text with prompts and shows a red person-removed icon; otherwise it shows a
        // green verified icon.
        if (list.getCxName() == null) {
            holder.customerName.setText(R.string.addCustomer);
            holder.dueDate.setText(R.string.addBill);

            holder.userIcon.setImageResource(R.drawable.ic_baseline_person_remove_24);
            holder.userIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
        } else {
            holder.userIcon.setImageResource(R.drawable.ic_round_verified_24);
            holder.userIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
        }

        // Codes 1 (locked) and 3 (removed) show in red, 2 (pending) in yellow, and 0 and any other
        // value show as unlocked in green.
        if (list.getDeviceStatus() == 1) {
            holder.status.setText(R.string.locked);
            holder.statusIcon.setImageResource(R.drawable.ic_outline_lock_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
        } else if (list.getDeviceStatus() == 2) {
            holder.status.setText(R.string.pending);
            holder.statusIcon.setImageResource(R.drawable.ic_baseline_pending_actions_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
        } else if (list.getDeviceStatus() == 3) {
            holder.status.setText(R.string.remove);
            holder.statusIcon.setImageResource(R.drawable.ic_baseline_delete_forever_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
        } else {
            holder.status.setText(R.string.unlock);
            holder.statusIcon.setImageResource(R.drawable.ic_round_lock_open_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
        }

        // The layout's placeholder first, so a recycled row of an unlisted brand does not keep the
        // previous device's logo. getBrand must not be null here.
        holder.logo.setImageResource(R.drawable.ic_device_placeholder);
        // These are separate ifs, but the names differ, so at most one matches. A brand differing
        // from a listed one only in case lowercases to it and sets only that logo, while an
        // unlisted brand keeps the placeholder.
        if (list.getBrand().toLowerCase().equals("xiaomi")) {
            holder.logo.setImageResource(R.drawable.ic_xiaomi_logo_2021);
        }
        if (list.getBrand().toLowerCase().equals("samsung")) {
            holder.logo.setImageResource(R.drawable.ic_samsung_logo);
        }
        if (list.getBrand().toLowerCase().equals("oneplus")) {
            holder.logo.setImageResource(R.drawable.ic_oneplus_2);
        }
        if (list.getBrand().toLowerCase().equals("realme")) {
            holder.logo.setImageResource(R.drawable.ic_realme_1);
        }
        if (list.getBrand().toLowerCase().equals("tecno")) {
            holder.logo.setImageResource(R.drawable.ic_techno);
        }

        if (list.getBrand().toLowerCase().equals("vivo")) {
            holder.logo.setImageResource(R.drawable.ic_vivo_2);
        }

        if (list.getBrand().toLowerCase().equals("oppo")) {
            holder.logo.setImageResource(R.drawable.ic_oppo_logo_2019);
        }

        if (list.getBrand().toLowerCase().equals("infinix")) {
            holder.logo.setImageResource(R.drawable.ic_infinix);
        }
        if (list.getBrand().toLowerCase().equals("nokia")) {
            holder.logo.setImageResource(R.drawable.ic_cib_nokia);
        }
        if (list.getBrand().toLowerCase().equals("honor")) {
            holder.logo.setImageResource(R.drawable.ic_huawei_honor_seeklogo_com);
        }

    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    @NonNull
    public Filter getFilter() {
        return filter;
    }

    final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Device> filteredList = new ArrayList<>();
            // A null or empty query restores every device from the snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(fDeviceList);
            } else {
                // The query is lowercased and trimmed, so " Lock " is read as the keyword "lock".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Device item : fDeviceList) {
                    // The IMEI is compared as stored and the name lowercased; the else if stops
                    // one device being added twice by these two tests.
                    if (item.getImei1().contains(filterPattern)) {
                        filteredList.add(item);
                    } else if (item.getDeviceName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                    // Keyword tests run for every device after the text tests and need the whole
                    // query to equal the keyword. "lock" picks status 1, "unlock" status 0,
                    // "remove" status 3, and "cus" devices with a customer detail id. "loc"
                    // matches only by IMEI or name, and no keyword picks status 2.
                    switch (filterPattern) {
                        case "lock":
                            if (item.getDeviceStatus() == 1) {
                                filteredList.add(item);
                            }
                            break;
                        case "unlock":
                            if (item.getDeviceStatus() == 0) {
                                filteredList.add(item);
                            }
                            break;
                        case "remove":
                            if (item.getDeviceStatus() == 3) {
                                filteredList.add(item);
                            }
                            break;
                        case "cus":
                            if (item.getCxDetailId() != null) {
                                filteredList.add(item);
                            }
                            break;
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // deviceList is the constructor's data list, so the caller's list is rewritten too.
            // Every row is redrawn because any position may have changed.
            deviceList.clear();
            // The raw cast relies on performFiltering always storing a List of Device in values.
            deviceList.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };


    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView deviceName, imeiNo, customerName, dueDate, date;

        final ImageView statusIcon;
        final TextView code, status;
        final ImageView userIcon, logo;
        final TextView lastConnected;

        ViewHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.deviceName);
            // The IMEI and customer-name texts sit in views with ids cxMobile and cxAddress in
            // item_device.
            imeiNo = itemView.findViewById(R.id.cxMobile);
            customerName = itemView.findViewById(R.id.cxAddress);
            dueDate = itemView.findViewById(R.id.dueDate);
            date = itemView.findViewById(R.id.date);

            statusIcon = itemView.findViewById(R.id.statusIcon);
            code = itemView.findViewById(R.id.emiPeriod);
            status = itemView.findViewById(R.id.status);
            userIcon = itemView.findViewById(R.id.userIcon);
            logo = itemView.findViewById(R.id.logo);
            lastConnected = itemView.findViewById(R.id.last_connectd);
            // The position is read at tap time, so it indexes the current, possibly filtered,
            // deviceList; it is NO_POSITION (-1) once the row is unbound.
            itemView.setOnClickListener(view -> recyclerViewOnClick.onItemClick(getAbsoluteAdapterPosition()));
        }
    }

}

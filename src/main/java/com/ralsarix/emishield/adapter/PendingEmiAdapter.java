/*
 * Lists EMIs that are still due, one DueEmi per row. Each row shows the customer name, device
 * name, mobile number, first IMEI, the formatted price and the EMI date as rendered by
 * DateUtils.ago4. Taps send the row's adapter position to the RecyclerViewOnClick given to the
 * constructor; long presses are not handled and the rows have no payment action.
 */
package com.ralsarix.emishield.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.emishield.DueEmi;
import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import java.util.List;

public class PendingEmiAdapter extends RecyclerView.Adapter<PendingEmiAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<DueEmi> emiList;
    private final Context context;
    private final RecyclerViewOnClick recyclerViewOnClick;

    public PendingEmiAdapter(Context context, List<DueEmi> emiList, RecyclerViewOnClick recyclerViewOnClick) {
        this.mInflater = LayoutInflater.from(context);
        this.emiList = emiList;
        this.context = context;
        this.recyclerViewOnClick = recyclerViewOnClick;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.emi_pending, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DueEmi list = emiList.get(position);
        holder.name.setText(list.getCxName());
        holder.deviceName.setText(list.getDeviceName());
        holder.mobile.setText(list.getCxMobile());
        holder.imei.setText("IMEI - " + list.getImei1());
        // The amount shown is the item's price; getPrice must be non-null, or doubleValue throws.
        holder.amount.setText(DateUtils.formatAmount(context, list.getPrice().doubleValue()));
        holder.date.setText(DateUtils.ago4(list.getEmiDate()));

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return emiList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView name;
        final TextView mobile;
        final TextView date;
        final ImageView icon;
        final ImageView key;
        final TextView imei;
        final TextView deviceName;


        ViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.amount);
            name = itemView.findViewById(R.id.name);
            // The mobile number goes into the view whose id is des.
            mobile = itemView.findViewById(R.id.des);
            date = itemView.findViewById(R.id.date);
            icon = itemView.findViewById(R.id.icon);
            key = itemView.findViewById(R.id.key);
            imei = itemView.findViewById(R.id.imei);
            deviceName = itemView.findViewById(R.id.deviceName);
            // The listener is set once per holder and reads the position at tap time, so it stays
            // correct after the holder is rebound to another row. The position may be
            // RecyclerView.NO_POSITION (-1) if the holder is not bound when tapped.
            itemView.setOnClickListener(view -> {
                recyclerViewOnClick.onItemClick(getAbsoluteAdapterPosition());
            });
        }

    }

}

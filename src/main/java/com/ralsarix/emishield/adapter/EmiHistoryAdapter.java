/*
 * Lists past EMI records, read only. Each Emi is bound to a customer name, device name, title,
 * first IMEI, formatted amount and a DateUtils.ago rendering of its creation time. Taps pass the
 * row's adapter position to an optional ItemClickListener set through setClickListener; with none
 * set, taps do nothing.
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

import com.ralsarix.emishield.model.Emi;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import java.util.List;

public class EmiHistoryAdapter extends RecyclerView.Adapter<EmiHistoryAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<Emi> emiList;
    private final Context context;
    private ItemClickListener mClickListener;

    public EmiHistoryAdapter(Context context, List<Emi> emiList) {
        this.mInflater = LayoutInflater.from(context);
        this.emiList = emiList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.emi_history, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Emi list = emiList.get(position);
        holder.name.setText(list.getCxName());
        holder.deviceName.setText(list.getDeviceName());
        holder.des.setText(list.getTitle());
        holder.imei.setText("IMEI - " + list.getImei1());
        // getAmount must be non-null, or doubleValue throws; the value is formatted by
        // DateUtils.formatAmount with this adapter's context.
        holder.amount.setText(DateUtils.formatAmount(context, list.getAmount().doubleValue()));
        holder.date.setText(DateUtils.ago(list.getCreatedAt()));

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return emiList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView amount;
        final TextView name;
        final TextView des;
        final TextView date;
        final ImageView icon;
        final ImageView key;
        final TextView imei;
        final TextView deviceName;


        ViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.amount);
            name = itemView.findViewById(R.id.name);
            des = itemView.findViewById(R.id.des);
            date = itemView.findViewById(R.id.date);
            icon = itemView.findViewById(R.id.icon);
            key = itemView.findViewById(R.id.key);
            imei = itemView.findViewById(R.id.imei);
            deviceName = itemView.findViewById(R.id.deviceName);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The listener is read at tap time, so setClickListener works whether it is called
            // before or after holders exist. The position may be RecyclerView.NO_POSITION (-1) if
            // the holder is not bound when tapped.
            if (mClickListener != null) mClickListener.onItemClick(view, getAbsoluteAdapterPosition());
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // Only one listener is held, so a new call replaces the previous one, and storing null
        // turns row taps off again.
        this.mClickListener = itemClickListener;
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}

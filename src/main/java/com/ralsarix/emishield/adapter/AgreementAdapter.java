package com.ralsarix.emishield.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.emishield.model.EmiInstalment;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import java.util.ArrayList;

/**
 * The agreement's EMI schedule: one row per instalment with its date and amount.
 */
public class AgreementAdapter extends RecyclerView.Adapter<AgreementAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Held, not copied, so the caller's later changes need a notify.
     */
    private final ArrayList<EmiInstalment> data;
    private final Context context;

    public AgreementAdapter(Context context, ArrayList<EmiInstalment> data) {
        this.mInflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_agreement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmiInstalment instalment = data.get(position);
        // Rows count from 1: position 0 shows "1. " before the date.
        holder.date.setText((position + 1) + ". " + instalment.getEmiDate());
        // The amount arrives as text. A null amount throws NullPointerException and a non-numeric
        // one NumberFormatException. Example: "1250.50" becomes 1250.5.
        holder.amount.setText(DateUtils.formatAmount(context, Double.parseDouble(instalment.getEmiAmount())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView amount;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            amount = itemView.findViewById(R.id.amount);
        }
    }
}

/*
 * Shows one row per EMI instalment of a device and lets the user pay an unpaid one.
 * onBindViewHolder turns each DeviceEmiDetail into an amount, a date and a status button. A tap on
 * an unpaid row's button opens reminderDialog, and its confirm button calls payEmi. payEmi posts
 * the payment through the Retrofit API. On a status of 1 it marks the item paid in the shared
 * list, lowers the global AppConstant.EMI_NUMBERS and rebinds that row so it shows as complete.
 * Row taps and long presses go to the RecyclerViewOnClick given to the constructor.
 */
package com.ralsarix.emishield.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.DeviceEmiDetail;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmiDetailAdapter extends RecyclerView.Adapter<EmiDetailAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, not copied, so when payEmi writes status 1 into an
     * item the caller sees the change too.
     */
    private final List<DeviceEmiDetail> emiDetails;
    private final Context context;
    private final RecyclerViewOnClick recyclerViewOnClick;

    public EmiDetailAdapter(Context context, List<DeviceEmiDetail> emiDetails, RecyclerViewOnClick recyclerViewOnClick) {
        this.mInflater = LayoutInflater.from(context);
        this.emiDetails = emiDetails;
        this.context = context;
        this.recyclerViewOnClick = recyclerViewOnClick;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.emi_detail, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Status 0 means unpaid; any other value, including the 1 that payEmi sets, takes the
        // completed branch.
        DeviceEmiDetail list = emiDetails.get(position);
        holder.amount.setText(DateUtils.formatAmount(context, list.getAmount().doubleValue()));
        holder.date.setText(DateUtils.simpleDate(list.getEmiDate()));
        if (list.getStatus() == 0) {
            holder.progressBar.setVisibility(View.GONE);
            // position and id are captured at bind time; the dialog and payEmi use them later to
            // find the item and to tell the server which instalment to pay.
            holder.status.setOnClickListener(v -> reminderDialog(position, list.getId(), holder.progressBar, list.getAmount().doubleValue()));
            holder.status.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_baseline_arrow_forward_24));
            holder.status.setText("Pay EMI");
            holder.status.setIconTint(ContextCompat.getColorStateList(context, R.color.yellow));
            holder.status.setTextColor(ContextCompat.getColorStateList(context, R.color.yellow));
        } else {
            // The listener set by an unpaid bind is removed, so a paid row cannot pay again.
            holder.status.setOnClickListener(null);
            holder.progressBar.setVisibility(View.GONE);
            holder.status.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_round_check_24));
            holder.status.setText("Complete");
            holder.status.setIconTint(ContextCompat.getColorStateList(context, R.color.green));
            holder.status.setTextColor(ContextCompat.getColorStateList(context, R.color.green));
        }
    }

    @Override
    public int getItemCount() {
        return emiDetails.size();
    }


    /**
     * Asks for confirmation before paying. amount is only shown in the message, formatted by
     * DateUtils.formatAmount next to AppConstant.DEVICE_NAME. Cancel just closes the dialog and
     * sends nothing, while Pay EMI hands position, id and the row's progress bar to payEmi.
     */
    void reminderDialog(int position, int id, ProgressBar progressBar, Double amount) {
        new MaterialAlertDialogBuilder(context)
                .setIcon(R.drawable.ic_round_payment_24)
                .setTitle("Pay Emi")
                .setMessage("Are you sure to pay " + DateUtils.formatAmount(context, amount) + " for " + AppConstant.DEVICE_NAME + " ?")
                .setNeutralButton("cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("Pay EMI", (dialogInterface, i) -> payEmi(position, id, progressBar))
                .show();
    }

    private void payEmi(int position, int id, ProgressBar progressBar) {
        // The spinner stays visible until a response arrives; onResponse hides it whatever the
        // status.
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // The token saved in the userDetail preferences is sent as a bearer token; if no token is
        // stored, the header becomes the text Bearer null.
        String auth = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().payEmi(auth, AppConstant.DEVICE_ID, id);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so the view and list updates below run on the UI thread.
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {

                progressBar.setVisibility(View.GONE);

                // A missing body counts as status 0, so it is handled like an unsuccessful payment
                // and nothing changes.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    // EMI_NUMBERS is a shared string counter and must hold an integer, or parseInt
                    // throws; for example "5" becomes "4" after one successful payment.
                    AppConstant.EMI_NUMBERS = String.valueOf(Integer.parseInt(AppConstant.EMI_NUMBERS) - 1);
                    // Changing the model and then calling notifyItemChanged makes onBindViewHolder
                    // run again for this row, which now takes the completed branch and clears the
                    // click listener.
                    emiDetails.get(position).setStatus(1);
                    notifyItemChanged(position);
                    Toast.makeText(context, "EMI Pay Successfully", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {

            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date;

        final TextView amount;
        final ImageView icon;

        final MaterialButton status;
        final ProgressBar progressBar;


        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            amount = itemView.findViewById(R.id.amount);
            icon = itemView.findViewById(R.id.icon);
            status = itemView.findViewById(R.id.status);
            progressBar = itemView.findViewById(R.id.progressBar25);


            itemView.setOnClickListener(view -> {
                // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder
                // is not bound to a position at that moment, so the listener may receive -1.
                recyclerViewOnClick.onItemClick(getAbsoluteAdapterPosition());
            });
            itemView.setOnLongClickListener(v -> {
                recyclerViewOnClick.onItemLongClick(getAbsoluteAdapterPosition());
                // Returning true consumes the long press, so no ordinary click is sent as well.
                return true;
            });
        }
    }
}

/*
 * Shows notifications and marks one as read when its row is tapped. onBindViewHolder fills the
 * title, description and a DateUtils.ago3 time, styles the row as read or unread from the item's
 * status, and picks an icon from a fixed set of keys. Tapping an unread row restyles it at once
 * and calls readNotification, which posts to the API. When the server answers with status 1,
 * savedReadNotification lowers the unread count kept in the userDetail preferences and passes the
 * new value to HomeActivity.setNotificationCounter.
 */
package com.ralsarix.emishield.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.emishield.HomeActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Notification;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<Notification> notificationList;
    private Context context;

    public NotificationAdapter(Context context, List<Notification> notifications) {
        this.mInflater = LayoutInflater.from(context);
        this.notificationList = notifications;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Notification list = notificationList.get(position);
        holder.des.setText(list.getDescription());
        holder.title.setText(list.getTitle());
        holder.date.setText(DateUtils.ago3(list.getCreatedAt()));

        // A new listener is set on every bind, so a recycled holder never keeps the listener of
        // its previous item; list here is the item bound to this row.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only unread items react. setTextAppearance(int) exists only from API 23, so on
                // older versions a tap neither restyles the row nor calls the server.
                if (list.getStatus() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.title.setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_BodyMedium);
                    holder.date.setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_BodyMedium);
                    // setTextAppearance takes the text size from the style, so the smaller date
                    // size is set after it; setTextSize with a plain number uses scaled pixels.
                    holder.date.setTextSize(12);
                    readNotification(list.getId());
                }
            }
        });

        // Rows already read are restyled. Unread rows get the layout's bold title and date back,
        // since a recycled holder may still carry a read row's styling.
        if (list.getStatus() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.title.setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_BodyMedium);
            holder.date.setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_BodyMedium);
            holder.date.setTextSize(12);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.title.setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_TitleMedium);
            // Bold is applied on top of the current typeface, after the appearance has been set,
            // so the style does not override it.
            holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
            holder.date.setTypeface(holder.date.getTypeface(), Typeface.BOLD);
        }
        // getIcon must be non-null, or this throws. Matching is exact and case-sensitive. An
        // unmatched key shows no image, not the one a recycled holder already had.
        holder.icon.setImageDrawable(null);
        // Each key is checked on its own; the keys all differ, so at most one of these branches
        // sets an image.
        if (list.getIcon().equals("Xiaomi")) {
            holder.icon.setImageResource(R.drawable.ic_xiaomi_logo_2021);
        }
        if (list.getIcon().equals("samsung")) {
            holder.icon.setImageResource(R.drawable.ic_samsung_logo);
        }
        if (list.getIcon().equals("oneplus")) {
            holder.icon.setImageResource(R.drawable.ic_oneplus_2);
        }
        if (list.getIcon().equals("realme")) {
            holder.icon.setImageResource(R.drawable.ic_realme_1);
        }
        if (list.getIcon().equals("techno")) {
            holder.icon.setImageResource(R.drawable.ic_techno);
        }
        if (list.getIcon().equals("vivo")) {
            holder.icon.setImageResource(R.drawable.ic_vivo_2);
        }
        if (list.getIcon().equals("oppo")) {
            holder.icon.setImageResource(R.drawable.ic_oppo_logo_2019);
        }
        if (list.getIcon().equals("infinix")) {
            holder.icon.setImageResource(R.drawable.ic_infinix);
        }
        if (list.getIcon().equals("nokia")) {
            holder.icon.setImageResource(R.drawable.ic_cib_nokia);
        }
        if (list.getIcon().equals("honor")) {
            holder.icon.setImageResource(R.drawable.ic_huawei_honor_seeklogo_com);
        }

    }

    /**
     * The token from the userDetail preferences is sent as a bearer token along with the
     * notification id. A missing body or any status other than 1 leaves the stored count as it
     * was.
     */
    private void readNotification(Integer id) {
        SharedPreferences pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String auth = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().read_notification(auth, id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    savedReadNotification();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Reads the stored count with a default of 0, subtracts one, shows it and saves it; for
     * example 3 becomes 2, and with no value stored the result is -1. apply updates the in-memory
     * preferences at once and writes to disk asynchronously.
     */
    private void savedReadNotification() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        int notificationCount = sharedPreferences.getInt("notification", 0) - 1;
        HomeActivity.setNotificationCounter(context, notificationCount);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("notification", notificationCount);
        editor.apply();
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView des;
        final TextView date;
        final TextView title;
        final ImageView icon;
        final ImageView key;
        final LinearLayout layout;

        ViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.amount);
            des = itemView.findViewById(R.id.des);
            date = itemView.findViewById(R.id.date);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            key = itemView.findViewById(R.id.key);
            // layout is the view with id background; the click handler is set on it in
            // onBindViewHolder.
            layout = itemView.findViewById(R.id.background);
        }
    }
}

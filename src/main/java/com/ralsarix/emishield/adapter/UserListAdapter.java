/*
 * Binds User records to item_user rows in a RecyclerView and filters them by name. userList is the
 * caller's own list and is what the rows read. The filter searches a snapshot taken at
 * construction, then rewrites userList in place, so the caller's list changes as well. Row clicks
 * and long clicks pass the row position to the RecyclerViewOnClick given at construction.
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
import com.ralsarix.emishield.model.User;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> implements Filterable {

    private final LayoutInflater mInflater;
    private final List<User> userList;
    /**
     * Unfiltered snapshot; the filter only reads it, so clearing the search restores every user
     * present at construction.
     */
    private final List<User> fUserList;
    private final RecyclerViewOnClick recyclerViewOnClick;
    private final Context context;


    public UserListAdapter(Context context, List<User> userList, RecyclerViewOnClick recyclerViewOnClick) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.userList = userList;
        fUserList = new ArrayList<>(userList);
        this.recyclerViewOnClick = recyclerViewOnClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User list = userList.get(position);

        // The image URL is a fixed server path with getLogo() appended; the account-circle icon
        // shows while loading and stays if the load fails.
        Glide.with(context)
                .load("https://shield-server.example/uploads/customer/" + list.getLogo())
                .centerCrop()
                .placeholder(R.drawable.ic_baseline_account_circle_24)
                .error(R.drawable.ic_baseline_account_circle_24)
                .into(holder.userIcon);

        holder.userName.setText(list.getName());
        holder.userEmail.setText(list.getEmail());

        holder.shopName.setText(list.getShopName());
        holder.userMobile.setText("Mobile- " + list.getMobile());

        // Concatenating with "" hands DateUtils.ago a String, whatever type getCreatedAt returns.
        holder.date.setText(DateUtils.ago("" + list.getCreatedAt()));

        // The role code picks the label and type icon: 1 Partner, 2 S Distributor, 3 Distributor,
        // 4 Retailer; any other code leaves both views untouched.
        if (list.getUserRole() == 3) {
            holder.status.setText("Distributor");
            holder.typeIcon.setImageResource(R.drawable.ic_round_supervisor_account_24);
        } else if (list.getUserRole() == 4) {
            holder.status.setText("Retailer");
            holder.typeIcon.setImageResource(R.drawable.ic_baseline_add_business_24);
        } else if (list.getUserRole() == 2) {
            holder.status.setText("S Distributor");
            holder.typeIcon.setImageResource(R.drawable.ic_baseline_add_business_24);
        } else if (list.getUserRole() == 1) {
            holder.status.setText("Partner");
            holder.typeIcon.setImageResource(R.drawable.ic_baseline_add_business_24);
        }

        // This check runs after the role block, so isActive 2 overrides the role label with "Not
        // Added" and the business icon. A value of 3 shows a red block icon, and any other value
        // shows a green verified icon.
        if (list.getIsActive() == 3) {
            holder.statusIcon.setImageResource(R.drawable.ic_outline_do_disturb_alt_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
        } else if (list.getIsActive() == 2) {
            holder.status.setText("Not Added");
            holder.typeIcon.setImageResource(R.drawable.ic_baseline_add_business_24);
            holder.statusIcon.setImageResource(R.drawable.ic_baseline_pending_actions_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
        } else {
            holder.statusIcon.setImageResource(R.drawable.ic_baseline_verified_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
        }

    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<User> filteredList = new ArrayList<>();

            // Null or empty text restores the full snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(fUserList);
            } else {
                // Trimming happens after the emptiness check, so a constraint of only spaces
                // becomes "", which every name contains, and all users pass; "  Ann " searches for
                // "ann".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (User item : fUserList) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            // count is left unset; publishResults uses only values.
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; it clears and refills the caller's list from the results,
            // then redraws every row.
            userList.clear();
            userList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView userIcon;
        final ImageView typeIcon;
        final ImageView statusIcon;
        final TextView userName;
        final TextView userEmail;
        final TextView shopName;
        final TextView userMobile;
        final TextView date;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.userName);
            userEmail = itemView.findViewById(R.id.userEmail);
            shopName = itemView.findViewById(R.id.shopName);
            userMobile = itemView.findViewById(R.id.userMobile);
            date = itemView.findViewById(R.id.date);
            status = itemView.findViewById(R.id.type);
            userIcon = itemView.findViewById(R.id.userIcon);
            statusIcon = itemView.findViewById(R.id.statusIcon);
            typeIcon = itemView.findViewById(R.id.typeIcon);

            // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
            // no longer bound to an item, and that value is passed on unchanged.
            itemView.setOnClickListener(view -> recyclerViewOnClick.onItemClick(getAbsoluteAdapterPosition()));
            itemView.setOnLongClickListener(v -> {
                recyclerViewOnClick.onItemLongClick(getAbsoluteAdapterPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            });
        }
    }
}

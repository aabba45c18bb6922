/*
 * Shows a bottom sheet with one user's details, read from static fields of AllUserFragment, and
 * lets the viewer change that user's account status. bindView fills the views and turns the
 * numeric role and status codes into labels. Tapping the status chip opens a popup whose single
 * item is retitled from the current status code. Picking "Approved" goes through roleDialog, which
 * sets AppConstant.TEMP_ROLE and then calls approveAccount; any other pick calls changeStatus.
 * Each request sends the saved bearer token. On a reply status of 1 it writes the new state into
 * AllUserFragment.status, the userLists entry at AllUserFragment.pos, the list adapter and this
 * sheet's chip.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.ui.dashboard.AllUserFragment;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.shield.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoSheet extends BottomSheetDialogFragment {

    /**
     * Role label view, kept as a field because approveAccount rewrites it after a successful
     * approval.
     */
    TextView type;
    /**
     * Status chip shared by bindView, menu and both request methods; it anchors the popup and is
     * disabled while a request is in flight.
     */
    Chip status;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info_sheet, container, false);
        // The host activity's layout must contain a view with id nav_view, otherwise setVisibility
        // is called on null and throws.
        BottomNavigationView navBar = requireActivity().findViewById(R.id.nav_view);
        navBar.setVisibility(View.VISIBLE);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        // The sheet cannot be dismissed by back press or by touching outside, so the close button
        // is the only way out.
        setCancelable(false);
        Button btnClose = view.findViewById(R.id.back);
        status = view.findViewById(R.id.status);
        progressBar = view.findViewById(R.id.progressBar23);

        btnClose.setOnClickListener(view1 -> {
            dismiss();
        });

        ImageView profile = view.findViewById(R.id.profile);
        TextView name = view.findViewById(R.id.name);
        TextView mobile = view.findViewById(R.id.mobile);
        TextView email = view.findViewById(R.id.email);
        TextView address = view.findViewById(R.id.address);
        TextView shopName = view.findViewById(R.id.shopName);
        TextView sponsor = view.findViewById(R.id.reffId);
        TextView city = view.findViewById(R.id.city);
        TextView state = view.findViewById(R.id.state);
        TextView country = view.findViewById(R.id.country);
        Chip key = view.findViewById(R.id.key);
        type = view.findViewById(R.id.type);
        Button editBtn = view.findViewById(R.id.send);
        editBtn.setOnClickListener(v -> {
            // Editing is handed to AllUserFragment.edit, together with the view that fragment
            // stored in its static vie field.
            AllUserFragment.edit(AllUserFragment.vie);
        });

        // The photo address is a fixed upload path with AllUserFragment.photo appended, and the
        // account-circle placeholder is shown while the image loads.
        Glide.with(requireContext())
                .load("https://app-host.example/uploads/customer/" + AllUserFragment.photo)
                .centerCrop()
                .placeholder(R.drawable.ic_baseline_account_circle_24)
                .into(profile);
        name.setText(AllUserFragment.name);
        mobile.setText(AllUserFragment.mobile);
        address.setText(AllUserFragment.address);
        email.setText(AllUserFragment.email);
        shopName.setText(AllUserFragment.shopName);
        sponsor.setText(AllUserFragment.sponsor);
        city.setText(AllUserFragment.city);
        state.setText(AllUserFragment.state);
        country.setText(AllUserFragment.country);
        // Appending an empty string passes key to setText as text.
        key.setText(AllUserFragment.key + "");

        // Role codes map as 4 Retailer, 3 Distributor, 2 Super Distributor, and any other value
        // (for example 1) Partner; approveAccount's switch uses the same mapping.
        if (AllUserFragment.type == 4) {
            type.setText("Retailer");
        } else if (AllUserFragment.type == 3) {
            type.setText("Distributor");
        } else if (AllUserFragment.type == 2) {
            type.setText("Super Distributor");
        } else {
            type.setText("Partner");
        }

        // Status 3 shows a red "Block" chip, 2 a yellow "Pending" chip, and any other code a green
        // "Active" chip.
        if (AllUserFragment.status == 3) {
            status.setText("Block");
            status.setCloseIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_outline_do_disturb_alt_24));
            status.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red)));
        } else if (AllUserFragment.status == 2) {
            // For a pending user the role label set just above is overwritten, so the sheet shows
            // "Not Added" whatever the role code.
            type.setText("Not Added");
            status.setText("Pending");
            status.setCloseIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_pending_actions_24));
            status.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.yellow)));
        } else {
            status.setText("Active");
            status.setCloseIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_round_verified_24));
            status.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green)));
        }

        // The chip is disabled while a request runs, so a second tap cannot open the menu and
        // start another request before the first answers.
        status.setOnClickListener(v -> {
            menu();
        });
    }

    private void menu() {
        // The popup is anchored under the status chip.
        PopupMenu popupMenu = new PopupMenu(getContext(), status,
                com.google.android.material.R.style.MaterialAlertDialog_MaterialComponents_Title_Icon);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        // Only the first item of popup_menu is used, and its title decides what happens. Pending
        // (2) shows "Approved", 4 shows "Block", anything else shows "Active". For example, a
        // blocked user (3) is offered "Active".
        if (AllUserFragment.status == 2) {
            popupMenu.getMenu().getItem(0).setTitle("Approved");
        } else if (AllUserFragment.status == 4) {
            popupMenu.getMenu().getItem(0).setTitle("Block");
        } else {
            popupMenu.getMenu().getItem(0).setTitle("Active");
        }

        // Only the "Approved" title leads to the role dialog. "Block" and "Active" both call
        // changeStatus, which sends just the user id.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getTitle().equals("Approved")) {
                roleDialog();
            } else {
                changeStatus();
            }
            // Returning true marks the click as handled.
            return true;
        });
        popupMenu.show();
    }

    /**
     * Sends the approval with the given role code. On success it mirrors the change into the shared
     * list and into this sheet.
     */
    private void approveAccount(int role) {
        // The chip stays disabled and the spinner visible until the request ends. The context is
        // kept for the answer, which may come after the sheet is closed.
        status.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        Context context = requireContext();
        // The token comes from the "userDetail" preferences; if it was never saved, the header is
        // sent as "Bearer null".
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .approved_acc(token, AllUserFragment.id, role);

        // Retrofit delivers these callbacks on the Android main thread, so the views can be
        // updated directly.
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                // A missing body (for example an HTTP error) leaves code at 0 and leads to the
                // toast branch.
                int code = 0;
                if (response.body() != null) {
                    code = response.body().getStatus();
                }
                status.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                if (code == 1) {
                    // Local state changes only if the user is still marked pending (2). The row is
                    // then set to active code 4, given the chosen role, and redrawn.
                    if (AllUserFragment.status == 2) {
                        AllUserFragment.userLists.get(AllUserFragment.pos).setIsActive(4);
                        AllUserFragment.userLists.get(AllUserFragment.pos).setUserRole(role);
                        AllUserFragment.adapter.notifyItemChanged(AllUserFragment.pos);
                        // After approval the shared status is 4, so the next popup offers "Block".
                        AllUserFragment.status = 4;
                        status.setText("Active");
                        // The label follows the approved role, for example role 3 shows
                        // "Distributor".
                        switch (role) {
                            case 2:
                                type.setText("Super Distributor");
                                break;
                            case 3:
                                type.setText("Distributor");
                                break;
                            case 4:
                                type.setText("Retailer");
                                break;
                            default:
                                type.setText("Partner");
                                break;
                        }
                        status.setCloseIcon(ContextCompat.getDrawable(context, R.drawable.ic_round_verified_24));
                        status.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));
                    }
                } else {
                    // The toast shows the server's message when there is a body, otherwise the
                    // HTTP reason phrase.
                    Toast.makeText(context, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                // A failed call re-enables the chip and hides the spinner, just as a completed one
                // does.
                status.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                Log.d("LIST", String.valueOf(t.getLocalizedMessage()));
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void roleDialog() {
        // Selectable roles start one level below the current user's role
        String[] item = null;
        // TEMP_ROLE is preset to the first listed role so that it matches the pre-checked index 0.
        // Pressing "Approved" without touching the list still sends a valid role, for example 3
        // when USER_ROLE is 2.
        if (AppConstant.USER_ROLE == 1) {
            AppConstant.TEMP_ROLE = 2;
            item = new String[]{"Super Distributor", "Distributor", "Retailer"};
        } else if (AppConstant.USER_ROLE == 2) {
            AppConstant.TEMP_ROLE = 3;
            item = new String[]{"Distributor", "Retailer"};
        } else {
            AppConstant.TEMP_ROLE = 4;
            item = new String[]{"Retailer"};
        }

        // The positive button reads TEMP_ROLE when it is clicked, so the most recent selection is
        // what approveAccount receives.
        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle("Select Type")
                .setCancelable(true)

                .setPositiveButton("Approved", (dialog1, which) -> approveAccount(AppConstant.TEMP_ROLE))
                .setSingleChoiceItems(item, 0, (dialogInterface, i) -> {
                    // The list index plus the role of the first entry gives the role code. With
                    // USER_ROLE 1, index 2 ("Retailer") gives 2 + 2 = 4; with USER_ROLE 2, index 1
                    // ("Retailer") gives 1 + 3 = 4.
                    if (AppConstant.USER_ROLE == 1) {
                        AppConstant.TEMP_ROLE = i + 2;
                    } else if (AppConstant.USER_ROLE == 2) {
                        AppConstant.TEMP_ROLE = i + 3;
                    } else {
                        AppConstant.TEMP_ROLE = i + 4;
                    }
                })
                .show();
    }

    /**
     * Only the user id is sent, so the new state is worked out locally from AllUserFragment.status
     * once the server answers with 1.
     */
    private void changeStatus() {
        status.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        Context context = requireContext();
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // The same bearer token is read as in approveAccount, with the same "Bearer null" outcome
        // if none was saved.
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .changeStatus(token, AllUserFragment.id);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                int code = 0;
                if (response.body() != null) {
                    code = response.body().getStatus();
                }
                status.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                if (code == 1) {
                    // A blocked user (3) becomes active (4); any other code becomes blocked (3).
                    // For example, 4 becomes 3. Pending users are not sent here, because their
                    // menu item is titled "Approved".
                    if (AllUserFragment.status == 3) {
                        AllUserFragment.userLists.get(AllUserFragment.pos).setIsActive(4);
                        AllUserFragment.adapter.notifyItemChanged(AllUserFragment.pos);
                        AllUserFragment.status = 4;
                        status.setText("Active");
                        status.setCloseIcon(ContextCompat.getDrawable(context, R.drawable.ic_round_verified_24));
                        status.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));
                    } else {
                        AllUserFragment.status = 3;
                        AllUserFragment.userLists.get(AllUserFragment.pos).setIsActive(3);
                        AllUserFragment.adapter.notifyItemChanged(AllUserFragment.pos);
                        status.setText("Block");
                        status.setCloseIcon(ContextCompat.getDrawable(context, R.drawable.ic_outline_do_disturb_alt_24));
                        status.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
                    }
                } else {
                    // The toast shows the server message when there is a body, otherwise the HTTP
                    // reason phrase.
                    Toast.makeText(context, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                status.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                Log.d("LIST", String.valueOf(t.getLocalizedMessage()));
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

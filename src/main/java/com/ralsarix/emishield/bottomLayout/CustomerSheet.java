/*
 * A bottom sheet that fetches one customer by id from the server and shows their details.
 * onCreateView stores the root in the static v and calls bindView, which finds the views and
 * starts getData. getData sends the stored token and the id. On status 1, setData loads the photo,
 * wires the document and edit buttons, fills the fields from the returned Cx and hides the
 * progress bar. The sheet cannot be cancelled, so only the back button closes it.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.squareup.picasso.Picasso;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.customer.AllCutomerFragment;
import com.ralsarix.emishield.customer.ZteCutomerFragment;
import com.ralsarix.emishield.model.Cx;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerSheet extends BottomSheetDialogFragment {
	private TextView name, mobile, address, deviceName, imei, price, dueEmi, date, doc_no, downPayment, emiAmount;
	private Button deviceView, edit, viewDoc, viewEmi;
	/**
	 * The customer id sent to getCustomer. It is set by the constructor and restored from the
	 * arguments in onCreate.
	 */
	private int id;
	/**
	 * Set in onCreateView, so it holds the root view of the most recently created sheet.
	 */
	public static View v;
	private ProgressBar progressBar;
	private ImageView profile;
	private int type;

	public CustomerSheet() {
	}

	/**
	 * type and id also go into the arguments, so a sheet the system recreates reads them back in
	 * onCreate.
	 */
	public CustomerSheet(int type, int id) {
		this.type = type;
		this.id = id;
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putInt("id", id);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = requireArguments().getInt("type");
		id = requireArguments().getInt("id");
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_customer_sheet, container, false);
		v = view;
		bindView(view);
		// Outside taps and the system back press no longer close the sheet; the back button's
		// listener is the only way out.
		setCancelable(false);
		MaterialButton close = view.findViewById(R.id.back);
		close.setOnClickListener(view1 -> dismiss());
		return view;
	}

	/**
	 * The data arrives asynchronously; until setData runs, the buttons have no listeners. A
	 * failure hides the progress bar and says why.
	 */
	private void getData() {
		final SharedPreferences pref = requireContext()
				.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
		String token = "Bearer " + pref.getString("token", null);
		Call<Status> call = RetrofitClint.getInstance().getApi().getCustomer(token, id);
		call.enqueue(new Callback<Status>() {
			@Override
			public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
				// The answer can arrive after the sheet is gone. The isAdded check stops setData's
				// requireContext calls from throwing and skips the toast.
				if (!isAdded()) return;
				int status = response.body() != null ? response.body().getStatus() : 0;
				if (status == 1) {
					setData(response.body().getCx());
				} else {
					progressBar.setVisibility(View.GONE);
					// The server's message is shown when a body exists; otherwise the HTTP reason
					// phrase is shown.
					Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
				if (!isAdded()) return;
				// String.valueOf turns a null message into the text "null" for the log.
				Log.d("Throwable", String.valueOf(t.getLocalizedMessage()));
				progressBar.setVisibility(View.GONE);
				Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}


	public void bindView(View view) {
		progressBar = view.findViewById(R.id.progressBar60);
		deviceView = view.findViewById(R.id.deviceView);
		edit = view.findViewById(R.id.edit);
		viewDoc = view.findViewById(R.id.viewDoc);
		viewEmi = view.findViewById(R.id.viewEmi);
		profile = view.findViewById(R.id.profile);
		name = view.findViewById(R.id.name);
		mobile = view.findViewById(R.id.mobile);
		address = view.findViewById(R.id.address);
		deviceName = view.findViewById(R.id.deviceName);
		imei = view.findViewById(R.id.imei);
		price = view.findViewById(R.id.price);
		downPayment = view.findViewById(R.id.downPayment);
		dueEmi = view.findViewById(R.id.dueEmi);
		date = view.findViewById(R.id.date);
		doc_no = view.findViewById(R.id.docNumber);
		emiAmount = view.findViewById(R.id.emiType);
		getData();

	}

	/**
	 * Called only from the success callback. Listeners are set here for viewDoc and edit, and the
	 * text fields are overwritten each time this runs.
	 */
	public void setData(Cx cx) {
		Glide.with(requireContext()).load("https://shield-app.example/uploads/customer/" + cx.getCxPhoto())
				.centerCrop()
				.placeholder(R.drawable.ic_baseline_account_circle_24)
				.error(R.drawable.ic_baseline_account_circle_24)
				.into(profile);

		viewDoc.setOnClickListener(view -> {
			if (cx.getCxAdhaarPhoto() == null) {
				Toast.makeText(getContext(), R.string.notUploaded, Toast.LENGTH_SHORT).show();
			} else {
				documentDialog(cx.getCxAdhaarPhoto());
			}
		});


		edit.setOnClickListener(v ->

				ZteCutomerFragment.edit(AllCutomerFragment.vi));

		name.setText(cx.getCxName());
		mobile.setText(cx.getCxMobile());
		address.setText(cx.getCxAddress());
		// The IMEI comes from AppConstant, not from the fetched customer.
		imei.setText(AppConstant.IMEI);
		// Only the price is checked for null, so the down payment and EMI must also be present
		// whenever a price is.
		if (cx.getPrice() != null) {
			// intValue drops any fraction before formatting; a price of 12999.75 is shown as
			// 12999.
			price.setText(DateUtils.formatAmount(requireContext(), Double.valueOf(cx.getPrice().intValue())));
			downPayment.setText(DateUtils.formatAmount(requireContext(), Double.valueOf(cx.getDownPayment().intValue())));
			emiAmount.setText(DateUtils.formatAmount(requireContext(), Double.valueOf(cx.getEmi().intValue())));
			// Concatenating with "" turns the count into a string, so setText shows it as text
			// rather than treating a number as a string resource id.
			dueEmi.setText("" + cx.getTotelEmi());
		} else {
			price.setText(R.string.noAdded);
			downPayment.setText(R.string.noAdded);
			emiAmount.setText(R.string.noAdded);
			dueEmi.setText(R.string.noAdded);
		}


		if (cx.getBillDate() != null) {
			date.setText(DateUtils.getMonth(cx.getBillDate()));
		} else {
			// Without a bill date, the creation time is converted with toString and shown through
			// ago6.
			date.setText(DateUtils.ago6(cx.getCreatedAt().toString()));
		}
		doc_no.setText(cx.getCxAdhaar());
		// The progress bar is hidden only after every field has been filled.
		progressBar.setVisibility(View.GONE);
	}


	/**
	 * docImage is appended to the customer upload path as text, whatever object the getter
	 * returns.
	 */
	void documentDialog(Object docImage) {
		//alert box
		ImageView image = new ImageView(getContext());

		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
		builder.setView(image);
		Picasso.get().load("https://shield-app.example/uploads/customer/" + docImage)
				.error(R.drawable.loading)
				.placeholder(R.drawable.loading)
				.into(image);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}

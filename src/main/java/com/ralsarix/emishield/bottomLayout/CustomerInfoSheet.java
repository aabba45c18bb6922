/*
 * A bottom sheet that shows one customer's details taken entirely from static AppConstant fields,
 * which must be filled before the sheet is shown. onCreateView inflates the layout, stores the
 * root in the static v, and calls bindView, which finds the views and then calls setData. setData
 * loads the profile photo, wires the buttons and fills the text fields. type picks which device
 * detail screen opens. The sheet cannot be cancelled, so only the back button closes it.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.squareup.picasso.Picasso;
import com.ralsarix.emishield.ApexDeviceDetailActivity;
import com.ralsarix.emishield.DeviceDetailActivity;
import com.ralsarix.emishield.ZteDeviceDetailActivity;
import com.ralsarix.emishield.customer.AllCutomerFragment;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

public class CustomerInfoSheet extends BottomSheetDialogFragment {
	private TextView name, mobile, address, deviceName, imei, price, dueEmi, date, doc_no, downPayment, emiAmount;
	private Button deviceView, edit, viewDoc, viewEmi;
	/**
	 * Set in onCreateView, so it holds the root view of the most recently created sheet.
	 */
	public static View v;
	private ImageView profile;
	/**
	 * 0, 1 and 2 pick the detail screen in deviceView's listener. Any other value opens the same
	 * screen as 1.
	 */
	private int type;

	public CustomerInfoSheet() {
	}

	/**
	 * type also goes into the arguments, so a sheet the system recreates reads it back in
	 * onCreate.
	 */
	public CustomerInfoSheet(int type) {
		this.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = requireArguments().getInt("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_customer_info_sheet, container, false);
		v = view;
		bindView(view);
		// Outside taps and the system back press no longer close the sheet; the back button's
		// listener is the only way out.
		setCancelable(false);
		Button close = view.findViewById(R.id.back);
		close.setOnClickListener(view1 -> dismiss());
		return view;
	}


	/**
	 * Runs from bindView during onCreateView, reading whatever AppConstant holds at that moment,
	 * so later changes to those fields are not shown.
	 */
	public void setData() {

		Glide.with(getContext())
				.load("https://shield-app.example/uploads/customer/" + AppConstant.CX_IMAGE)
				.centerCrop()
				.placeholder(R.drawable.ic_baseline_account_circle_24)
				.error(R.drawable.ic_baseline_account_circle_24)
				.into(profile);

		viewDoc.setOnClickListener(view -> {
			// A null DOC_IMAGE only shows a toast; any other value is appended to the upload path
			// and shown in a dialog.
			if (AppConstant.DOC_IMAGE == null) {
				Toast.makeText(getContext(), "Not Uploaded", Toast.LENGTH_SHORT).show();
			} else {
				documentDialog();
			}
		});

		deviceView.setOnClickListener(view -> {
			// Example: type 2 opens ApexDeviceDetailActivity, and type 5 falls through to
			// DeviceDetailActivity.
			if (type == 0) {
				Intent intent = new Intent(getContext(), ZteDeviceDetailActivity.class);
				// The id is passed as text: "" + DEVICE_ID turns 42 into "42".
				intent.putExtra("id", "" + AppConstant.DEVICE_ID);
				startActivity(intent);
			} else if (type == 1) {
				Intent intent = new Intent(getContext(), DeviceDetailActivity.class);
				intent.putExtra("id", "" + AppConstant.DEVICE_ID);
				startActivity(intent);
			} else if (type == 2) {
				Intent intent = new Intent(getContext(), ApexDeviceDetailActivity.class);
				intent.putExtra("id", "" + AppConstant.DEVICE_ID);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getContext(), DeviceDetailActivity.class);
				intent.putExtra("id", "" + AppConstant.DEVICE_ID);
				startActivity(intent);
			}
		});
		// Both handlers pass the view held in AllCutomerFragment.vi to that fragment's static
		// methods.
		edit.setOnClickListener(v ->

				AllCutomerFragment.edit(AllCutomerFragment.vi));
		viewEmi.setOnClickListener(v ->
				AllCutomerFragment.emiDetail(AllCutomerFragment.vi));
		name.setText(AppConstant.CX_NAME);
		mobile.setText(AppConstant.CX_MOBILE);
		address.setText(AppConstant.CX_ADDRESS);
		deviceName.setText(AppConstant.DEVICE_NAME);
		imei.setText(AppConstant.IMEI);
		// PRICE alone decides all four fields. When it is set, DOWN_PAYMENT and EMI_AMOUNT are
		// parsed with Double.valueOf as well, so they must hold numeric text too.
		if (AppConstant.PRICE != null) {
			price.setText(DateUtils.formatAmount(getContext(), Double.valueOf(AppConstant.PRICE)));
			downPayment.setText(DateUtils.formatAmount(getContext(), Double.valueOf(AppConstant.DOWN_PAYMENT)));
			emiAmount.setText(DateUtils.formatAmount(getContext(), Double.valueOf(AppConstant.EMI_AMOUNT)));
			dueEmi.setText(AppConstant.EMI_NUMBERS);
		} else {
			price.setText(R.string.noAdded);
			downPayment.setText(R.string.noAdded);
			emiAmount.setText(R.string.noAdded);
			dueEmi.setText(R.string.noAdded);
		}


		// A billing date is shown through getMonth. Without one, DATE is shown through ago1.
		if (AppConstant.BILLING_DATE != null) {
			date.setText(DateUtils.getMonth(AppConstant.BILLING_DATE));
		} else {
			date.setText(DateUtils.ago1(AppConstant.DATE));
		}
		doc_no.setText(AppConstant.DOC_NUMBER);
	}



	/**
	 * The dialog's only content is an ImageView. Picasso shows the loading drawable while the
	 * document loads and again if loading fails.
	 */
	void documentDialog() {
		//alert box
		ImageView image = new ImageView(getContext());

		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
		builder.setView(image);
		Picasso.get().load("https://shield-app.example/uploads/customer/" + AppConstant.DOC_IMAGE)
				.error(R.drawable.loading)
				.placeholder(R.drawable.loading)
				.into(image);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Public, and it ends by calling setData, so calling it again refills every view from
	 * AppConstant.
	 */
	public void bindView(View view) {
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
		setData();
	}
}

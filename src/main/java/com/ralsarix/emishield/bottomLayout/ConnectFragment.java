/*
 * A bottom sheet offering three ways to reach a customer at the stored mobile number: the dialer,
 * an SMS prefilled with a payment reminder, or a chat link opened with ACTION_VIEW. The number is
 * passed to the constructor and read back from the arguments in onCreate. A sheet made with the
 * empty constructor therefore needs arguments holding "cx_mobile" before onCreate, because
 * requireArguments throws otherwise.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralsarix.shield.R;

public class ConnectFragment extends BottomSheetDialogFragment {
	private String cx_mobile;
	private final String text = "Please pay your EMI";

	public ConnectFragment() {
	}

	/**
	 * The number also goes into the arguments, so a sheet the system recreates reads it back in
	 * onCreate.
	 */
	public ConnectFragment(String cx_mobile) {
		this.cx_mobile = cx_mobile;
		Bundle args = new Bundle();
		args.putString("cx_mobile", cx_mobile);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cx_mobile = requireArguments().getString("cx_mobile");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_connect, container, false);
		bindView(view);
		return view;
	}
	private void bindView(View view){
		LinearLayout call = view.findViewById(R.id.call);
		LinearLayout sms = view.findViewById(R.id.msg);
		LinearLayout wa = view.findViewById(R.id.whatsapp);
		call.setOnClickListener(v -> call());
		sms.setOnClickListener(v -> sms());
		wa.setOnClickListener(v -> whatsapp());
	}
	/**
	 * ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
	 */
	private void call() {
		Uri uri = Uri.parse("tel:"+cx_mobile);
		Intent intent = new Intent(Intent.ACTION_DIAL,uri);
		startActivity(intent);
	}
	private void sms() {

		Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + cx_mobile));
		// The "sms_body" extra prefills the message text in the SMS app.
		smsIntent.putExtra("sms_body", text);
		startActivity(smsIntent);

	}


	/**
	 * The number and reminder text are put into the link's query. Any exception from starting the
	 * activity, such as no app that can open the link, is printed and otherwise ignored.
	 */
	public void whatsapp() {

		try {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + cx_mobile + "&text=" + text));
			startActivity(sendIntent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}

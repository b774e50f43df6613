package com.melveren.oim.servisler;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParseException;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.ProductAndPackagesResponseModel;

import java.util.List;

import org.json.JSONObject;

import com.melveren.oim.models.AdditionalPackagesResponseModel;

import unnamed.ApiClient;
import unnamed.CancelRequest;
import unnamed.CancelResponse;
import unnamed.DrawableDividerDecoration;
import unnamed.ErrorMessages;
import unnamed.GsonProvider;
import unnamed.CaughtExceptionLogger;

/**
 * Shows one additional package passed under the "data" argument, with its property list, optional
 * commitment dates, and buttons to cancel or change it.
 */
public class AdditionalPackageOperationsFragment extends BaseFragment {
	Group groupCommitment;
	Button cancelButton;

	ProductAndPackagesResponseModel.AdditionalPackage uspe;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		screenNavigator.setSelection(63);
		// Needs arguments holding a parcelable under "data"; with no arguments this throws before
		// any view is built.
		uspe = getArguments().getParcelable("data");
		View v = inflater.inflate(R.layout.ek_paket_islemleri, container, false);

		bindViews(v);

		cancelButton.setOnClickListener(
			new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The cancel request only runs after the user confirms in the dialog; no
					// listener is given for the other button.
					showTwoButtonDialog("Paket iptalini onayl\u0131yor musunuz?", "Onay", "\u0130ptal",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								new CancelPackageTask().execute();
							}
						}, null);
				}
			}
		);

		v.findViewById(R.id.btn_change_additional_package).setOnClickListener(
			new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle data = new Bundle();
					data.putInt("type", 1);
					// The same field is sent as the product id here and to the cancel request
					// below.
					data.putString("productId", uspe.productId);
					screenNavigator.showPage(66, data);
				}
			}
		);
		return v;
	}

	private void bindViews(View v) {
		((TextView) v.findViewById(R.id.package_name)).setText(uspe.name);

		cancelButton = (Button) v.findViewById(R.id.btn_cancel);
		// The cancel button is shown only when the package flag allows it.
		if (!uspe.cancelable) {
			cancelButton.setVisibility(View.GONE);
		}

		groupCommitment = (Group) v.findViewById(R.id.groupCommitment);

		TextView tvStartDate = (TextView) v.findViewById(R.id.tvStartDate);
		TextView tvEndDate = (TextView) v.findViewById(R.id.tvEndDate);

		if (uspe.hasCommitment) {
			groupCommitment.setVisibility(View.VISIBLE);
			tvStartDate.setText(uspe.commitmentStartDate);
			tvEndDate.setText(uspe.commitmentEndDate);
		} else {
			groupCommitment.setVisibility(View.GONE);
		}

		RecyclerView rv = (RecyclerView) v.findViewById(R.id.property_list);
		Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical);
		rv.addItemDecoration(new DrawableDividerDecoration(divider));
		rv.setAdapter(new AdditionalPackageAdapter(uspe.properties));
	}

	DialogInterface.OnClickListener backClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			getActivity().onBackPressed();
		}
	};


	/**
	 * Sends the cancel request off the main thread while a non-cancelable progress dialog blocks
	 * the screen.
	 */
	public class CancelPackageTask extends AsyncTask<JSONObject, Void, JSONObject> {

		ProgressDialog pd;

		@Override
		protected JSONObject doInBackground(JSONObject... params) {
			return sendCancelRequest(params);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			handleResult(result);
		}

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(parentActivity);
			pd.setMessage(getString(R.string.GENEL_islemyapiliyor));
			pd.setCancelable(false);
			pd.show();
		}

		protected JSONObject sendCancelRequest(JSONObject... params) {
			CancelRequest request = new CancelRequest(sharedSession);
			request.setAddon(uspe.productId);
			return ApiClient.post(ApiClient.CANCEL_PRODUCT, request.toJson());

		}

		protected void handleResult(JSONObject result) {
			// If the fragment has been detached by the time the reply arrives, nothing is done,
			// and that includes leaving the dialog shown.
			if (isAdded()) {
				pd.dismiss();
				// A null result means the request gave no response, which is reported separately
				// from parse or status errors.
				if (result == null) {
					showWarningMessage(genericErrorMessage);
				} else {
					try {
						CancelResponse response = GsonProvider.get().fromJson(result.toString(), CancelResponse.class);
						if (response != null) {
							// Success needs both a 200 outer status and an inner code of 100; any
							// other inner code shows the server message without going back.
							if (response.status == 200) {
								if (response.result.code == 100) {
									// On success the message's button runs backClickListener,
									// which closes this screen.
									showMessageDialog(response.result.message, backClickListener);
									// drop cached package data so it is reloaded
									AdditionalPackagesResponseModel.cachedBuyResponse = null;
									ProductAndPackagesResponseModel.cachedResponse = null;
								} else {
									AdditionalPackageOperationsFragment.this.informUser(response.result.message);
								}

							} else {
								AdditionalPackageOperationsFragment.this.informUser(response.errorMessage);
							}
						} else {
							AdditionalPackageOperationsFragment.this.informUser(ErrorMessages.GENERAL_ERROR);
						}
					} catch (JsonParseException e) {
						CaughtExceptionLogger.log(e);
						AdditionalPackageOperationsFragment.this.informUser(ErrorMessages.GENERAL_ERROR);
					}

				}

			}


		}

	}

	public class AdditionalPackageAdapter extends RecyclerView.Adapter<AdditionalPackageAdapter.ItemViewHolder> {

		private List<String> items;

		class ItemViewHolder extends RecyclerView.ViewHolder {
			TextView nameView;

			public ItemViewHolder(View itemView) {
				super(itemView);
				nameView = (TextView) itemView.findViewById(R.id.tv_product_name);
			}
		}

		public AdditionalPackageAdapter(List<String> items) {
			this.items = items;
		}


		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ek_paket_islemleri_list_item, parent, false);
			return new ItemViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ItemViewHolder holder, int i) {
			holder.nameView.setText(items.get(i));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}
}

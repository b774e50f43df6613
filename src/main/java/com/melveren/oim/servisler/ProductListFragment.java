package com.melveren.oim.servisler;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.CrashReporter;
import unnamed.ErrorMessages;
import unnamed.FormParameter;
import unnamed.GsonProvider;
import unnamed.ServiceTypeRequest;
import unnamed.ServiceTypeResponse;
import unnamed.ServiceTypeResponse.ServiceType;

/**
 * Shows the list of service types, loading it from the server only when no cached response exists,
 * and opens page 26 with the chosen type's id, name and form titles.
 */
public class ProductListFragment extends BaseFragment {

	Group progressGroup;

	RecyclerView productList;

	List<ServiceType> serviceTypes;

	ServiceTypeAdapter adapter;

	public ProductListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listener.setCurrentScreen(25);

		View view = inflater.inflate(R.layout.products_list, container, false);

		setupViews(view);

		return view;
	}

	private void setupViews(View view) {
		view.findViewById(R.id.group_info).setVisibility(View.GONE);

		progressGroup = view.findViewById(R.id.group_progress);

		productList = view.findViewById(R.id.product_list);
		// The adapter holds this same list instance, so later addAll calls plus
		// notifyDataSetChanged are what refresh the rows.
		serviceTypes = new ArrayList<>();
		adapter = new ServiceTypeAdapter(serviceTypes);
		productList.setAdapter(adapter);

		adapter.setOnItemClickListener(new ServiceTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(ServiceType item) {
				Bundle args = new Bundle();
				args.putString("servicetypeid", item.id);
				args.putString("servicetypename", item.name);
				args.putStringArray("formtitles", item.formTitles);
				listener.navigate(26, args);
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// A successful load stores the response in the static cache, so returning to this screen
		// fills the list without another request.
		if (ServiceTypeResponse.getCached() == null) {
			productList.setVisibility(View.GONE);
			progressGroup.setVisibility(View.VISIBLE);

			ServiceTypeRequest request = new ServiceTypeRequest(session);
			new LoadServiceTypesTask().execute(request.buildParams());
		} else {
			// The list is created fresh in setupViews, so adding the cached types here cannot
			// duplicate rows.
			serviceTypes.addAll(ServiceTypeResponse.getCached().serviceTypes);
			adapter.notifyDataSetChanged();
		}
	}

	public static class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.ItemViewHolder> {

		List<ServiceType> items;

		OnItemClickListener listener;

		public ServiceTypeAdapter(List<ServiceType> items) {
			this.items = items;
		}

		public void setOnItemClickListener(OnItemClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onBindViewHolder(ItemViewHolder holder, int position) {
			holder.nameText.setText(items.get(position).name);
		}

		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.urun_satin_al_list_item, parent, false);

			return new ItemViewHolder(itemView);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {

			TextView nameText;

			public ItemViewHolder(View itemView) {
				super(itemView);

				nameText = itemView.findViewById(R.id.tv_name);

				// Reads the position at click time rather than capturing it at bind time, so a
				// rebound holder still reports the row it currently shows.
				itemView.setOnClickListener(v -> listener.onItemClick(items.get(getAdapterPosition())));
			}

		}

		interface OnItemClickListener {
			public void onItemClick(ServiceType item);
		}
	}

	public class LoadServiceTypesTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(ArrayList<FormParameter>... strings) {
			return this.request(strings);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			this.onResult(result);
		}

		protected JSONObject request(ArrayList<FormParameter>... strings) {
			return ApiClient.send(ApiClient.SERVICE_TYPES, strings[0]);
		}

		protected void onResult(JSONObject result) {
			// The task can finish after the fragment has been detached; touching views or showing
			// messages then is skipped entirely.
			if (isAdded()) {
				productList.setVisibility(View.VISIBLE);
				progressGroup.setVisibility(View.GONE);

				// A null result is treated as a transport failure and shown with the fragment's
				// generic error, not the parse-failure message.
				if (result == null) {
					showError(errorMessage);
				} else {
					try {
						Gson gson = GsonProvider.gson();
						ServiceTypeResponse response =
								gson.fromJson(result.toString(), ServiceTypeResponse.class);

						if (response != null) {
							if (response.status == 200) {
								// Only a status of 200 is cached; error responses leave the cache
								// null so the next visit retries the request.
								ServiceTypeResponse.cached = response;
								serviceTypes.addAll(response.serviceTypes);
								adapter.notifyDataSetChanged();
							} else {
								showMessage(response.message);
							}
						} else {
							showMessage(ErrorMessages.GENERIC);
						}
					} catch (JsonParseException e) {
						CrashReporter.log(e);

						showMessage(ErrorMessages.GENERIC);
					}
				}
			}
		}
	}
}

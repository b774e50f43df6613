package com.melveren.oim.servisler;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParseException;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.ProductAndPackagesResponseModel;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.CancelRequest;
import unnamed.ErrorMessages;
import unnamed.CancelResponse;
import unnamed.ApiClient;
import unnamed.Logger;
import unnamed.GsonProvider;
import unnamed.ResultEvent;
import unnamed.ResultCode;
import unnamed.SessionCache;
import unnamed.EventBus;

public class ProductAndServiceOperationFragment extends BaseFragment {

    private ProductAndPackagesResponseModel.Addon selectedAddon;

    private ArrayList<ProductAndPackagesResponseModel.Addon> addons;
    private ProductServiceAdapter productServiceAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        analytics.setCurrentScreen(62);
        View fragmentView = inflater.inflate(R.layout.urun_ve_servis_islemleri, container, false);

        addons = new ArrayList<>();

        Bundle bundle = getArguments();
        // The list must be passed under "products"; a missing argument bundle or key makes this
        // line fail.
        addons.addAll(bundle.getParcelableArrayList("products"));


        RecyclerView recyclerView = fragmentView.findViewById(R.id.rv_products_services);
        productServiceAdapter = new ProductServiceAdapter(addons);
        recyclerView.setAdapter(productServiceAdapter);

        fragmentView.findViewById(R.id.btn_buy_product).setOnClickListener(v ->
                analytics.openScreen(25, null));

        // The product name is read when the dialog opens, but the addon is read again at
        // confirmation, using the same position captured now.
        productServiceAdapter.setOnCancelListener(position -> {

            String productName = addons.get(position).name;

            DialogInterface.OnClickListener listener = (dialog, which) -> {
                CancelRequest request = new CancelRequest(session);

                // Stored in a field because onPostExecute and showResultError need it after the
                // request; a second cancel started before the first returns replaces it.
                selectedAddon = addons.get(position);
                request.setAddon(selectedAddon.id);
                request.setCode(selectedAddon.name);

                new CancelProductTask().execute(request.toJson());
            };

            showCancelDialog(productName, listener);
        });

        return fragmentView;
    }

    private void showCancelDialog(String productName, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.uyari));
        dialog.setMessage(String.format(getString(R.string.cancel_product_and_service), productName));
        dialog.setPositiveButton(getString(R.string.yes), listener);
        dialog.setNegativeButton(getString(R.string.no), null);
        dialog.create().show();
    }

    public static class ProductServiceAdapter extends RecyclerView.Adapter<ProductServiceAdapter.ProductViewHolder> {

        private ArrayList<ProductAndPackagesResponseModel.Addon> addons;
        OnItemCancelListener listener;

        public ProductServiceAdapter(ArrayList<ProductAndPackagesResponseModel.Addon> addons) {
            this.addons = addons;
        }

        public void setOnCancelListener(OnItemCancelListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public ProductServiceAdapter.ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.urun_iptal_item, parent, false);

            return new ProductViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ProductServiceAdapter.ProductViewHolder holder, int position) {
            holder.nameText.setText(addons.get(position).name);
            // cancelable is unboxed, so a null value in the data throws here.
            holder.cancelButton.setVisibility(addons.get(position).cancelable.booleanValue() ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return addons.size();
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;
            Button cancelButton;

            public ProductViewHolder(@NonNull View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.tv_product_name);
                cancelButton = itemView.findViewById(R.id.btn_cancel);
                // getAdapterPosition can return NO_POSITION (-1) while the layout is changing,
                // which the listener passes on as an index.
                cancelButton.setOnClickListener(v -> listener.onCancelClick(getAdapterPosition()));
            }
        }

        public interface OnItemCancelListener {
            void onCancelClick(int position);
        }
    }

    public class CancelProductTask extends AsyncTask<JSONObject, Void, JSONObject> {

        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(context);
            progress.setMessage(getString(R.string.GENEL_islemyapiliyor));
            // Not cancelable so the user cannot act on the list while the cancel request is
            // running.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected JSONObject doInBackground(JSONObject... jsonObjects) {
            return ApiClient.request(ApiClient.cancelAddonPath, jsonObjects[0]);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {

            // When detached, the progress dialog is left as is and no result event is posted.
            if (isAdded()) {
                progress.dismiss();

                if (jsonObject == null) {
                    showError(connectionErrorMessage);
                    return;
                }

                try {
                    CancelResponse cancelResponse = GsonProvider.get().fromJson(jsonObject.toString(), CancelResponse.class);
                    if (cancelResponse != null) {

                        // Success needs both HTTP-like status 200 and result code 100; any other
                        // status reports errorMessage, any other code reports the result's
                        // message.
                        if (cancelResponse.status == 200) {
                            if (cancelResponse.result.code == 100) {
                                showMessage(cancelResponse.result.message);
                                // Clearing the cached product response forces
                                // ProductAndPackagesFragment to fetch again instead of showing the
                                // cancelled addon.
                                SessionCache.cancelled = null;
                                ProductAndPackagesResponseModel.cachedResponse = null;
                                // Removal is by object equality on the stored addon, not by
                                // position, so a shifted list still drops the right item.
                                addons.remove(selectedAddon);
                                productServiceAdapter.notifyDataSetChanged();
                                EventBus.getInstance().post(new ResultEvent(ResultCode.SUCCESS, selectedAddon.name));
                            }
                            else {
                                showResultError(cancelResponse.result.message);
                            }
                        } else {
                            showResultError(cancelResponse.errorMessage);
                        }
                    } else {
                        showMessage(getString(R.string.GENERIC_ERROR_MESSAGE));
                    }
                } catch (JsonParseException e) {
                    Logger.log(e);
                    showResultError(ErrorMessages.genericError);
                }
            }
        }
    }

    /**
     * Every failure path also posts a FAIL event naming the selected addon, so selectedAddon must
     * be set before any request completes.
     */
    private void showResultError(String message) {
        showMessage(message);
        EventBus.getInstance().post(new ResultEvent(ResultCode.FAIL, selectedAddon.name));
    }
}

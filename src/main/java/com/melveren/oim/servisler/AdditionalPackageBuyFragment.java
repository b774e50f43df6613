package com.melveren.oim.servisler;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParseException;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.InfoPopupActivity;
import com.melveren.oim.models.AdditionalPackagesResponseModel;
import com.melveren.oim.models.UrunSatinAlPacketBuyResponseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AdditionalPackageOffersRequest;
import unnamed.ErrorLogger;
import unnamed.GsonProvider;
import unnamed.RequestContext;
import unnamed.ServiceClient;
import unnamed.ErrorMessages;

/**
 * Shows the offers of one catalog. With type 0 it fetches them from the server for the catalog's
 * product id, otherwise it lists the offers already carried in the catalog argument.
 */
public class AdditionalPackageBuyFragment extends BaseFragment {

    public static final String CATALOG_ARG = "catalog";
    /**
     * Static because the nested static OfferAdapter reads it when building each row. It is set in
     * onCreateView, so it holds whatever the last created instance chose.
     */
    private static String buyButtonText;
    private int type = -1;
    private String productId;
    private String description;

    private List<AdditionalPackagesResponseModel.Catalog.Offer> offers;
    private ArrayList<AdditionalPackagesResponseModel.Catalog.Offer> offerList;
    private OfferAdapter adapter;
    private AdditionalPackagesResponseModel.Catalog catalog;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.additional_packages_list, container, false);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.catalog = arguments.getParcelable(CATALOG_ARG);
            this.type = arguments.getInt("type");
            // Type 0 labels the row button "SATIN AL" and any other value labels it "DEĞİŞTİR".
            buyButtonText = this.type == 0 ? "SATIN AL" : "DEĞİŞTİR";
            // If arguments are present, the catalog argument must be present too, otherwise this
            // dereference throws.
            this.productId = this.catalog.productId;
            this.description = this.catalog.description;
            offers = this.catalog.offers;
            this.navigationListener.setTitle(this.catalog.name);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView rvOffers = view.findViewById(R.id.rv_additional_packages_list);
        offerList = new ArrayList<>();
        // In the fetch case the list starts empty and fills when BuyOffersTask returns. In the
        // other case it is filled at once from the catalog's offers.
        if (this.type == 0) {
            new BuyOffersTask().execute();
        } else {
            offerList.addAll(offers);
        }
        // The click looks up the position in offerList, the same list the adapter displays.
        adapter = new OfferAdapter(offerList, position -> {
            Bundle args = new Bundle();
            args.putInt("operation", getArguments().getInt("type"));
            args.putParcelable("additional", offerList.get(position));
            navigationListener.openScreen(6, args);
        });
        rvOffers.setAdapter(adapter);
        TextView tvDescription = view.findViewById(R.id.description);
        tvDescription.setText(description);
        ImageView infoView = view.findViewById(R.id.ivInfo);
        infoView.setOnClickListener(v -> InfoPopupActivity.startWithGravity(activity, getString(R.string.INFO_PAGE_default_title), catalog.info, 3));
    }


    /**
     * Replaces the displayed list with the server offers, copying six fields into the catalog
     * Offer type. The caller must notify the adapter afterwards.
     */
    private void applyProductOffers(List<UrunSatinAlPacketBuyResponseModel.ProductOffer> productOffers) {
        offerList.clear();
        for (UrunSatinAlPacketBuyResponseModel.ProductOffer productOffer : productOffers) {
            AdditionalPackagesResponseModel.Catalog.Offer offer = new AdditionalPackagesResponseModel.Catalog.Offer();
            offer.id = productOffer.id;
            offer.name = productOffer.name;
            offer.price = productOffer.price;
            offer.code = productOffer.code;
            offer.type = productOffer.type;
            offer.description = productOffer.description;

            // Appends to the catalog's own offer list, which is never cleared here. Click
            // positions index offerList, so offers it already held do not affect them.
            offers.add(offer);
            offerList.add(offer);
        }

        // With no offers the user sees a message, and dismissing it leaves the screen.
        if (offerList.isEmpty()) {
            showMessageDialog(getResources().getString(R.string.additional_package_no_package_for_category), (dialog, which) -> {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Loads the offer list for productId. The progress dialog cannot be cancelled, so the screen
     * is blocked until a response arrives.
     */
    public class BuyOffersTask extends AsyncTask<Void, Void, JSONObject> {

        private BuyOffersTask() {}

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.yükleme));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            AdditionalPackageOffersRequest request = new AdditionalPackageOffersRequest(RequestContext.INSTANCE);
            request.setProductId(productId);
            return ServiceClient.request(ServiceClient.OFFER_LIST_PATH, request.getParameters());
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleResponse(jsonObject);
        }

        protected void handleResponse(JSONObject jsonObject) {
            // Skips all UI work once the fragment is detached, including dismissing the dialog.
            if (isAdded()) {
                progressDialog.dismiss();
                if (jsonObject == null) {
                    showConnectionError(connectionErrorMessage);
                } else {
                    try {
                        UrunSatinAlPacketBuyResponseModel model = GsonProvider.getGson().fromJson(jsonObject.toString(), UrunSatinAlPacketBuyResponseModel.class);
                        // A null model from Gson, for example from an empty body, produces no
                        // feedback.
                        if (model != null) {
                            if (model.isSuccess()) {
                                applyProductOffers(model.data.productOffers);
                                adapter.notifyDataSetChanged();
                            } else {
                                showErrorDialog(model.message, (dialog, which) -> activity.onBackPressed());
                            }
                        }
                    } catch (JsonParseException e) {
                        ErrorLogger.log(e);
                        showError(ErrorMessages.GENERAL_ERROR);
                    }
                }
            }
        }
    }

    static class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {

        private ArrayList<AdditionalPackagesResponseModel.Catalog.Offer> offers;
        private OnOfferClickListener listener;

        public class OfferViewHolder extends RecyclerView.ViewHolder {

            private TextView nameView;
            private TextView priceView;

            public OfferViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_package_name);
                priceView = itemView.findViewById(R.id.tv_price);
                TextView tvBuy = itemView.findViewById(R.id.tv_buy);
                tvBuy.setText(buyButtonText);
                // getAdapterPosition can be NO_POSITION (-1) while the list is being updated, and
                // that value would reach offers.get.
                tvBuy.setOnClickListener(v -> listener.onOfferClick(getAdapterPosition()));
            }
        }

        public interface OnOfferClickListener {
            void onOfferClick(int position);
        }


        OfferAdapter(ArrayList<AdditionalPackagesResponseModel.Catalog.Offer> offers, OnOfferClickListener listener) {
            this.offers = offers;
            this.listener = listener;
        }

        @Override
        public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.additional_package_buy_list_item, parent, false);
            return new OfferViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OfferViewHolder holder, int position) {
            String name = offers.get(position).name;
            String price = offers.get(position).price;
            holder.nameView.setText(name);
            holder.priceView.setText(price);
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }
    }
}

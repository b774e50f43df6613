/*
 * Lists the offers of one service type and lets the user pick one. The arguments supply the
 * service type id, name and form titles; after the view is built, LoadOffersTask posts the id and
 * refills offers, and OfferAdapter draws them. Row clicks store the pick in selectedIndex, which
 * onContinue checks before passing the chosen offer and the same arguments on through listener.
 */
package com.melveren.oim.servisler;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.UrunSatinAlPacketBuyResponseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ErrorLogger;
import unnamed.ErrorMessages;
import unnamed.FormParameter;
import unnamed.GsonProvider;
import unnamed.RequestParams;

/**
 * The offers of a product (service type) that can be bought, one to choose; the choice goes on with
 * the service type to the purchase (37).
 */
public class UrunSatinAlPacketBuyFragment extends BaseFragment {

    String serviceTypeId;
    String serviceTypeName;
    String[] formTitles;

    List<UrunSatinAlPacketBuyResponseModel.ProductOffer> offers = new ArrayList<>();
    OfferAdapter adapter;

    /** -1: nothing chosen; the continue button then refuses to go on. */
    int selectedIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uruniptal, container, false);

        Bundle args = getArguments();
        serviceTypeId = args.getString("servicetypeid");
        serviceTypeName = args.getString("servicetypename");
        formTitles = args.getStringArray("formtitles");
        navigationListener.setTitle(serviceTypeName);

        adapter = new OfferAdapter();
        ((ListView) view.findViewById(R.id.urunlist)).setAdapter(adapter);
        view.findViewById(R.id.devam_button).setOnClickListener(v -> onContinue());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Started from onViewCreated, so adapter already exists when the answer arrives;
        // sharedSession is attached before the parameters are taken.
        RequestParams request = new RequestParams().add("ServiceTypeId", serviceTypeId);
        request.sessionShared = sharedSession;
        new LoadOffersTask().execute(request.getParameters());
    }

    private void onContinue() {
        // With nothing picked, offers.get(-1) would throw, so an error message is shown instead.
        if (selectedIndex == -1) {
            showError("Ürün seçiniz");
            return;
        }
        Bundle args = new Bundle();
        // The offer goes as a Parcelable, and the three arguments this page received are forwarded
        // unchanged for the next page.
        args.putParcelable("productOffer", offers.get(selectedIndex));
        args.putString("servicetypeid", serviceTypeId);
        args.putString("servicetypename", serviceTypeName);
        args.putStringArray("formtitles", formTitles);
        listener.navigate(37, args);
    }

    class LoadOffersTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }

        @Override
        protected JSONObject doInBackground(ArrayList<FormParameter>... params) {
            return ApiClient.post(ApiClient.PRODUCT_OFFERS, params[0]);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // The answer may arrive after the fragment left its activity; returning here keeps the
            // steps below from touching a detached fragment.
            if (!isAdded()) {
                return;
            }
            setLoading(false);
            // A null result from ApiClient.post is shown as a connection error.
            if (result == null) {
                showConnectionError(connectionErrorMessage);
                return;
            }
            try {
                UrunSatinAlPacketBuyResponseModel model = GsonProvider.getGson().fromJson(result.toString(), UrunSatinAlPacketBuyResponseModel.class);
                if (model.isSuccess()) {
                    // Replaces rather than appends, and clears the pick, since an old index could
                    // point at another offer or past the end of the new list.
                    offers.clear();
                    offers.addAll(model.data.productOffers);
                    selectedIndex = -1;
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed answer shows its message, and the dialog's button leaves the page
                    // through the back action.
                    showErrorDialog(model.message, (dialog, which) -> activity.onBackPressed());
                }
            } catch (JsonParseException e) {
                ErrorLogger.log(e);
                showError(ErrorMessages.GENERAL_ERROR);
            }
        }
    }

    class OfferAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return offers.size();
        }

        @Override
        public Object getItem(int position) {
            return offers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every field and both listeners are set again for this
            // position.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.urunsatinalpacketbuy_list_item, parent, false);
            }
            UrunSatinAlPacketBuyResponseModel.ProductOffer offer = offers.get(position);
            RadioButton radio = convertView.findViewById(R.id.radiobutton);
            // Checked from selectedIndex, not the radio's own state, so a recycled row shows the
            // right choice.
            radio.setChecked(selectedIndex == position);
            ((TextView) convertView.findViewById(R.id.urunname)).setText(offer.name);
            ((TextView) convertView.findViewById(R.id.price)).setText(formatAmountTl(Double.valueOf(offer.price)));
            // The row and its radio both pick the offer; redrawing every row unchecks the earlier
            // pick.
            View.OnClickListener choose = v -> {
                selectedIndex = position;
                notifyDataSetChanged();
            };
            convertView.setOnClickListener(choose);
            radio.setOnClickListener(choose);
            return convertView;
        }
    }
}

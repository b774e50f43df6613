package com.zenmefen.oim.faturalarim;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.view.AutoResizeTextView;
import com.obvevex.AveaOIM.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FaturalarimOzetKullanimTelefonBinding;
import unnamed.FaturalarimOzetKullanimIcerikBinding;
import unnamed.LocaleProvider;
import unnamed.ResponseCallback;
import unnamed.ServiceRequestTask;
import unnamed.ServiceUrls;
import unnamed.FaturalarimOzetKullanimSmsBinding;

/**
 * Shows the usage summary for one bill, one row per category. The parsed response is kept, so a
 * recreated view rebuilds the rows without a new request.
 */
public class FaturalarimDetayOzetKullanimFragment extends FaturalarimBaseFragment {
    View rootView = null;
    LinearLayout usageContainer;
    JSONObject summaryJson = null;
    ProgressBar progressBar;
    public static FaturalarimDetayOzetKullanimFragment newInstance(BillInfoBean billInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bill_info", billInfo);
        FaturalarimDetayOzetKullanimFragment fragment = new FaturalarimDetayOzetKullanimFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {

        // an already attached view is detached and reused as it is
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.faturalarim_detay_ozet_kullanim, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_ozet_kullanim);
        usageContainer = (LinearLayout) rootView.findViewById(R.id.layoutTop_faturalarim_ozet_kullanim);
        // Rows are rebuilt from the kept JSON with an empty message, so a later showEmpty call
        // would show blank text.
        if(summaryJson != null)
            addUsages("");
        else
            loadSummary();
        return rootView;
    }
    private void loadSummary() {
        progressBar.setVisibility(View.VISIBLE);
        final String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        final String token = User.getInstance().getUserToken();
        ServiceRequestTask task = new ServiceRequestTask(getActivity(), onResult);
        task.setUrl(ServiceUrls.BASE_URL + ServiceUrls.CUSTOMER_PATH + msisdn + ServiceUrls.USAGE_SUMMARY_PATH);
        task.setParams(ServiceUrls.usageSummaryParams(requireBaseActivity(), msisdn, token, billInfo.getPaymentPeriod()));
        task.setMethod(ServiceRequestTask.HttpMethod.GET);
        task.setShowLoading(false);
        task.execute();

    }
    ResponseCallback onResult = new ResponseCallback() {
        @Override
        public void onResponse(String result) {
            // A result that arrives after the fragment is detached is ignored.
            if(isAdded())
                onSummaryLoaded(result);
        }
    };
    private void onSummaryLoaded(String value) {
        progressBar.setVisibility(View.GONE);
        try {
            summaryJson = new JSONObject(value);
            String error = summaryJson.getString("errorCode").toString();
            String message = summaryJson.getString("errorMessage").toString();
            // "9999" means success. Otherwise the service's errorMessage fills the empty view.
            if (error.equals("9999")) {
                addUsages(message);
            } else {
                showEmpty(message);
            }
        } catch (Exception e) {
            requireBaseActivity().showGenericError();
        }
    }
    private void addUsages(String message){
        try {
            // The service may send gsmDetailVOList either as an array or as a single object, so
            // both forms are handled.
            JSONArray array = summaryJson.optJSONArray("gsmDetailVOList");
            JSONObject object = null;
            if(array != null){
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    addUsageRow(json, message);
                }
            } else {
                // This throws if the key is missing. The catch below then swallows it, so the
                // empty view is not shown in that case.
                object = summaryJson.getJSONObject("gsmDetailVOList");
                addUsageRow(object, message);
            }
            // This can only be true if getJSONObject returns without a value, because the throwing
            // path skips it.
            if(array == null && object == null){
                showEmpty(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void addUsageRow(JSONObject json, String message){
        try {
            String categoryDesc = json.getString("callCategoryDesc");
            // Category text is upper-cased with the app locale before matching. Under a Turkish
            // locale, "i" becomes "İ", which the "İÇERIK" test depends on. Categories that match
            // nothing fall through to a content-style row.
            if (categoryDesc.toUpperCase(LocaleProvider.getLocale()).contains("TELEFON")) {
                String direction = json.getString("callClassDesc");
                String sum = json.getString("sumNumber");
                String duration = json.getString("sumDuration");
                String cost = json.getString("sumDiscounted");
                addCallRow(categoryDesc, direction, sum, duration, cost);
            } else if (categoryDesc.toUpperCase(LocaleProvider.getLocale()).contains("SMS")) {
                String direction = json.getString("callClassDesc");
                String sum = json.getString("sumNumber");
                String cost = json.getString("sumDiscounted");
                addSmsRow(categoryDesc, direction, sum, cost);
            } else if (categoryDesc.toUpperCase(LocaleProvider.getLocale()).contains("GPRS")) {
                String send = json.getString("sumDurationUp");
                String sum = json.getString("sumNumber");
                String duration = json.getString("sumDuration");
                String receive = json.getString("sumDurationDown");
                addGprsRow(categoryDesc, send, sum, duration, receive);
            } else if (categoryDesc.toUpperCase(LocaleProvider.getLocale()).contains("İÇERIK")) {
                String direction = json.getString("callClassDesc");
                String sum = json.getString("sumNumber");
                String cost = json.getString("sumDiscounted");
                addDataRow(categoryDesc, direction, sum, cost, getResources().getDrawable(R.drawable.icreik_icon));
            } else {
                String direction = json.getString("callClassDesc");
                String sum = json.getString("sumNumber");
                String cost = json.getString("sumDiscounted");
                addDataRow(categoryDesc, direction, sum, cost, getResources().getDrawable(R.drawable.icreik_icon));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    private void showEmpty(String message){
        TextView emptyView = (TextView) rootView.findViewById(R.id.tv_faturalarim_detay_ozet_kullanim_bos);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(message);
    }
    static final long ONE = 1;
    /**
     * 1 << 20 = 1048576 bytes per MB.
     */
    static final long BYTES_PER_MB = ONE << 20;
    private void addCallRow(String category, String direction, String sum, String duration, String cost){
        FaturalarimOzetKullanimTelefonBinding row = FaturalarimOzetKullanimTelefonBinding.inflate(getLayoutInflater());
        // Cost is shown with two decimals. For example, "3.5" becomes "3.50". A value that is not
        // a number throws and aborts only this row.
        row.setCost(new DecimalFormat("#0.00").format(Float.parseFloat(cost)));

        View view = row.getRoot();
        ((TextView)view.findViewById(R.id.tv_faturalarim_ozet_kullanim_kategori_telefon)).setText(category);
        ((AutoResizeTextView)view.findViewById(R.id.tv_faturalarim_ozet_kullanim_aranan_yon_telefon)).setText(direction);
        ((TextView)view.findViewById(R.id.tv_faturalarim_ozet_kullanim_adet_telefon)).setText(sum);
        ((TextView)view.findViewById(R.id.tv_faturalarim_ozet_kullanim_sure_telefon)).setText(duration);

        usageContainer.addView(view);
    }
    private void addSmsRow(String category, String direction, String sum, String cost) {
        FaturalarimOzetKullanimSmsBinding row = FaturalarimOzetKullanimSmsBinding.inflate(getLayoutInflater());
        row.setCost(new DecimalFormat("#0.00").format(Float.parseFloat(cost)));

        View view = row.getRoot();
        ((TextView) view.findViewById(R.id.tv_faturalarim_ozet_kullanim_kategori_sms)).setText(category);
        ((AutoResizeTextView) view.findViewById(R.id.tv_faturalarim_ozet_kullanim_aranan_yon_sms)).setText(direction);
        ((TextView) view.findViewById(R.id.tv_faturalarim_ozet_kullanim_adet_sms)).setText(sum);

        usageContainer.addView(view);
    }

    private void addGprsRow(String category, String send, String sum, String duration, String receive){
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.faturalarim_ozet_kullanim_gprs, null);
        ((TextView)view.findViewById(R.id.tv_faturalarim_ozet_kullanim_kategori_gprs)).setText(category);
        ((TextView)view.findViewById(R.id.tv_faturalarim_ozet_kullanim_gonderilen_gprs)).setText(new DecimalFormat("##.##").format(toMegabytes(send)));
        ((TextView)view.findViewById(R.id.tv_faturalarim_ozet_kullanim_indirilen_gprs)).setText(new DecimalFormat("##.##").format(toMegabytes(receive)));
        ((TextView)view.findViewById(R.id.tv_faturalarim_ozet_kullanim_adet_gprs)).setText(sum);
        ((TextView)view.findViewById(R.id.tv_faturalarim_ozet_kullanim_sure_gprs)).setText(new DecimalFormat("##.##").format(toMegabytes(String.valueOf(Double.valueOf(receive)+Double.valueOf(send)))));

        usageContainer.addView(view);
    }
    private void addDataRow(String category, String direction, String sum, String cost, Drawable icon){
        FaturalarimOzetKullanimIcerikBinding item = FaturalarimOzetKullanimIcerikBinding.inflate(getLayoutInflater());
        // A leading dot gets a zero prepended, so ".5" becomes "0.5".
        String tempCost = normalizeDecimal(cost);
        item.setCost(new DecimalFormat("#0.00").format(Float.parseFloat(tempCost)));

        View view = item.getRoot();
        ((ImageView) view.findViewById(R.id.harcama_detay_icon)).setBackgroundDrawable(icon);
        ((AutoResizeTextView) view.findViewById(R.id.tv_faturalarim_ozet_kullanim_kategori_icerik)).setText(category);
        ((AutoResizeTextView) view.findViewById(R.id.tv_faturalarim_ozet_kullanim_aranan_yon_icerik)).setText(direction);
        ((TextView) view.findViewById(R.id.tv_faturalarim_ozet_kullanim_adet_icerik)).setText(sum);

        usageContainer.addView(view);
    }
    private String normalizeDecimal(String value){
        if(value.indexOf(".") == 0){
            StringBuffer b = new StringBuffer(value);
            b.insert(0, "0");
            value = b.toString();
        }
        return value;
    }
    /**
     * Bytes to MB. Text that is not a number gives 0 instead of throwing.
     */
    private double toMegabytes(String value){
        double result = 0;
        try {
            result = Double.valueOf(value) / BYTES_PER_MB;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

package com.tt.ohm.faturalar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.models.FaturaSorguData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AmountFormatter;
import unnamed.BillListResponse;
import unnamed.BillPaymentType;
import unnamed.DialogUtils;
import unnamed.RequestBodies;
import unnamed.ResponseCallback;
import unnamed.ServiceRequest;
import unnamed.UserSession;

/**
 * Lists the caller's bills from the TCKN query; the parsed response is kept so a recreated view
 * repopulates without a second network call.
 */
public class FaturaSorgulamaFragment extends BaseFragment {

    public static final String FATURA_SORGULAMA_KEY = "faturasorgulama";
    public static final String DATA_LIST_KEY = "faturasorgudatalist";

    private ListView billListView;
    private View detailButton;
    private ProgressBar loadingProgress;
    private BillListResponse billResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fatura_sorgulama, container, false);
        final FaturaSorgulamaFragment self = this;
        try {
            billListView = (ListView) mainView.findViewById(R.id.faturasorgulamalist);
            loadingProgress = (ProgressBar) mainView.findViewById(R.id.loadingprogress);
            detailButton = mainView.findViewById(R.id.bt_detail);
            // A response kept from an earlier view is reused; only a fragment that has never
            // loaded bills fetches them.
            if (billResponse == null) {
                fetchBills();
            } else {
                populateList();

            }
            // The detail button opens the call-detail chart page through the hosting activity, so
            // this fragment must sit inside a MenuPageActivity or the cast fails.
            detailButton.setOnClickListener(view -> {
                Bundle args = new Bundle();
                args.putString("MenuHeaderName", getString(R.string.fatura_gorusme_detayim));
                args.putString("MenuScreenName", "OHMGorusmeDetayGrafikViewController");
                ((MenuPageActivity) getActivity()).openFragment("OHMGorusmeDetayGrafikViewController", args, true);
            });
        } catch (NullPointerException e) {
            // Any null view or argument during setup ends here; the view is still returned, so the
            // screen shows the error over a partly wired layout.
            self.showError();
        }

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuFaturaGoruntule");
    }

    @Override
    public void setupHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        actionView.setVisibility(View.GONE);
    }

    /**
     * The list, button and spinner are switched back before the body is checked, so even a null
     * response ends the loading state.
     */
    ResponseCallback queryCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseText) {

            billListView.setVisibility(View.VISIBLE);
            detailButton.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);

            if (responseText != null) {
                try {
                    JSONObject json = new JSONObject(responseText);
                    boolean success = json.getBoolean("success");
                    if (success) {
                        // The whole text is parsed again into the typed response only after the
                        // raw "success" flag is true.
                        BillListResponse response = gson.fromJson(responseText, BillListResponse.class);

                        billResponse = response;
                        populateList();
                    } else {
                        // On failure the server's "data.description" is shown and the screen
                        // closes.
                        String message = json.getJSONObject("data").getString("description");
                        showMessageAndClose(message);
                    }
                } catch (Exception e) {
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
                }
            }
        }
    };

    /**
     * Hides the list and detail button and shows the inline spinner until the callback restores
     * them; the request's own progress dialog is turned off to avoid a second indicator.
     */
    public void fetchBills(){
        billListView.setVisibility(View.GONE);
        detailButton.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);

        UserSession session = MobileOhmApplication.getSession();
        ServiceRequest request = new ServiceRequest(activity, queryCallback);
        request.setBody(RequestBodies.buildBillQuery(session.getToken(), session.getCustomerNo(), session.getTckn()));
        request.setUrl("/rest/faturaSorgulaByTckn");
        request.setShowProgress(false);
        request.execute(Integer.valueOf(0));

    }

    /**
     * Institution codes in the bill data; any other value is shown with the generic institution
     * label and default text color.
     */
    public static final int TURKTELEKOM_CODE = 500;
    public static final int MELVEREN_CODE = 510;

    /**
     * Row adapter over the bill list; getItem and getItemId return placeholders, so callers must
     * read bills directly instead of through the ListView item APIs.
     */
    public class BillAdapter extends BaseAdapter {
        List<FaturaSorguData> bills;

        public BillAdapter(List<FaturaSorguData> bills){
            this.bills = bills;
        }
        @Override
        public int getCount() {
            return bills.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            ViewHolder holder;
            if (view == null) {

                view = LayoutInflater.from(activity).inflate(R.layout.faturasorgulamalistitem, null);
                holder = new ViewHolder();
                holder.dateView = (TextView)view.findViewById(R.id.sotarih);
                holder.institutionView =                 (TextView) view.findViewById(R.id.kurum);
                holder.amountView =                (TextView) view.findViewById(R.id.tutar);
                holder.actionButton = (Button)view.findViewById(R.id.durumimage);

                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }

            FaturaSorguData bill = bills.get(i);
            // date arrives as yyyyMMdd and is shown as dd.MM.yyyy
            String dateFormatted = bill.date;
            // Expects at least eight characters; for "20240115" this gives "15.01.2024", and a
            // shorter or null date throws while the row is built.
            String dateFormatText = dateFormatted.substring(6, 8) + '.' + dateFormatted.substring(4, 6) + '.' + dateFormatted.substring(0, 4);
            holder.dateView.setText(dateFormatText);

            // Recycled rows keep the blue color from an earlier institution row, because the
            // fallback branch only sets the text.
            if(bill.companyCode == TURKTELEKOM_CODE){
                holder.institutionView.setText(activity.getString(R.string.turktelekom));
                holder.institutionView.setTextColor(activity.getColor(R.color.new_blue));
            }else if(bill.companyCode == MELVEREN_CODE){
                holder.institutionView.setText(activity.getString(R.string.melveren));
                holder.institutionView.setTextColor(activity.getColor(R.color.new_blue));
            }else{
                holder.institutionView.setText(activity.getString(R.string.kurum));
            }
            String amountText = AmountFormatter.format(bill.amount);
            holder.amountView.setText(amountText);

            // Document type 0 marks an unpaid bill (pay label); any other value is a paid one
            // (receipt label).
            if(bill.documentType == 0){
                holder.actionButton.setText(R.string.ode_altyazi);
            }else{
                holder.actionButton.setText(R.string.makbuz_altyazi);
            }

            // Alternating row colors by position: even rows white, odd rows light grey.
            if (i % 2 == 0)
            {
                view.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            else
            {
                view.setBackgroundColor(Color.parseColor("#eeeeee"));
            }
            // Listeners are rebuilt on every bind so a recycled row always acts on the bill it now
            // shows.
            holder.actionButton.setOnClickListener(createClickListener(bill));
            view.setOnClickListener(createClickListener(bill));

            return view;
        }

        /**
         * Unpaid bills open the payment list for the session's TCKN without adding to the back
         * stack; paid bills with a nonzero amount open the receipt screen for just that bill; a
         * zero amount shows a "no receipt" message.
         */
        private View.OnClickListener createClickListener(FaturaSorguData bill){
            return view -> {
                if(bill.documentType == 0){
                    String tckn = MobileOhmApplication.getSession().getTckn();
                    UnpaidBillListFragment fragment = UnpaidBillListFragment.newInstance(BillPaymentType.MY_OWN_BILL_PAYMENT.getBillOperation(), tckn);
                    activity.replaceFragment(R.id.contentlayout, fragment, false);

                }else if(bill.amount != 0){
                    ArrayList<FaturaSorguData> list = new ArrayList<>();
                    list.add(bill);
                    Bundle args = new Bundle();
                    args.putBoolean(FATURA_SORGULAMA_KEY, true);
                    args.putParcelableArrayList(DATA_LIST_KEY, list);
                    args.putString("MenuHeaderName", activity.getString(R.string.makbuzbilgileri));
                    Fragment fragment = new FaturaMakbuzFragment();
                    fragment.setArguments(args);
                    activity.replaceFragment(R.id.contentlayout, fragment, true);
                }else{
                    showMessage(getString(R.string.makbuzbulunmamaktadir));
                }
            };
        }

        /**
         * Caches the row's child views in the view tag so recycled rows skip findViewById.
         */
        class ViewHolder{
            public TextView dateView;
            public TextView institutionView;
            public TextView amountView;
            public Button actionButton;
        }

    }

    /**
     * Requires billResponse to be set; a null response or null bills list throws here.
     */
    public void populateList(){
        BillAdapter billAdapter = new BillAdapter(billResponse.bills);
        billListView.setAdapter(billAdapter);
    }
}

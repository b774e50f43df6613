package com.zenmefen.oim.faturalarim;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmefen.oim.BaseTabFragment;
import com.zenmefen.oim.analytics.events.ShowUsageDetailClickedEvent;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.BillInfoResponseModel;
import com.zenmefen.oim.models.InvoicePreferences;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.odemeler.FaturaPostpaidActivity;
import com.zenmefen.oim.payment.view.PayWithCreditCardActivity;
import com.zenmefen.oim.view.OIMSwipeRefreshLayout;
import com.obvevex.AveaOIM.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpRequest;
import unnamed.BalanceUrls;
import unnamed.CollectionUtils;
import unnamed.BillMonthEvent;
import unnamed.BillService;
import unnamed.BillType;
import unnamed.BillViewModel;
import unnamed.ErrorMessageResolver;
import unnamed.FaturalarimBinding;
import unnamed.FeatureFlags;
import unnamed.FaturalarimListItemBinding;
import unnamed.PaymentOrigin;
import unnamed.PrintedBillConfig;
import unnamed.PrintedBillNotifier;
import unnamed.RefreshableTab;
import unnamed.ResponseCallback;
import unnamed.Status;

public class FaturalarimFragment extends BaseTabFragment implements RefreshableTab {

    @Nullable
    private View rootView;
    private LinearLayout currentAmountLayout;

    private ImageButton infoButton;

    private JSONObject responseJson = null;
    private FaturalarimBinding binding;
    private OIMSwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout pastBillsLayout;
    private LinearLayout billListLayout;
    private LinearLayout amountLayout;
    private ProgressBar currentAmountProgress;
    private ProgressBar billListProgress;
    private boolean printedBillActive = false;
    private int customerGroup = 1;
    private TextView noAmountText;
    private TextView cutOffInfoText;
    private TextView monthLabel;
    private List<BillInfoBean> billList;
    private boolean hasMultipleUnpaidBills;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(getString(R.string.faturalarim));

        // The fragment keeps its inflated view across view recreation; detaching it from its old
        // parent lets it be returned again without an "already has a parent" failure, and skips
        // reloading bills.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            return rootView;
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.faturalarim, container, false);
        rootView = binding.getRoot();

        ScrollView sv = rootView.findViewById(R.id.sv_faturalarim);
        swipeRefreshLayout = (OIMSwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);

        swipeRefreshLayout.setScrollView(sv);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        currentAmountLayout = rootView.findViewById(R.id.layout_guncel_tutar);
        cutOffInfoText = rootView.findViewById(R.id.tv_faturalarim_guncel_tutar_info);
        monthLabel = rootView.findViewById(R.id.tv_faturalarim_tl_ay);
        TextView amountLabel = rootView.findViewById(R.id.tv_faturalarim_guncel_tutar_tl);
        noAmountText = rootView.findViewById(R.id.tv_faturalarim_no_amount);
        pastBillsLayout = rootView.findViewById(R.id.gecmis_fatura_layout);
        billListLayout = rootView.findViewById(R.id.layout_faturalarim_gecmis_faturalarim);
        amountLayout = rootView.findViewById(R.id.layout_faturalarim_amount);
        currentAmountProgress = rootView.findViewById(R.id.pb_faturalarim_guncel_tutar);
        billListProgress = rootView.findViewById(R.id.pb_faturalarim_gecmis_faturalar);


        infoButton = rootView.findViewById(R.id.ibtn_faturalarim);
        infoButton.setOnClickListener(headerClickListener);
        ImageView arrow = (ImageView) rootView.findViewById(R.id.iv_faturalarim_guncel_tutar);

        //if customer is not Individual, do not show arrow
        customerGroup = User.getInstance().getCustomerBean().getCustomerGroup();
        // Customer group 1 is the only one that gets the current-usage detail; the arrow, click
        // and pressed background are removed for all others. The click handler checks the group
        // again.
        if (customerGroup != 1) {
            arrow.setVisibility(View.GONE);
            currentAmountLayout.setClickable(false);
            // View.setBackground exists only from API 16 on.
            if (Build.VERSION.SDK_INT >= 16) {
                currentAmountLayout.setBackground(null);
            }
        }

        loadBills();

        // Printed-bill state is observed only under feature flag 62, and inside it only when
        // PrintedBillConfig is enabled as well.
        if (FeatureFlags.isEnabled(62)) {
            observePrintedBill();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume a synthetic ACTION_DOWN at (0,0) is passed through the refresh layout's
        // intercept logic.
        swipeRefreshLayout.onInterceptTouchEvent(createTouchEvent());
    }

    @Override
    public void onPause() {
        // swipeRefreshLayout is null until the first onCreateView, so it is checked before the
        // spinner is stopped.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }

        super.onPause();
    }

    // Synthetic down event handed to the refresh layout on resume
    private MotionEvent createTouchEvent() {
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis() + 10;
        int metaState = 0;
        return MotionEvent.obtain(
                downTime,
                eventTime,
                MotionEvent.ACTION_DOWN,
                0,
                0,
                metaState
        );
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Loading is delayed by one second so the refresh spinner is visible; loadBills checks
            // isRefreshing, so it must still be spinning at that point to keep the inline progress
            // bars hidden.
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadBills();
                }
            }, 1000);
        }
    };
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibtn_faturalarim:
                    String message = ErrorMessageResolver.getMessage(getActivity(), R.string.DASHBOARD_postpaid_info, "3083");
                    OimAlertDialog.getInstance()
                            .setMessage(message)
                            .show(getActivity());

                    break;

                case R.id.layout_guncel_tutar:

                    if (customerGroup == 1) {
                        Intent detayIntent = new Intent(requireActivity(), FaturalarimGuncelKullanimActivity.class);
                        startActivity(detayIntent);
                        sendEvent(new ShowUsageDetailClickedEvent());
                    }
                    break;
            }

        }
    };

    private void loadBills() {
        fetchBalance();

        if (User.getInstance().getCustomerBean().isCorporate()) {
            pastBillsLayout.setVisibility(View.GONE);
        } else {
            pastBillsLayout.setVisibility(View.VISIBLE);
        }
        if (!swipeRefreshLayout.isRefreshing()) {
            billListProgress.setVisibility(View.VISIBLE);
        }
        // Balance fetching and visibility updates above still run without an activity; only the
        // bill request needs one.
        if (getActivity() == null) return;
        BillService.queryOwnBills(requireActivity(), new BillService.Callback() {
            @Override
            public void onSuccess(Object data) {
                showBills((BillInfoResponseModel) data);
            }

            @Override
            public void onError(String error) {
                // On failure both spinners are stopped, but rows from an earlier load remain.
                billListProgress.setVisibility(View.GONE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            public void showBills(BillInfoResponseModel billInfoResponseModel) {
                // Unpaid bills come first, then paid ones; row indexes, the fade on each row, and
                // billList.get(0) for the SMS route all depend on this order.
                billList = new ArrayList<>();
                billList.addAll(billInfoResponseModel.getUnpaidBill().getBillList());
                billList.addAll(billInfoResponseModel.getPaidBill().getBillList());
                // Paying from a row opens the general postpaid payment screen when more than one
                // bill is unpaid, and pays the row's bill directly by card only when this is at
                // most one.
                hasMultipleUnpaidBills = billInfoResponseModel.getUnpaidBill().getBillList().size() > 1;

                billListProgress.setVisibility(View.GONE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                billListLayout.setVisibility(View.VISIBLE);
                billListLayout.removeAllViews();

                // Rows are only built while the fragment is visible; otherwise the list stays
                // empty until the next load, though billList is still filled for the intent
                // handling below.
                if (isVisible()) {
                    for (int i = 0; i < billList.size(); i++) {
                        billListLayout.addView(createBillView(billList.get(i), i));
                    }
                }

                handleIntentExtras();
            }

            @Override
            public void onCorporateError(String src) {
                if (User.getInstance().getCustomerBean().isCorporate()) {
                    pastBillsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onException(Exception e) {
                if (isAdded()) {
                    requireBaseActivity().handleError();
                }
            }
        });
    }

    private void fetchBalance() {
        if (!swipeRefreshLayout.isRefreshing()) {
            infoButton.setVisibility(View.GONE);
            currentAmountProgress.setVisibility(View.VISIBLE);
        }
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        HttpRequest request = new HttpRequest(getActivity(), balanceCallback);
        request.setUrl(BalanceUrls.PREFIX + BalanceUrls.MIDDLE + msisdn + BalanceUrls.SUFFIX);
        request.setBody(BalanceUrls.createBalanceBody(getActivity(), msisdn, token));

        request.setMethod(HttpRequest.Method.GET);
        // Loading is shown by currentAmountProgress rather than a request dialog.
        request.setShowLoading(false); // Since we have our own loading indicator (currentAmountProgress)
        request.execute();
    }

    private void handleBalanceResponse(String response) {
        try {
            responseJson = new JSONObject(response);

            String errorCode = responseJson.getString("errorCode");
            String errorMessage = responseJson.getString("errorMessage");

            switch (errorCode) {
                // Only errorCode "9999" counts as success; any other code hides the current-amount
                // block and shows the server message. A missing key throws and goes to the generic
                // error handler.
                case "9999":
                    updateCurrentAmount();
                    break;

                default:

                    currentAmountLayout.setVisibility(View.GONE);
                    OimAlertDialog.getInstance()
                            .setMessage(errorMessage)
                            .show(getActivity());
                    break;
            }

        } catch (Exception e) {
            requireBaseActivity().handleError();
        }
    }

    private ResponseCallback balanceCallback = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            // The response can arrive after the fragment has been detached, so nothing is touched
            // unless it is still added.
            if (isAdded()) {
                // During a pull-to-refresh the spinner belongs to the swipe layout, so the inline
                // progress and info button are only toggled for a normal load; fetchBalance
                // applies the same rule.
                if (!swipeRefreshLayout.isRefreshing()) {
                    currentAmountProgress.setVisibility(View.GONE);
                    infoButton.setVisibility(View.VISIBLE);
                    currentAmountLayout.setVisibility(View.VISIBLE);
                }
                handleBalanceResponse(response);
            }
        }
    };

    private void observePrintedBill() {
        if (PrintedBillConfig.getInstance().isEnabled()) {
            new BillViewModel().getPrintedBill().observe(getViewLifecycleOwner(), printedBillPreferences -> {
                // The notifier is shown only once the preference has loaded successfully and is
                // active; failures and nulls leave printedBillActive false.
                if (printedBillPreferences != null && printedBillPreferences.status == Status.SUCCESS && printedBillPreferences.data != null && printedBillPreferences.data.isPrintedBillActive()) {
                    printedBillActive = true;
                    PrintedBillNotifier.getInstance().show(this);
                }
            });
        }
    }

    private void updateCurrentAmount() {

        try {

            String smsText = responseJson.getString("smsText");

            // A non-empty smsText replaces the amount with a tappable hint that shows the text in
            // a dialog; the amount click-through is then not attached.
            if (smsText.length() > 0) {
                noAmountText.setText("Detaylar için tıklayınız.");
                amountLayout.setVisibility(View.GONE);
                noAmountText.setVisibility(View.VISIBLE);

                noAmountText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String responseSms = responseJson.getString("smsText");
                            OimAlertDialog.getInstance()
                                    .setMessage(responseSms)
                                    .show(getActivity());

                        } catch (JSONException e) {
                        }
                    }
                });
            } else {
                amountLayout.setVisibility(View.VISIBLE);
                currentAmountLayout.setOnClickListener(headerClickListener);
                // The amount is read from the key "amaount" as returned in the response; renaming
                // it here would make parsing fail and the whole update stops silently in the catch
                // below.
                binding.setAmount(ErrorMessageResolver.formatAmount(Double.parseDouble(responseJson.getString("amaount"))));
            }

            String cutOff = responseJson.getString("cutOff");

            cutOffInfoText.setText("Fatura Kesimi \n" + cutOff);
            // getMonthIndex is zero-based, so one is added before the month name is looked up.
            monthLabel.setText(ErrorMessageResolver.formatMonthLabel(getMonthIndex(cutOff) + 1));

        } catch (Exception e) {

        }
    }

    /**
     * Returns the zero-based month of a "dd.MM.yyyy" date, e.g. "15.03.2024" gives 2. On a parse
     * failure or null it falls back to 1, which shows as the second month.
     */
    public static int getMonthIndex(String date) {
        int cal = 1;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            Date d = sdf.parse(date);
            Calendar s = Calendar.getInstance();
            s.setTime(d);
            cal = s.get(Calendar.MONTH);
        } catch (Exception ex) {
        }
        return cal;
    }

    private View createBillView(BillInfoBean bill, final int index) {

        final FaturalarimListItemBinding itemBillBinding = FaturalarimListItemBinding.inflate(getLayoutInflater());
        final View rootView = itemBillBinding.getRoot();
        LinearLayout layoutFatura = (LinearLayout) rootView.findViewById(R.id.layout_faturalarim_list_item);
        TextView tarih = (TextView) rootView.findViewById(R.id.tv_faturalarim_list_item_ay_postpaid);
        TextView durum = (TextView) rootView.findViewById(R.id.tv_faturalarim_list_item_durum_postpaid);
        Button odeBtn = (Button) rootView.findViewById(R.id.btn_faturalarim_list_item_postpaid);
        ImageView ok = (ImageView) rootView.findViewById(R.id.iv_faturalarim_list_item);
        itemBillBinding.setAmount(bill.getBillAmountDisplay());
        tarih.setText(bill.getMonthName());
        Drawable box = tarih.getBackground();
        // Each row's date box fades with its position: index 0 is fully opaque (255), index 1 is
        // 215, index 3 is 135. From index 7 on the value would go below zero (255 - 280 = -25).
        box.setAlpha(255 - (index * 40));
        tarih.setBackground(box);

        // Payment status "0" is unpaid and "1" is paid; any other value leaves the row's default
        // texts and button visibility as they are.
        if (bill.getPaymentStatus().equals("0")) {
            durum.setText("Ödenmedi");
            durum.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red));
            odeBtn.setVisibility(View.VISIBLE);

            odeBtn.setOnClickListener(view -> {
                if (hasMultipleUnpaidBills) {
                    FaturaPostpaidActivity.start(getBaseActivity());
                } else {
                    PayWithCreditCardActivity.startBillPayment(getBaseActivity(), bill, PaymentOrigin.FROM_MY_BILLS_PAY_RIGHT_NOW);
                }
            });

        } else if (bill.getPaymentStatus().equals("1")) {
            odeBtn.setVisibility(View.GONE);
            durum.setText("Ödendi");
            durum.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green_internet));
        }


        //if customer is not Individual, do not show pay button and arrow
        if (customerGroup != 1) {
            odeBtn.setVisibility(View.GONE);
            ok.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= 16) {
                layoutFatura.setBackground(null);
            }
        }


        layoutFatura.setOnClickListener(view -> {
            if (customerGroup == 1) {
                // The bill is looked up again by index when clicked, so the index must still match
                // billList; the list is rebuilt together with the rows on each load.
                BillInfoBean bean = billList.get(index);
                FaturalarimDetayActivity.start(getContext(), bean);
                BillType billType = null;
                if (bean.getBillStatus() != null) {
                    // The analytics type comes from getBillStatus, not getPaymentStatus, and no
                    // event is sent when it is null or another value.
                    if (bean.getBillStatus().equals("0")) {
                        billType = BillType.UNPAID_BILL;
                    } else if (bean.getBillStatus().equals("1")) {
                        billType = BillType.PAID_BILL;
                    }
                }
                if (billType != null) {
                    sendEvent(new BillMonthEvent(bean.getMonthName(), billType));
                }

            }
        });


        return rootView;
    }

    private void handleIntentExtras() {

        if (getActivity() == null) return;

        Intent intent = getActivity().getIntent();

        String route = intent.getStringExtra("route");
        String billNo = intent.getStringExtra("billNo");

        // The route extras are removed before any checks, so a deep link is handled at most once,
        // even if the bill list is empty or the route is unknown; later refreshes won't reopen a
        // detail screen.
        intent.removeExtra("route");
        intent.removeExtra("billNo");

        if (!CollectionUtils.isUsable(billList)) {
            return;
        }

        if (TextUtils.isEmpty(route)) {
            return;
        }

        if (route.equals("sms_fatura")) {
            FaturalarimDetayActivity.start(getContext(), billList.get(0), true);
            return;
        }

        if (route.equals("bilgi") || route.equals("ozet_kullanim") || route.equals("detaylar")) {

            if (TextUtils.isEmpty(billNo)) {
                return;
            }

            // Every bill whose number matches opens a detail screen, so duplicate bill numbers in
            // the list start more than one activity.
            for (BillInfoBean dontTouchIt : billList) {
                if (dontTouchIt.getBillNo().equals(billNo)) {
                    FaturalarimDetayActivity.startWithTab(getContext(), dontTouchIt, route);
                }
            }
            return;

        }

    }

    /**
     * Refreshing from outside runs the same delayed path as a swipe, but without the swipe
     * spinner.
     */
    @Override
    public void refresh() {
        refreshListener.onRefresh();
    }

    public boolean hasPrintedBill() {
        return printedBillActive;
    }

    public boolean isPaymentAllowed() {
        return false;
    }
}

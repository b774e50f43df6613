package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.BillSummaryResponse;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;
import unnamed.UserSession;

/**
 * Shows up to six bill periods as bars scaled against the largest period total, fetched once and
 * reused while the period list is kept.
 */
public class GorusmeDetayGrafikViewFragment extends BaseFragment {


    ArrayList<BillSummaryResponse.PeriodItem> periodItems;
    ListView listView;
    ProgressBar progressBar;
    LinearLayout summaryLayout;
    ImageButton removeInfoButton;
    /**
     * Largest period total; used as every bar's maximum, so it must be recomputed whenever the
     * period list changes.
     */
    double maxTotal = 0.0;
    View.OnClickListener hideSummaryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            summaryLayout.setVisibility(View.GONE);

        }
    };

    ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            // The spinner is hidden before parsing so it also disappears on error paths; a null
            // response leaves the screen as it is.
            progressBar.setVisibility(View.GONE);
            if (response != null) {
                try {
                    JSONObject respObj = new JSONObject(response);
                    // The raw JSON is read first only for the success flag and error text; the
                    // typed parse runs only on success.
                    if (respObj.getBoolean("success")) {
                        BillSummaryResponse summary = gson.fromJson(response, BillSummaryResponse.class);
                        parseItems(summary);
                        setupAdapter();
                        // Runs after the list is bound so the early-month note appears over loaded
                        // data.
                        checkMonthStart();
                    } else {
                        String respMsg = respObj.getJSONObject("data").getString("description");
                        showMessageAndClose(respMsg);
                    }
                } catch (Exception e) {
                    DialogUtils.showDialog("", activity,
                            DialogUtils.TYPE_ERROR, backHandler);
                }
            }

        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fatura_gorusmedetayi, container, false);
        try {
            listView = (ListView) view.findViewById(R.id.gorusmedtaylist);
            progressBar = (ProgressBar) view.findViewById(R.id.loadingprogress);
            summaryLayout = (LinearLayout) view.findViewById(R.id.layout_gorusmeinfo);
            removeInfoButton = (ImageButton) view.findViewById(R.id.ibtn_removeinfo);

            // An existing non-empty list is rebound without another request; an empty list
            // triggers a reload.
            if (periodItems == null || periodItems.size() == 0)
                loadSummary();
            else {
                setupAdapter();
            }
            removeInfoButton.setOnClickListener(hideSummaryListener);
        } catch (Exception e) {
            handleError();
        }

        return view;

    }


    @Override
    public void setupHeader() {
        Bundle b = getArguments();
        String menuHeaderName = b.getString("MenuHeaderName");
        this.MenuName = menuHeaderName;
        titleView.setText(menuHeaderName);
        actionView.setVisibility(View.GONE);
    }

    public void checkMonthStart() {
        // check and show alert text
        Calendar calendar = Calendar.getInstance(new Locale("TR", "tr"));
        int day = calendar.get(Calendar.DATE);
        // Days 1 to 9 show a note naming the previous and current month, e.g. on the 5th of a
        // month both that month and the one before are shown.
        if (day < 10) {// early days of the month
            // get prev month
            Calendar prevMonth = Calendar.getInstance(new Locale("TR", "tr"));
            prevMonth.add(Calendar.MONTH, -1);
            DateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", new Locale("TR", "tr"));
            String prevMonthText = dateFormat.format(prevMonth.getTime());
            String currMonthText = dateFormat.format(calendar.getTime());
            String alertMsg = activity.getString(R.string.gorusmedetaymsg);
            // "#prevdate" must be replaced before "#date"; the other order would also match the
            // "#date" inside "#prevdate" and leave a stray "prev".
            alertMsg = alertMsg.replace("#prevdate", prevMonthText).replace("#date", currMonthText);
            showInfoDialog(alertMsg);

        }
    }

    public void loadSummary() {
        progressBar.setVisibility(View.VISIBLE);
        UserSession session = MobileOhmApplication.getSession();
        ServiceRequest getReq = new ServiceRequest(activity, responseListener);
        getReq.setParams(RequestParams.forCumulativeSummary(session.getAccount()));
        getReq.setPath("/rest/kumulatifFaturaOzeti");
        getReq.setShowProgress(false);
        getReq.execute(0);
    }

    public void parseItems(BillSummaryResponse summary) {
        // summary is dereferenced here, so the null check below cannot stop a null summary.
        BillSummaryResponse.SummaryData record = summary.data;
        if (summary != null) {
            // Periods are kept in first-to-sixth order and missing ones are skipped, so the list
            // holds 0 to 6 items.
            periodItems = new ArrayList<BillSummaryResponse.PeriodItem>();
            if (record.firstPeriod != null)
                periodItems.add(record.firstPeriod);
            if (record.secondPeriod != null)
                periodItems.add(record.secondPeriod);
            if (record.thirdPeriod != null)
                periodItems.add(record.thirdPeriod);
            if (record.fourthPeriod != null)
                periodItems.add(record.fourthPeriod);
            if (record.fifthPeriod != null)
                periodItems.add(record.fifthPeriod);
            if (record.sixthPeriod != null)
                periodItems.add(record.sixthPeriod);
            computeMaxTotal();
        }
    }


    public void setupAdapter() {
        SummaryAdapter adapter = new SummaryAdapter();
        listView.setAdapter(adapter);
    }

    public String formatAmount(double amount) {
        // Rounds to whole cents and writes a comma decimal, e.g. 12.5 -> 1250 -> "12,50" and
        // 3.07 -> "3,07". A negative value keeps its minus sign in front of the whole amount.
        long amt = Math.round(amount * 100);
        String sign = amt < 0 ? "-" : "";
        amt = Math.abs(amt);
        long base = amt / 100;
        long cent = amt % 100;
        return cent < 10 ? (sign + base + "," + "0" + cent) : (sign + base + "," + cent);
    }

    public void computeMaxTotal() {
        // Starts at zero, so an empty list or all-negative totals give a max of 0 and empty bars.
        maxTotal = 0.0;
        for (BillSummaryResponse.PeriodItem item : periodItems) {
            if (item.total > maxTotal)
                maxTotal = item.total;
        }
    }

    /**
     * Expects 1 to 12 and returns an empty string for anything else.
     */
    public static String monthName(int monthNo) {
        switch (monthNo) {
            case 1:
                return "Ocak";
            case 2:
                return "Şubat";
            case 3:
                return "Mart";
            case 4:
                return "Nisan";
            case 5:
                return "Mayıs";
            case 6:
                return "Haziran";
            case 7:
                return "Temmuz";
            case 8:
                return "Ağustos";
            case 9:
                return "Eylül";
            case 10:
                return "Ekim";
            case 11:
                return "Kasım";
            case 12:
                return "Aralık";
            default:
                return "";
        }
    }

    public class SummaryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return periodItems.size();
        }

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            // A new row is inflated on every call; the recycled view is not used.
            View view = LayoutInflater.from(activity).
                    inflate(R.layout.kumulatiffaturaozetitem, null);
            TextView dateText = (TextView) view.findViewById(R.id.donem);
            TextView amountText = (TextView) view.findViewById(R.id.tutartxt);
            ProgressBar barView = (ProgressBar) view.findViewById(R.id.tutarprogress);

            final BillSummaryResponse.PeriodItem item = periodItems.get(arg0);
            if (item.period != null) {
                // period must start with yyyyMM, e.g. "202403" gives "Mart 2024"; shorter text
                // throws.
                String year = item.period.substring(0, 4);
                int month = Integer.parseInt(item.period.substring(4, 6));
                String dateItem = monthName(month) + " " + year;
                dateText.setText(dateItem);
            }

            amountText.setText(formatAmount(item.total) + " ");
            // Bars compare whole units only: totals are truncated to int on both the max and the
            // progress.
            barView.setMax((int) maxTotal);
            barView.setProgress((int) item.total);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("donem", item.period);
                    bundle.putDouble("donemTotalUcret", item.total);
                    // Passes the header on so the detail screen keeps the same title.
                    bundle.putString("MenuHeaderName", MenuName);
                    // call details screen

                    Fragment fragment = new KullanimDetayFragment();
                    fragment.setArguments(bundle);
                    activity.replaceFragment(R.id.contentlayout, fragment, true);
                }
            });
            return view;
        }

    }
}

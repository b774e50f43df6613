package com.zenmefen.oim.more.aveaservisleri;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.models.GiftDataReportVO;
import com.zenmefen.oim.models.SendDataReports;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.HttpRequest;
import unnamed.ReportAdapter;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

public class HediyeInternetAktifIslemlerFragment extends BaseFragment {

    public View rootView = null;
	public LinearLayout topLayout;
    public ProgressBar progressBar;
    public TextView totalDataText;

    public ListView listView;
    public SendDataReports reports;
    public String startDate;
    public String endDate;

    public ResponseCallback reportCallback = new ResponseCallback() {
        @Override
        public void onResponse(String result) {
            // Skips the response once the fragment is detached, since views and the activity are
            // used.
            if (!isAdded()) return;
            handleReportResponse(result);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.more_hediye_internet_aktif_islemler, container, false);

		topLayout = rootView.findViewById(R.id.layout_more_hediye_internet_islemler_top);
        progressBar = rootView.findViewById(R.id.pb_hediye_internet_islemler);
        totalDataText = rootView.findViewById(R.id.tv_hediye_internet_islem_gecmisi_total_data);

        Calendar calendarEnd = Calendar.getInstance();
        // Both dates use the device's default locale and time zone in the form day.month.year,
        // e.g. 05.03.2024.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        endDate = dateFormat.format(calendarEnd.getTime());

        // This is the same Calendar object, not a copy, so endDate must be formatted before the
        // three-month subtraction.
        Calendar calendarStart = calendarEnd;
        calendarStart.add(Calendar.MONTH, -3);
        startDate = dateFormat.format(calendarStart.getTime());

        listView = rootView.findViewById(R.id.lv_hediye_internet_islem_gecmisi);

        loadReports();
        return rootView;
    }

    public final void loadReports() {
        progressBar.setVisibility(View.VISIBLE);

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        HttpRequest request = new HttpRequest(getActivity(), reportCallback);
        request.setUrl(RequestParams.BASE_URL + RequestParams.SERVICE_PATH + msisdn + RequestParams.REPORTS_ENDPOINT);
        request.setParams(RequestParams.buildReportParams(getActivity(), msisdn, token, startDate, endDate));
        request.setMethod(HttpRequest.Method.GET);
        request.setProgressEnabled(false);
        request.execute(new Integer[0]);
    }

    public final void showReports() {
        ReportAdapter adapter = new ReportAdapter(reports.getFlexiIVRVO(), requireActivity());
        listView.setAdapter(adapter);
    }

    public final void showTotalData(List<GiftDataReportVO> gifts) {
        int total = 0;
        try {
            for(GiftDataReportVO d : gifts) {
                // values below 10 are scaled by 1024 before summing
                int val = d.getData() < 10 ? d.getData()*1024 : d.getData();
                total += val;
            }
            totalDataText.setText(total + "");
        } catch (Exception e) {
            // do nothing
        }
    }

    public Handler switchHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            ((HediyeInternetAktifActivity) getActivity()).viewPager.setCurrentItem(0);
        }
    };

    public final void handleReportResponse(String response) {
        progressBar.setVisibility(View.GONE);

        try {
            reports = new SendDataReports(response);
            if (reports.getErrorCode().equals("9999")) {
				topLayout.setVisibility(View.VISIBLE);
                showReports();
                showTotalData(reports.getFlexiIVRVO());
            } else if (reports.getErrorCode().equals("7777") || reports.getErrorCode().equals("7788")) {
                String error = reports.getErrorMessage();
                getBaseActivity().handleErrorMessage(error);
            } else {
                String error = reports.getErrorMessage();
                // On any other error the dismiss handler moves the parent pager back to its first
                // page; this assumes the host is HediyeInternetAktifActivity.
                DialogHelper.showDialog(getActivity(), null, error, false, null, switchHandler);
            }
        } catch (Exception e) {
            getBaseActivity().showGeneralError();
        }
    }
}

package com.melveren.oim.ith;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.ith.model.Ith;
import com.melveren.oim.ith.model.IthDetail;

import java.text.ParseException;
import java.util.Date;

import unnamed.LogUtils;
import unnamed.IthDetailResponse;
import unnamed.DateFormats;
import unnamed.ServiceClient;
import unnamed.IthDetailRequest;

/**
 * Shows the summary fields of one Ith passed in as a Parcelable under ARG_ITH, then loads its
 * detail lines from the service in the background. If the argument is missing, nothing is shown
 * and no request is made.
 */
public class IthDetayFragment extends BaseFragment {

    public static final String ARG_ITH = "ith";
    private static final String TAG = IthDetayFragment.class.getSimpleName();

    Ith ith;

    TextView tvType;
    TextView tvDetail;
    TextView tvChannel;
    TextView tvStatus;
    TextView tvOperationDate;
    TextView tvApplicationDate;

    LinearLayout layoutIthDetail, layoutProgress;
    View layoutOperationDate;

    private final int badGatewayCode = 502;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ith = bundle.getParcelable(ARG_ITH);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ith_detay, container, false);
        layoutIthDetail = rootView.findViewById(R.id.ith_detail);
        layoutProgress = rootView.findViewById(R.id.progress_ith_detail);
        tvType = rootView.findViewById(R.id.txt_ith_type);
        tvDetail = rootView.findViewById(R.id.txt_ith_detail);
        tvApplicationDate = rootView.findViewById(R.id.txt_ith_application_date);
        tvOperationDate = rootView.findViewById(R.id.txt_ith_operation_date);
        tvChannel = rootView.findViewById(R.id.txt_ith_channel);
        tvStatus = rootView.findViewById(R.id.txt_ith_status);
        layoutOperationDate = rootView.findViewById(R.id.layout_operation_date);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ith != null) {
            tvType.setText(ith.getType());
            try {
                // On a parse failure the application date view keeps its layout text; the rest of
                // the screen is still filled.
                Date beginDate = DateFormats.SERVICE_DATE_TIME_FORMAT.parse(ith.getApplicationDate());
                tvApplicationDate.setText(DateFormats.DISPLAY_DATE_FORMAT.format(beginDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            tvChannel.setText(ith.getChannel());
            tvStatus.setText(ith.getStatus());
            // A null or empty operation date hides the whole row instead of showing an empty
            // value.
            if (TextUtils.isEmpty(ith.getOperationDate())) {
                layoutOperationDate.setVisibility(View.GONE);
            } else {
                layoutOperationDate.setVisibility(View.VISIBLE);
                try {
                    // The operation date may come with or without a time part
                    Date date;
                    // A colon is taken as the sign of a time part and picks the date-time pattern.
                    // Any other text uses the date-only pattern.
                    if (ith.getOperationDate().contains(":")) {
                        date = DateFormats.SERVICE_DATE_TIME_FORMAT.parse(ith.getOperationDate());
                    } else {
                        date = DateFormats.SERVICE_DATE_FORMAT.parse(ith.getOperationDate());
                    }
                    tvOperationDate.setText(DateFormats.DISPLAY_DATE_FORMAT.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The detail load starts only after the summary is shown. The thread pool lets it run
            // in parallel with other AsyncTasks instead of queuing behind them on the serial
            // executor.
            new LoadIthDetailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ith);
        }
    }

    class LoadIthDetailTask extends AsyncTask<Ith, Void, IthDetailResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected IthDetailResponse doInBackground(Ith... params) {
            IthDetailResponse ithDetailResponse = null;
            try {
                Ith ith = params[0];
                Gson gson = new Gson();
                IthDetailRequest request = new IthDetailRequest(session, ith.getId(), ith.getReference());
                String jsonString = ServiceClient.call(ServiceClient.ITH_DETAIL, request.getParameters()).toString();
                ithDetailResponse = gson.fromJson(jsonString, IthDetailResponse.class);

            } catch (Exception e) {
                LogUtils.error(TAG, "Error retrieving ith details", e);
            }
            return ithDetailResponse;
        }

        @Override
        protected void onPostExecute(IthDetailResponse response) {
            showResult(response);
        }

        protected void showResult(IthDetailResponse ithDetailResponse) {
            // The result can arrive after the fragment is detached. getString and the views would
            // not be usable then, so the result is dropped.
            if (isAdded()) {
                if (ithDetailResponse != null) {
                    StringBuilder textDetail = new StringBuilder();
                    if (ithDetailResponse.getStatusCode() == 200) {
                        if (ithDetailResponse.getDetails() != null && ithDetailResponse.getDetails().size() > 0) {
                            // Entries are joined as title and description lines with a blank line
                            // between entries, not after the last. Two entries (A, x) and (B, y)
                            // give "A\nx\n\nB\ny\n". Empty titles or descriptions are skipped,
                            // along with their newline.
                            for (int i = 0; i < ithDetailResponse.getDetails().size(); i++) {
                                IthDetail detail = ithDetailResponse.getDetails().get(i);
                                if (detail != null) {
                                    // The detail block and progress swap only when at least one
                                    // entry is non-null.
                                    layoutIthDetail.setVisibility(View.VISIBLE);
                                    layoutProgress.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(detail.getName())) {
                                        textDetail.append(detail.getName());
                                        textDetail.append("\n");
                                    }
                                    if (!TextUtils.isEmpty(detail.getDescription())) {
                                        textDetail.append(detail.getDescription());
                                        textDetail.append("\n");
                                    }
                                    if (i < ithDetailResponse.getDetails().size() - 1) {
                                        textDetail.append("\n");
                                    }
                                } else {
                                    // Only a null first entry triggers the "no detail" message.
                                    // Null entries later in the list are skipped without notice.
                                    if (i == 0) {
                                        showInfoMessage(getString(R.string.ith_no_detail));
                                        layoutProgress.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            showInfoMessage(getString(R.string.ith_no_detail));
                            layoutProgress.setVisibility(View.GONE);
                        }
                        tvDetail.setText(textDetail.toString());

                    } else if (ithDetailResponse.getStatusCode() == badGatewayCode) {
                        showErrorMessage(getString(R.string.errormessage));
                    } else {
                        // For other status codes the server message is shown if present; otherwise
                        // the generic error text is shown.
                        String message = ithDetailResponse.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = getString(R.string.errormessage);
                        } else {
                            if (ithDetailResponse.getStatusCode() == badGatewayCode) {
                                message = getString(R.string.errormessage);
                            }
                        }
                        showErrorMessage(message);
                    }
                } else {
                    showErrorMessage(getString(R.string.errormessage));
                }
            }
        }
    }
}

/*
 * Loads the transaction list for a date range kept in two Calendars, from one month before today
 * until today, and reloads it whenever either date is picked. Each load rewrites both date labels
 * and posts the user name, session token and both dates in service format from a thread-pool
 * AsyncTask. The Gson-parsed answer replaces the held transactions and the rows of a simple
 * ListView. Row positions match the held list, so a tap opens the matching transaction's detail in
 * this fragment's container.
 */
package com.melveren.oim.ith;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.ith.model.Ith;
import com.melveren.oim.models.IthGecmisiResponseModel;

import org.json.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DateFormats;
import unnamed.FormParameter;
import unnamed.ServiceClient;

/**
 * The forward-dated transactions (screen 53) between two dates, a month back from today at first; each date
 * is changed with the date picker (the start no later than the end) and the list is asked for again. A
 * transaction opens its detail (IthDetayFragment).
 */
public class IthGecmisiFragment extends BaseFragment {

    private final Calendar beginDate = Calendar.getInstance();

    {
        // This initializer runs before endDate is created, so both dates start from almost the
        // same moment; for example, from 15 March the range starts on 15 February. Calendar clamps
        // month ends, so from 31 March the start is the last day of February.
        beginDate.add(Calendar.MONTH, -1);
    }

    private final Calendar endDate = Calendar.getInstance();
    private TextView beginText;
    private TextView endText;
    private TextView emptyText;
    private ListView list;
    private final List<Ith> iths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        navigator.setSelectedPage(53);
        View view = inflater.inflate(R.layout.fragment_ith_gecmisi, container, false);
        beginText = view.findViewById(R.id.txt_ith_begin_date);
        endText = view.findViewById(R.id.txt_ith_end_date);
        emptyText = view.findViewById(R.id.txt_ith_empty);
        list = view.findViewById(R.id.lst_ith_operations);
        // The bounds are read when the label is tapped, so each picker is limited by the other
        // date as it stands at that moment.
        beginText.setOnClickListener(v -> pickDate(beginDate, 0, endDate.getTimeInMillis()));
        endText.setOnClickListener(v -> pickDate(endDate, beginDate.getTimeInMillis(), 0));
        // Positions index the held list directly. This holds because show builds the rows from
        // that list in the same order.
        list.setOnItemClickListener((parent, item, position, id) -> openDetail(iths.get(position)));
        load();
        return view;
    }

    private void pickDate(Calendar date, long minDate, long maxDate) {
        DatePickerDialogFragment picker = DatePickerDialogFragment.newInstance(date.get(Calendar.YEAR),
                date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), minDate, maxDate);
        picker.setListener(new DatePickerDialogFragment.DateSelectionListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // Only year, month and day are set; the time of day from when the Calendar was
                // made stays.
                date.set(year, month, day);
                load();
            }

            @Override
            public void onDismissed() {
            }
        });
        picker.show(getChildFragmentManager(), "ith_date");
    }

    private void load() {
        beginText.setText(DateFormats.DISPLAY_DATE_FORMAT.format(beginDate.getTime()));
        endText.setText(DateFormats.DISPLAY_DATE_FORMAT.format(endDate.getTime()));
        List<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("UserName", session.getUsername()));
        params.add(new FormParameter("SessionId", session.getSessionToken()));
        params.add(new FormParameter("BeginDate", DateFormats.SERVICE_DATE_FORMAT.format(beginDate.getTime())));
        params.add(new FormParameter("EndDate", DateFormats.SERVICE_DATE_FORMAT.format(endDate.getTime())));
        // THREAD_POOL_EXECUTOR lets loads run in parallel instead of queueing behind each other on
        // the default serial executor.
        new IthListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    private void openDetail(Ith ith) {
        Bundle args = new Bundle();
        args.putParcelable(IthDetayFragment.ARG_ITH, ith);
        IthDetayFragment detail = new IthDetayFragment();
        detail.setArguments(args);
        // The detail replaces this fragment in its own container and goes on the back stack. Back
        // then returns to the list, which loads again when its view is recreated.
        getParentFragmentManager().beginTransaction().replace(getId(), detail).addToBackStack(null).commit();
    }

    private void show(IthGecmisiResponseModel response) {
        // Any result code other than 0 counts as failure. With no response the generic error text
        // is shown; otherwise the service's message is shown.
        if (response == null || response.getResultCode() != 0) {
            showErrorMessage(response == null ? errorMessage : formatMessage(response.getResultMessage()));
            return;
        }
        iths.clear();
        // A null list is treated as empty, which shows the empty notice.
        if (response.getIths() != null) {
            iths.addAll(response.getIths());
        }
        List<String> rows = new ArrayList<>();
        for (Ith ith : iths) {
            // Each row has two lines: the type, then the status and application date joined by a
            // middle dot.
            rows.add(ith.getType() + "\n" + ith.getStatus() + " · " + displayDate(ith.getApplicationDate()));
        }
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        emptyText.setVisibility(iths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String displayDate(String serviceDate) {
        try {
            // Converts the service's date-time text to the display date. Null or unparsable input
            // comes back exactly as given.
            return DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.SERVICE_DATE_TIME_FORMAT.parse(serviceDate));
        } catch (ParseException | NullPointerException e) {
            return serviceDate;
        }
    }

    private class IthListTask extends AsyncTask<List<FormParameter>, Void, IthGecmisiResponseModel> {

        @Override
        protected IthGecmisiResponseModel doInBackground(List<FormParameter>... params) {
            JSONObject answer = ServiceClient.call(ServiceClient.ITH_LIST, params[0]);
            // A missing answer becomes a null model, which show reports with the generic error
            // text.
            return answer == null ? null : new Gson().fromJson(answer.toString(), IthGecmisiResponseModel.class);
        }

        @Override
        protected void onPostExecute(IthGecmisiResponseModel response) {
            // This is skipped once the fragment is detached, since show needs its context and
            // views.
            if (isAdded()) {
                show(response);
            }
        }
    }
}

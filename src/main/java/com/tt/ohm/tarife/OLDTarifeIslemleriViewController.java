package com.tt.ohm.tarife;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.MobileOhmApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.tt.ohm.models.TarifeClass;
import com.tt.ohm.models.TarifeDataClass;
import com.tt.ohm.models.TarifeDegistirClass;

import unnamed.DialogType;
import unnamed.MessageDialog;
import unnamed.ForwardDatePickerListener;
import unnamed.FormRequest;
import unnamed.LandLineRequestParams;
import unnamed.FormRequestCallback;

public class OLDTarifeIslemleriViewController extends BaseFragment implements ForwardDatePickerListener {
    private MenuPageActivity activity;
    private Spinner spinner;
    private List<TarifeDataClass> items;
    private LinearLayout checkboxLayout;
    private LinearLayout dateLayout;
    private Date selectedDate;
    private TextView dateText;
    private CheckBox futureDateCheckBox;
    private TextView infoText;
    private TarifeDataClass selectedItem = null;
    private boolean hasSelection = false;
    private String errorMessage;

    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            activity.finish();
        }
    };

    Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            loadItems();
        }
    };

    Handler cancelHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            cancelFutureRequest();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tarife_degistirme, container, false);

        bindViews(view);

        // The list is created before loadItems, because listCallback fills this same instance
        // later.
        items = new ArrayList<>();

        try {
            activity = (MenuPageActivity) requireActivity();
            loadItems();
        }
        catch(NullPointerException e) {
            handleError();
        }

        if(getArguments() != null)
            MenuName = getArguments().getString("MenuHeaderName");

        return view;
    }

    private void bindViews(View view) {
        ImageView infoImage = view.findViewById(R.id.imageview_tarife_degistir_info);
        infoText = view.findViewById(R.id.text_view_tarife_degistir_info);
        spinner = view.findViewById(R.id.tarife_sec_spinner);
        infoText.setText(MobileOhmApplication.getSession().getUserDetail().getTarifePaketAciklama());
        futureDateCheckBox = view.findViewById(R.id.cb_ileritarihsms);
        checkboxLayout = view.findViewById(R.id.ileritarihlisms);
        checkboxLayout.setOnClickListener(clickListener);
        infoImage.setOnClickListener(v -> activity.replaceFragment(R.id.contentlayout, new OHMTarifeIslemleriDetailWebViewController(), true));
        dateText = view.findViewById(R.id.tv_date);
        dateLayout = view.findViewById(R.id.layout_date);
        dateLayout.setVisibility(View.GONE);
        dateLayout.setOnClickListener(clickListener);
    }

    
    public void loadItems() {
        FormRequest client = new FormRequest(activity, listCallback);
        client.setParams(LandLineRequestParams.forTariffList(MobileOhmApplication.getSession().getUserDetail().getKullaniciId()));
        client.setPath("/rest/tarifeListesi");
        client.setShowProgress(true);
        client.setCancelable(true);
        client.send(0);
    }

    FormRequestCallback listCallback = new FormRequestCallback() {
        @Override
        public void onResponse(String result) {
            // Responses that arrive after the fragment is detached are dropped, because getString
            // and the views need an attached fragment.
            if (isAdded())
            {
                try
                {
                    JSONObject jSuccess = new JSONObject(result);
                    // getBoolean throws if "success" is missing. That falls into the JSONException
                    // branch, which shows an empty message.
                    boolean success = jSuccess.getBoolean("success");
                    if (success)
                    {
                        Gson gson = new Gson();
                        TarifeClass listResponse = gson.fromJson(result, TarifeClass.class);
                        if (listResponse != null)
                        {
                            // The list is cleared before refilling because loadItems runs again
                            // after each change, through loadHandler.
                            items.clear();

                            for (TarifeDataClass item : listResponse.getData())
                            {
                                // The tariff whose name matches the one shown in the info text is
                                // left out, so the user cannot pick the tariff already displayed.
                                if (!MobileOhmApplication.getSession().getUserDetail().getTarifePaketAciklama().equalsIgnoreCase(item.getName()))
                                {
                                    items.add(item);
                                }
                            }

                            // Add default
                            TarifeDataClass labelItem = new TarifeDataClass();
                            labelItem.setName(getString(R.string.tarifevepaket));
                            items.add(labelItem);

                            TariffAdapter spnAdapter = new TariffAdapter(items);
                            spinner.setAdapter(spnAdapter);
                            // getCount() is items.size() - 1, which is the index of the label, so
                            // the spinner starts on the hint text rather than on a real tariff.
                            spinner.setSelection(spnAdapter.getCount());

                            actionView.setEnabled(false);
                            dateText.setText(getString(R.string.tarih));
                            dateText.setTextColor(getResources().getColor(R.color.et_hintcolor));
                            setFutureDateChecked(false);

                            // The listener is attached after setSelection, so the initial move to
                            // the label row does not go through this listener.
                            spinner.setOnItemSelectedListener(createSpinnerListener());
                        }
                    }
                    else
                    {
                        // On failure, "data" is itself a JSON string that is parsed a second time
                        // to read "description". The dialog then finishes the activity through
                        // finishHandler.
                        String dataString = jSuccess.getString("data");
                        JSONObject jData = new JSONObject(dataString);

                        String msg = jData.getString("description");
                        showMessage(msg, MessageDialog.TYPE_INFO, finishHandler);
                    }
                }
                catch (JSONException e)
                {
                    showMessage("", MessageDialog.TYPE_ERROR, backHandler);
                }
            }
        }
    };

    
    @Override
    public void setupActionBar() {
        titleView.setText(MenuName);
        actionView.setVisibility(View.VISIBLE);
        actionView.setEnabled(false);
        actionView.setText(R.string.accept);
        actionView.setOnClickListener(createSubmitClickListener());
    }

    private View.OnClickListener createSubmitClickListener() {
        return view -> {
            if (hasSelection)
                submitRequest();
            else {
                showMessage(activity.getResources().getString(R.string.tarifesecilmedi), MessageDialog.TYPE_INFO, null);
            }
        };
    }

    
    public void submitRequest() {
        try {

            try {
                // The encoded result is discarded, so this call has no effect on the request
                // below.
                URLEncoder.encode(selectedItem.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            FormRequest client = new FormRequest(activity, validateCallback);
            String date = "";
            // A date goes out only when the future-date box is checked and a date was picked.
            // Otherwise an empty string is sent.
            if(futureDateCheckBox.isChecked() && selectedDate != null)
                date = new SimpleDateFormat("dd/MM/yyyy").format(selectedDate);
            client.setParams(LandLineRequestParams.forTariffChangeEligibility(""+ MobileOhmApplication.getSession().getUserDetail().getKullaniciId(), ""+ MobileOhmApplication.getSession().getUserDetail().getHizmetNo(), ""+selectedItem.getId(),""+selectedItem.getId(),futureDateCheckBox.isChecked(),date));
            client.setPath("/rest/tarifeDegisikligiUygunlukSorgula");
            client.setShowProgress(true);
            client.setCancelable(false);
            client.send(0);

        }
        catch (Exception ex){
            handleError();
        }

    }

    FormRequestCallback validateCallback = new FormRequestCallback() {
        @Override
        public void onResponse(String result) {
            if(result!=null)
            {
                if (!TextUtils.isEmpty(result))
                {
                    try
                    {
                        JSONObject jSuccess = new JSONObject(result);
                        boolean success = jSuccess.getBoolean("success");
                        String code = jSuccess.getString("code");
                        String description = jSuccess.getString("description");
                        // Only codes "0", "2" and "3000" together with success count as eligible.
                        // Any other result stores the description and checks for a pending
                        // future-dated request before that message is shown.
                        if (success && code!=null && (code.equalsIgnoreCase("0") || code.equalsIgnoreCase("2") || code.equalsIgnoreCase("3000")))
                        {
                            showConfirm(description, refreshHandler);
                        }
                        else
                        {
                            // errorMessage is saved here so checkCallback can show it when there
                            // is no pending future-dated request, or when that check fails.
                            errorMessage = description;
                            checkFutureRequest();
                        }
                    }
                    catch (Exception e)
                    {
                        showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                    }
                }
                else {
                    showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                }
            }
        }
    };

    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The change is applied only when the dialog reports the message code
            // dirTypeBackward.disconnect. Any other dialog result does nothing.
            if (msg.what == DialogType.DISCONNECT)
            {
                //apply
                changeTariff();
            }
        }
    };

    
    public void checkFutureRequest() {
        FormRequest client = new FormRequest(activity, checkCallback);
        client.setParams(LandLineRequestParams.forForwardDatedTariffRequest(""+ MobileOhmApplication.getSession().getUserDetail().getKullaniciId(), ""+ MobileOhmApplication.getSession().getUserDetail().getHizmetNo()));
        client.setPath("/rest/ileriTarihliTarifePaketBasvuruSorgula");
        client.setShowProgress(true);
        client.setCancelable(false);
        client.send(0);
    }

    FormRequestCallback checkCallback = new FormRequestCallback() {
        @Override
        public void onResponse(String result) {
            if (!TextUtils.isEmpty(result))
            {
                try
                {
                    JSONObject jSuccess = new JSONObject(result);
                    boolean success = jSuccess.getBoolean("success");
                    String returnData = jSuccess.getString("returnData");
                    if (success)
                    {
                        // An empty returnData means nothing is pending, so the stored eligibility
                        // error is shown. Otherwise the user is offered cancellation of the
                        // pending request, dated basvuruTarihi, and confirming it goes through
                        // cancelHandler.
                        if (TextUtils.isEmpty(returnData))
                        {
                            showMessage(errorMessage);
                        }
                        else
                        {
                            JSONObject json = jSuccess.getJSONObject("returnData");
                            String basvuruTarihi = json.getString("basvuruTarihi");
                            String message = String.format(getString(R.string.tarifeDegisikligiUygunlukDesg), basvuruTarihi);
                            showConfirm(message, cancelHandler);
                        }
                    }
                    else
                    {
                        if(TextUtils.isEmpty(errorMessage))
                        {
                            showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                        }
                        else {
                            showMessage(errorMessage);
                        }
                    }
                }
                catch (JSONException e)
                {
                    showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                }
            }
        }
    };

    
    public void cancelFutureRequest() {
        FormRequest client = new FormRequest(activity, cancelCallback);
        client.setParams(LandLineRequestParams.forForwardDatedTariffRequest(""+ MobileOhmApplication.getSession().getUserDetail().getKullaniciId(), ""+ MobileOhmApplication.getSession().getUserDetail().getHizmetNo()));
        client.setPath("/rest/ileriTarihliTarifePaketBasvuruIptal");
        client.setShowProgress(true);
        client.setCancelable(false);
        client.send(0);
    }

    FormRequestCallback cancelCallback = new FormRequestCallback() {
        @Override
        public void onResponse(String result) {
            if(result!=null)
            {
                // This compares references, not contents, so an empty string built at runtime
                // passes the check and goes on to be parsed.
                if (result != "")
                {
                    try
                    {
                        JSONObject jSuccess = new JSONObject(result);
                        boolean success = jSuccess.getBoolean("success");
                        String description = jSuccess.getString("description");
                        if (success)
                        {
                            // Once the pending future-dated request is cancelled, the tariff
                            // change is sent straight away without asking for eligibility again.
                            changeTariff();
                        }
                        else
                        {
                            showMessage(description, MessageDialog.TYPE_INFO, null);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                else {
                    showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                }
            }
        }
    };

    
    public void changeTariff(){
        String tariffId = "";
        try {
            // The tariff value goes out URL-encoded as UTF-8. If encoding fails, an empty id is
            // sent.
            tariffId = URLEncoder.encode(selectedItem.getValue(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        FormRequest client = new FormRequest(activity, changeCallback);
        String date = "";
        if(futureDateCheckBox.isChecked() && selectedDate != null)
            date = new SimpleDateFormat("dd/MM/yyyy").format(selectedDate);
        client.setParams(LandLineRequestParams.forTariffChange(""+ MobileOhmApplication.getSession().getUserDetail().getKullaniciId(), ""+ MobileOhmApplication.getSession().getUserDetail().getHizmetNo(), ""+selectedItem.getId(), tariffId, futureDateCheckBox.isChecked(),date));
        client.setPath("/rest/tarifeDegistir");
        client.setShowProgress(true);
        client.setCancelable(false);
        client.send(0);
    }

    FormRequestCallback changeCallback = new FormRequestCallback() {
        @Override
        public void onResponse(String result) {
            if(result!=null)
            {
                if (result != "")
                {
                    Gson gson = new Gson();
                    TarifeDegistirClass changeModel = gson.fromJson(result, TarifeDegistirClass.class);
                    if (changeModel != null)
                    {
                        try
                        {
                            JSONObject jSuccess = new JSONObject(result);
                            boolean success = jSuccess.getBoolean("success");

                            if (success)
                            {
                                // For a change effective now, the stored current tariff and the
                                // info text are updated at once. A future-dated change leaves them
                                // as they are.
                                if (!futureDateCheckBox.isChecked())
                                {
                                    MobileOhmApplication.getSession().getUserDetail().setTarifePaketAciklama(selectedItem.getValue());
                                    infoText.setText(MobileOhmApplication.getSession().getUserDetail().getTarifePaketAciklama());
                                }
                                // The selection is cleared after success, so accept shows the "no
                                // tariff selected" message until a new item is picked.
                                hasSelection = false;
                                selectedItem = null;
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        // The server message is shown whether or not success was true. Dismissing
                        // it reloads the list through loadHandler.
                        showMessage(changeModel.getData().getDescription(), MessageDialog.TYPE_INFO, loadHandler);
                    }
                }
                else {
                    showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                }
            }
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == dateLayout.getId())
                showDatePicker();
            else if (v.getId() == checkboxLayout.getId()) {
                // Tapping the row toggles the checkbox state, and that state also decides whether
                // the date picker row is shown.
                boolean isChecked = futureDateCheckBox.isChecked();
                setFutureDateChecked(!isChecked);
            }

        }
    };

    /**
     * The date row is shown only while the future-date box is checked. selectedDate is kept when
     * the box is unchecked and is sent again if the box is re-checked.
     */
    private void setFutureDateChecked(boolean checked) {
        futureDateCheckBox.setChecked(checked);
        if(checked)
            dateLayout.setVisibility(View.VISIBLE);
        else
            dateLayout.setVisibility(View.GONE);
    }

    public class TariffAdapter extends BaseAdapter {
        /**
         * The last list entry is the hint label, so getCount() hides it while the spinner can
         * still be set to show it. This relies on items holding at least the label, otherwise the
         * count becomes -1.
         */
        private List<TarifeDataClass> items;

        public TariffAdapter(List<TarifeDataClass> items) {
            this.items = items;
        }

        // The last entry is the hint label and is not offered as a choice
        @Override
        public int getCount() {
            return items.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.spinner_rows,parent, false);
            TextView textView = view.findViewById(R.id.spinnerText);
            textView.setText(items.get(position).getName());
            return view;
        }
    }

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private final ForwardDatePickerListener listener;
        private Date date;

        public DatePickerFragment() {
            this(null, null);
        }

        public DatePickerFragment(Date date, ForwardDatePickerListener listener) {
            this.date = date;
            this.listener = listener;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            int year;
            int month;
            int day;

            // Both branches read the same fields. With a non-null date the calendar is first moved
            // to that date, and otherwise it keeps today.
            if(date != null) {
                calendar.setTimeInMillis(date.getTime());
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }

            DatePickerDialog dialog = new DatePickerDialog(requireContext(), 5, this, year, month, day);
            Calendar cal = Calendar.getInstance();
            // Picking is capped at 60 days from today. For example, opened on 1 March, the last
            // pickable day is 30 April.
            int numberOfDays = 60;
            cal.add(Calendar.DAY_OF_MONTH, numberOfDays);
            dialog.getDatePicker().setMaxDate(cal.getTimeInMillis());

            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The time of day comes from the current moment, so choosing today gives roughly
            // "now". That can fall at or before currentTimeMillis, and then today is rejected with
            // the datetimemsgtarife message.
            if (listener == null)
                return;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            long millis = calendar.getTimeInMillis();
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();

            // Only dates strictly after the current moment are passed to the listener. Earlier
            // ones produce an error message instead.
            if(millis>currentTimeMillis)
            {
                listener.onDateChosen(new Date(millis));
                this.date = new Date(millis);
            }
            else
            {
                listener.showWarningDialog(requireContext().getString(R.string.datetimemsgtarife));
            }
        }
    }

    private AdapterView.OnItemSelectedListener createSpinnerListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                final TextView tView = (TextView) adapterView.getChildAt(0);
                if (!getString(R.string.tarifevepaket).equalsIgnoreCase(tView.getText().toString()))
                {
                    tView.setTextColor(activity.getResources().getColor(R.color.darkblue));
                }
                else
                {
                    tView.setTextColor(ColorStateList.valueOf(Color.GRAY));
                }

                // Choosing the label row (the last index) leaves the earlier selection and the
                // accept button untouched. Only real tariffs set selectedItem and enable
                // submitting.
                if (pos != items.size() - 1)
                {
                    selectedItem = items.get(pos);
                    hasSelection = true;
                    actionView.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    public void showDatePicker() {
        DatePickerFragment dateFragment = new DatePickerFragment(selectedDate, this);
        dateFragment.show(activity.getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onDateChosen(Date date) {
        selectedDate = date;

        if(selectedDate != null)
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            dateText.setText(simpleDateFormat.format(selectedDate));
            dateText.setTextColor(getResources().getColor(R.color.new_blue));
        }
    }
}

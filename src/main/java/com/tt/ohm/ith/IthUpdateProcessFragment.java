package com.tt.ohm.ith;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.models.IthOperation;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ForwardDateFormatter;
import unnamed.DialogType;
import unnamed.MessageDialog;
import com.tt.ohm.models.IthMaximumDateResponseV2;
import unnamed.FormRequest;
import unnamed.LandLineRequestParams;
import unnamed.FormRequestCallback;

/**
 * Lets the user pick a future date for an existing operation, then submit it as an update, or
 * cancel the operation after confirming.
 */
public class IthUpdateProcessFragment extends BaseIthFragment implements View.OnClickListener {

    private IthOperation operation;
    private Date selectedDate;
    private TextView updatedDateView;
    private Button confirmButton, cancelButton;
    /**
     * Upper bound, in days from today, for the selectable date. Stays 60 unless the max-days
     * request returns success before the picker opens.
     */
    private int maxDays = 60;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ith_update_process, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle
            savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires an "operation" parcelable in the arguments; its values are sent with both the
        // update and the cancel requests.
        operation = getArguments().getParcelable("operation");
        updatedDateView = view.findViewById(R.id.tvUpdatedDate);
        confirmButton = view.findViewById(R.id.bOnay);
        cancelButton = view.findViewById(R.id.bCancel);

        view.findViewById(R.id.layoutUpdateDate).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Runs asynchronously, so a picker opened before the response arrives still uses the
        // default 60.
        loadMaxDays();
    }

    private void loadMaxDays() {
        FormRequest request = new FormRequest(activity, maxDaysCallback);
        request.setParams(LandLineRequestParams.forForwardDatedDayLimit());
        // Endpoint that returns the allowed day limit; the result lands in maxDaysCallback.
        request.setPath("/rest/ileriTarihliGunSiniri");
        request.setShowProgress(true);
        request.send(Integer.valueOf(0));
    }

    @Override
    public void setupActionBar() {
        String menuHeaderName = getArguments().getString("MenuHeaderName");
        if (!TextUtils.isEmpty(menuHeaderName))
            titleView.setText(menuHeaderName);
        actionView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layoutUpdateDate) {
            showDatePicker(selectedDate, dateSetListener);
        } else if (view.getId() == R.id.bOnay) {

            // Confirm does nothing but warn until a date has been chosen in the picker.
            if (selectedDate == null)
                showWarningDialog(getString(R.string.ITH_warning_choose_date));
            else {

                String formattedDate = ForwardDateFormatter.formatDate(selectedDate);
                // The request carries the chosen date plus three values read from the operation.
                sendUpdateRequest(formattedDate, operation.getServiceNo(), operation.getAddressCode(), operation.getApplicationNo());
            }
        } else if (view.getId() == R.id.bCancel) {
            showCancelDialog();
        }
    }


    /**
     * Handles the update result. Any parseable response closes this screen and shows its
     * description, whether success is true or false.
     */
    FormRequestCallback updateCallback = new FormRequestCallback() {

        @Override
        public void onResponse(String result) {

            try {
                // A non-JSON reply, or one missing success, code or description, falls into the
                // catch and shows the generic technical-error message.
                JSONObject object = new JSONObject(result);

                boolean success = object.getBoolean("success");
                String code = object.getString("code");
                String desc = object.getString("description");

                // The screen is popped before the message is shown, so the message appears over
                // the previous screen.
                getActivity().onBackPressed();
                showMessage(desc, MessageDialog.TYPE_INFO);

            } catch (JSONException e) {

                showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
            }

        }
    };

    /**
     * Same handling as updateCallback, applied to the cancel request.
     */
    FormRequestCallback cancelCallback = new FormRequestCallback() {

        @Override
        public void onResponse(String result) {

            try {
                JSONObject object = new JSONObject(result);

                boolean success = object.getBoolean("success");
                String code = object.getString("code");
                String desc = object.getString("description");

                getActivity().onBackPressed();
                showMessage(desc, MessageDialog.TYPE_INFO);

            } catch (JSONException e) {

                showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
            }

        }
    };


    private void showDatePicker(Date initialDate, DatePickerDialog.OnDateSetListener onDateSetListener) {
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Opens on the previous choice if there is one, otherwise on today.
        if (initialDate != null) {
            calendar.setTimeInMillis(initialDate.getTime());
        }

        int enitialYear = calendar.get(Calendar.YEAR);
        int enitialMonth = calendar.get(Calendar.MONTH);
        int enitialDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(activity, onDateSetListener, enitialYear, enitialMonth,
                         enitialDay);

        // Selectable range: from tomorrow up to maxDays days from today
        today.add(Calendar.DAY_OF_MONTH, 1);
        dialog.getDatePicker().setMinDate(today.getTimeInMillis());
        today.add(Calendar.DAY_OF_MONTH, -1);
        today.add(Calendar.DAY_OF_MONTH, maxDays);
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        dialog.show();
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // Only year, month and day are set, so the current time of day stays in the stored
            // date.
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            long millis = myCalendar.getTimeInMillis();

            selectedDate = new Date(millis);
            setDateText(selectedDate, updatedDateView);
        }
    };

    /**
     * Replaces maxDays only when the response reports success. A parse failure or any other
     * exception is swallowed, and the previous limit stays.
     */
    FormRequestCallback maxDaysCallback = new FormRequestCallback() {
        @Override
        public void onResponse(String result) {
            try {
                IthMaximumDateResponseV2 response = IthUpdateProcessFragment.this.gson.fromJson(result, IthMaximumDateResponseV2.class);
                if (response.getSuccess()) {
                    // Local copy shadows the field; the next line writes it to the field.
                    int maxDays = response.getDetail().getQueryValue();
                    IthUpdateProcessFragment.this.maxDays = maxDays;
                }
            } catch (Exception e) {
            }

        }
    };

    private void sendUpdateRequest(String formattedDate, String msisdn, String oldAddressCode, String newAddressCode) {


        FormRequest request = new FormRequest(activity, updateCallback);
        request.setParams(LandLineRequestParams.forForwardDatedApplicationUpdate(formattedDate, msisdn, oldAddressCode, newAddressCode));

        request.setPath("/rest/ileriTarihliBasvuruGuncelle");
        request.setShowProgress(true);
        request.send(Integer.valueOf(0));
    }

    private void showCancelDialog() {

        // Confirmation dialog; cancelHandler receives the user's answer.
        showConfirm(getString(R.string.ITH_warning_ith_cancel_text), cancelHandler);


    }


    private Handler cancelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sends the cancel request only for this message code, and ignores any other message.
            if (msg.what == DialogType.DISCONNECT) {
                sendCancelRequest();
            }
        }
    };


    private void sendCancelRequest() {

        FormRequest request = new FormRequest(activity, cancelCallback);
        request.setParams(LandLineRequestParams.forForwardDatedApplicationCancel(operation.getAddressCode(), operation.getApplicationNo()));

        request.setPath("/rest/ileriTarihliBasvuruIptal");
        request.setShowProgress(true);
        request.send(Integer.valueOf(0));
    }


}

package com.tt.ohm.tarife;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import org.json.JSONException;
import org.json.JSONObject;

import com.tt.ohm.models.TarifeDataClass;
import com.tt.ohm.models.TarifeDegistirClass;

import unnamed.DialogType;
import unnamed.MessageDialog;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.DialogManager;
import unnamed.DialogIcon;
import unnamed.DialogMessage;

/**
 * Detail screen for changing to the selected tariff. The flow runs in steps: eligibility check,
 * then a query for any pending future-dated application, then an optional cancel of that
 * application, and finally the change request. Each step starts the next one from its response
 * listener.
 */
public class OHMTarifeIslemleriDetailViewController extends BaseFragment {

    MenuPageActivity menuActivity;
    ListView tarifeListView;
    ArrayList<String> itemList;

    TarifeDataClass tarifeSelection;

    ProgressBar progressBar;

    private TextView currentTarifeText;
    TextView changeInfoText;
    private TextView changePriceText;
    private TextView selectedInfoText;
    private TextView selectedNameText;
    private TextView priceText;
    private TextView startDateText;
    private TextView endDateText;
    private TextView infoText;
    private TextView dateText;

    private Date selectedDate;

    CheckBox futureDateCheckBox;
    LinearLayout futureDateRow;
    private LinearLayout dateLayout;

    boolean isSubmitting = false;


    public OHMTarifeIslemleriDetailViewController() {
    }

    public OHMTarifeIslemleriDetailViewController(TarifeDataClass tarifeSelection) {
        this.tarifeSelection = tarifeSelection;
    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are matched by id, so both views must keep distinct ids in the layout.
            if (v.getId() == dateLayout.getId()) {
                showDatePicker();
            } else if (v.getId() == futureDateRow.getId()) {
                // Tapping the row toggles the checkbox through setFutureDateVisible, so the date
                // field always shows or hides together with the tick.
                boolean c = futureDateCheckBox.isChecked();
                setFutureDateVisible(!c);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tarife_degistirme_detail_new, container, false);
        try {


            menuActivity = (MenuPageActivity) getActivity();

            itemList = new ArrayList<>();

            // find ui
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

            currentTarifeText = (TextView) view.findViewById(R.id.text_view_tarife_mevcuttarife);
            changeInfoText = (TextView) view.findViewById(R.id.text_view_tarife_degistir_info);
            changePriceText = (TextView) view.findViewById(R.id.text_view_tarife_degistir_price);
            selectedInfoText = (TextView) view.findViewById(R.id.text_view_tarife_degistir_info_secilen);
            startDateText = (TextView) view.findViewById(R.id.tarifedegistirmedetaybaslangictarihi);
            endDateText = (TextView) view.findViewById(R.id.tarifedegistirmedetaybitistarihi);
            infoText = (TextView) view.findViewById(R.id.tarifedegistirmeinfo);
            selectedNameText = (TextView) view.findViewById(R.id.text_view_tarife_degistir_adi_secilen);
            priceText = (TextView) view.findViewById(R.id.text_view_tarife_degistir_ucret_secilen);

            if(MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi() != null){
                infoText.setText(MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeAdi);
                startDateText.setText(MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeBaslangicTarihi);
                endDateText.setText(MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeBitisTarihi);
                changeInfoText.setText(MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeAciklama);
                changePriceText.setText(MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeUcreti);
            }

            // set selection
            selectedNameText.setText(tarifeSelection.getName());
            selectedInfoText.setText(tarifeSelection.getValue());
            priceText.setText(tarifeSelection.getPrice());

            tarifeListView = (ListView) view.findViewById(R.id.tarife_sec_listview);

            // future date checbox

            futureDateCheckBox = (CheckBox) view.findViewById(R.id.cb_ileritarihsms);
            futureDateRow = (LinearLayout) view.findViewById(R.id.ileritarihlisms);
            futureDateRow.setOnClickListener(clickListener);

            dateText = (TextView) view.findViewById(R.id.tv_date);

            dateLayout = (LinearLayout) view.findViewById(R.id.layout_date);
            // The date field starts hidden and only appears once the future-date option is ticked.
            dateLayout.setVisibility(View.GONE);
            dateLayout.setOnClickListener(clickListener);

            dateText.setText(getString(R.string.tarih));
            dateText.setTextColor(getResources().getColor(R.color.et_hintcolor));

            // Sets up the unchecked state explicitly so the checkbox and the date field agree from
            // the start.
            setFutureDateVisible(false);


        } catch (NullPointerException npe) {
            showError();
        }

        return view;
    }


    @Override
    public void setupHeader() {

        Bundle extras = this.getArguments();
        // Reads the arguments without a null check, so this fragment must be opened with an
        // arguments bundle.
        this.MenuName = extras.getString("MenuHeaderName");
        this.titleView.setText(MenuName);
        this.actionView.setEnabled(true);
        this.actionView.setVisibility(View.VISIBLE);
        this.actionView.setText(R.string.accept);
        this.actionView.setEnabled(true);
        this.actionView.setOnClickListener(submitClickListener());
    }

    /**
     * The checkbox state and the date field's visibility must always change together. Unticking
     * keeps selectedDate, but submit ignores the date when the box is unchecked.
     */
    private void setFutureDateVisible(boolean checked) {
        futureDateCheckBox.setChecked(checked);
        if (checked) {
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener submitClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OHMTarifeIslemleriDetailViewController.this.submit();
            }
        };
    }

    public void updateDateText() {

        // With no date picked, the hint text and its grey colour stay in place.
        if (selectedDate != null) {

            // Display format only. Requests send the date as dd/MM/yyyy.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            String dateString = format.format(selectedDate);
            dateText.setText(dateString);
            dateText.setTextColor(getResources().getColor(R.color.new_blue));
        }
    }

    /**
     * The picker opens on the last chosen date, or on today if none has been chosen.
     */
    private void showDatePicker() {

        Calendar c = Calendar.getInstance();
        if (selectedDate != null)
            c.setTimeInMillis(selectedDate.getTime());

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year1, month1, dayOfMonth) -> {
            // The new calendar keeps the current time of day, so picking today gives a time
            // slightly past "now" only by the milliseconds that have elapsed. That is rejected in
            // practice, so only dates from tomorrow on are accepted.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year1);
            calendar.set(Calendar.MONTH, month1);
            calendar.set(Calendar.DATE, dayOfMonth);
            long newDate = calendar.getTimeInMillis();
            long currentDate = Calendar.getInstance().getTimeInMillis();
            if (newDate > currentDate) {
                selectedDate = new Date(newDate);
                updateDateText();
            } else {
                showMessage(getString(R.string.datetimemsgtarife));
            }
        }, year, month, day);
        Calendar calendar = Calendar.getInstance();
        // Latest allowed date is 60 days from now. For example, opening the picker on day 1 allows
        // dates up to day 61.
        calendar.add(Calendar.DAY_OF_MONTH, 60);
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }

    public void submit() {

        try {
            try {
                // The encoded result is discarded here. Only sendChange uses an encoded product
                // name.
                URLEncoder.encode(tarifeSelection.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            HttpRequest req = new HttpRequest(menuActivity, checkListener);

            String date = "";

            // A date is sent only if the box is ticked and a date was chosen. A ticked box with no
            // date sends an empty string alongside a true flag.
            if (futureDateCheckBox.isChecked() && selectedDate != null) {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                date = format.format(selectedDate);

            }

            req.setParams(RequestParams.forTariffChangeEligibility(
                    "" + MobileOhmApplication.getSession().getUserDetail().getKullaniciId(),
                    "" + MobileOhmApplication.getSession().getUserDetail().getHizmetNo(),
                    "" + tarifeSelection.getId(), "" + tarifeSelection.getId(),
                    futureDateCheckBox.isChecked(), date));

            req.setUrl("/rest/tarifeDegisikligiUygunlukSorgula");

            req.setShowProgress(true);
            req.setCancelable(false);
            // setCancelable(false) keeps the user from abandoning the request, because the next
            // step is chained from its response.
            req.execute(0);

        } catch (Exception e) {
            showError();
        }
    }

    ResponseListener checkListener = new ResponseListener() {

        @Override
        public void onResponse(String result) {
            if (result != null) {

                // This compares references, not contents. An empty body returned by a parser may
                // not equal this literal and would then fall through to JSON parsing and the
                // catch.
                if (result != "") {

                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean success = obj.getBoolean("success");
                        String code = obj.getString("code");
                        String description = obj.getString("description");
                        // Code "3" shows a ROOT dialog. Confirming it through disconnectHandler
                        // goes straight to the change request and skips the future-application
                        // check.
                        if (success && code != null && code.equalsIgnoreCase("3")) {

                            showConfirm(description, disconnectHandler);
                        } else if (success && code != null && (code.equalsIgnoreCase("0") || code.equalsIgnoreCase("2")
                                || code.equalsIgnoreCase("3000"))) {

                            responseMessage = description;
                            checkFutureApplication();

                        } else {
                            showMessage(description, MessageDialog.TYPE_INFO, null);
                        }

                    } catch (Exception ex) {
                        // This catches missing keys as well as bad JSON, because getBoolean and
                        // getString throw when a key is absent.
                        showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                    }

                } else {
                    showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);

                }
            }
        }

    };


    /*     Tarife degişikliği için istek atıyoruz
     */
    public void sendChange() {

        String productNameEnc = "";
        try {
            productNameEnc = URLEncoder.encode(tarifeSelection.getValue(), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpRequest req = new HttpRequest(menuActivity, changeListener);

        String date = "";

        if (futureDateCheckBox.isChecked() && selectedDate != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            date = format.format(selectedDate);

        }

        req.setParams(RequestParams.forTariffChange(
                "" + MobileOhmApplication.getSession().getUserDetail().getKullaniciId(),
                "" + MobileOhmApplication.getSession().getUserDetail().getHizmetNo(), "" + tarifeSelection.getId(),
                productNameEnc, futureDateCheckBox.isChecked(), date));

        req.setUrl("/rest/tarifeDegistir");
        req.setShowProgress(true);
        req.setCancelable(false);
        req.execute(0);

    }

    Handler disconnectHandler = new Handler() {

        public void handleMessage(Message msg) {

            // Only the DISCONNECT response proceeds to the change. Other dialog results do
            // nothing.
            if (msg.what == DialogType.DISCONNECT) {
                sendChange();
            }
        }
    };
    ResponseListener changeListener = new ResponseListener() {

        @Override
        public void onResponse(String result) {
            if (result != null) {
                if (result != "") {

                    TarifeDegistirClass model = new Gson().fromJson(result, TarifeDegistirClass.class);
                    if (model != null) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            boolean success = obj.getBoolean("success");
                            if (success) {

                                // The locally cached current tariff is updated only for an
                                // immediate change. A future-dated change leaves the cached tariff
                                // as it is.
                                if (!futureDateCheckBox.isChecked()) {
                                    MobileOhmApplication.getSession().getUserDetail().setTarifePaketAciklama(tarifeSelection.getValue());
                                    if (MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi() != null) {
                                        MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeUcreti = tarifeSelection.getPrice();
                                        MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeAciklama = tarifeSelection.getValue();
                                        MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeAdi = tarifeSelection.getName();
                                    }
                                }

                                // tarifeSelection is cleared after success. Submitting again from
                                // this screen would then throw inside submit's catch and show an
                                // error.
                                tarifeSelection = null;
                                isSubmitting = false;
                                DialogManager.getInstance().show(new DialogMessage(DialogIcon.SUCCESS, priceText.getText().toString(), selectedNameText.getText().toString()));

                            } else {
                                DialogManager.getInstance().show(new DialogMessage(DialogIcon.FAIL, priceText.getText().toString(), selectedNameText.getText().toString()));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs after the success or fail popup in every case, including a
                        // JSON error. Closing it finishes the activity through finishHandler.
                        showMessage(model.getData().getDescription(), MessageDialog.TYPE_INFO, finishHandler);
                    } else {
                        DialogManager.getInstance().show(new DialogMessage(DialogIcon.FAIL, priceText.getText().toString(), selectedNameText.getText().toString()));
                    }

                } else {
                    showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                    DialogManager.getInstance().show(new DialogMessage(DialogIcon.FAIL, priceText.getText().toString(), selectedNameText.getText().toString()));
                }
            } else {
                DialogManager.getInstance().show(new DialogMessage(DialogIcon.FAIL, priceText.getText().toString(), selectedNameText.getText().toString()));
            }

        }

    };

    Handler finishHandler = new Handler() {

        public void handleMessage(Message msg) {
            // This ends the whole host activity, not just this fragment.
            menuActivity.finish();
        }
    };

    // Queries whether there is a pending future-dated tariff application
    public void checkFutureApplication() {

        HttpRequest req = new HttpRequest(menuActivity, inquiryListener);
        req.setParams(RequestParams.forForwardDatedTariffApplication(
                "" + MobileOhmApplication.getSession().getUserDetail().getKullaniciId(),
                "" + MobileOhmApplication.getSession().getUserDetail().getHizmetNo()));

        req.setUrl("/rest/ileriTarihliTarifePaketBasvuruSorgula");
        req.setShowProgress(true);
        req.setCancelable(false);
        req.execute(0);


    }

    ResponseListener inquiryListener = new ResponseListener() {
        @Override
        public void onResponse(String result) {

            if (result != null) {
                if (result != "") {

                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean success = obj.getBoolean("success");
                        // getString turns a JSON null into the text "null", which is the reason
                        // for the third comparison below.
                        String returnData = obj.getString("returnData");

                        if (success) {

                            if (returnData != null && !returnData.isEmpty() && !"null".equals(returnData)) {

                                // returnData is expected to be an object holding basvuruTarihi,
                                // the application date inserted into the confirmation text.
                                returnData = obj.getJSONObject("returnData").getString("basvuruTarihi");
                                String msg = String.format(getString(R.string.tarifeDegisikligiUygunlukDesg), returnData);
                                showConfirm(msg, connectHandler);

                            } else {
                                // There is no pending application, so the eligibility description
                                // is shown instead. This path does not send the change.
                                showMessage(responseMessage);
                            }


                        } else {

                            // A failed inquiry still shows the earlier eligibility description if
                            // there is one. The technical-error dialog appears only when that
                            // description is empty.
                            if (TextUtils.isEmpty(responseMessage)) {
                                showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                            } else showMessage(responseMessage);

                        }

                    } catch (JSONException e) {
                        showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                    }

                }

            } else showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);

        }
    };

    /**
     * Set by checkListener before the inquiry runs, and read by inquiryListener.
     */
    String responseMessage;


    Handler connectHandler = new Handler() {

        public void handleMessage(Message msg) {
            // Only a confirm proceeds to cancel the pending application.
            if (msg.what == DialogType.DISCONNECT) {
                cancelFutureApplication();
            }
        }
    };


    public void cancelFutureApplication() {

        HttpRequest req = new HttpRequest(menuActivity, cancelListener);
        req.setParams(RequestParams.forForwardDatedTariffApplication(
                "" + MobileOhmApplication.getSession().getUserDetail().getKullaniciId(),
                "" + MobileOhmApplication.getSession().getUserDetail().getHizmetNo()));

        req.setUrl("/rest/ileriTarihliTarifePaketBasvuruIptal");
        req.setShowProgress(true);
        req.setCancelable(false);
        req.execute(0);
    }

    ResponseListener cancelListener = new ResponseListener() {

        @Override
        public void onResponse(String result) {

            if (result != null) {
                if (result != "") {

                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean success = obj.getBoolean("success");
                        String description = obj.getString("description");
                        if (success) {
                            // The pending future application was cancelled, so the tariff change
                            // can now be sent.
                            sendChange();
                        } else {
                            showMessage(description, MessageDialog.TYPE_INFO, null);
                        }
                    } catch (JSONException e) {
                        // A parse failure here shows nothing to the user.
                        e.printStackTrace();
                    }

                } else {
                    showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                }
            }
        }

    };

    public void updateMenuVisibility() {}
}

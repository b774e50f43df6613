package com.zenmefen.oim.more.aveaservisleri;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.ayarlar.AyarlarActivity;
import com.zenmefen.oim.models.EsnekIVRAllFlexi;
import com.zenmefen.oim.models.FlexiIVRVO;
import com.zenmefen.oim.models.User;
import com.mobeta.android.dslv.DragSortListView;
import com.obvevex.AveaOIM.R;

import java.util.List;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.DialogHelper;
import unnamed.ErrorMessageResolver;
import unnamed.FlexiAdapter;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

public class EsnekIVRAktifActivity extends BaseMobileActivity {

    public EsnekIVRAllFlexi allFlexi = null;
    public EsnekIVRAllFlexi savedFlexi = null;
    public DragSortListView flexiListView = null;
    public FlexiAdapter flexiAdapter = null;
    /**
     * The field is static, so each setupActionBar call replaces it. The static helpers always act
     * on the button of the most recently created instance.
     */
    public static ImageButton okButton = null;
    public String selectedIds = null;
    public int selectedCount = 0;

    public LinearLayout contentLayout = null;
    public LinearLayout emptyLayout = null;

    public View.OnClickListener settingsClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == R.id.btn_esnek_ivr_ayarlara_git) {
                startActivity(new Intent(EsnekIVRAktifActivity.this, AyarlarActivity.class));
                // The screen closes after opening settings, so going back from settings does not
                // return to this screen.
                finish();
            }
        }
    };

    public static ImageButton getOkButton() {
        return okButton;
    }

    public static void showOkButton() {
        // The button is set in setupActionBar, so calling this before onCreate throws a
        // NullPointerException.
        if (okButton.getVisibility() == View.GONE) {
            okButton.setVisibility(View.VISIBLE);
        }
    }

    public static DragSortListView getFlexiListView(EsnekIVRAktifActivity esnekIVRAktifActivity) {
        return esnekIVRAktifActivity.flexiListView;
    }

    public static FlexiAdapter getFlexiAdapter(EsnekIVRAktifActivity esnekIVRAktifActivity) {
        return esnekIVRAktifActivity.flexiAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.more_esnek_ivr_aktif);

        flexiListView = (DragSortListView) findViewById(R.id.lv_all_flexi);

        contentLayout = findViewById(R.id.esnek_ivr_layout);
        emptyLayout = findViewById(R.id.esnek_ivr_yok_layout);
        Button button = findViewById(R.id.btn_esnek_ivr_ayarlara_git);
        button.setOnClickListener(settingsClickListener);
        TextView service_name = findViewById(R.id.tv_more_esnek_ivr_info);
        service_name.setText(ErrorMessageResolver.resolve(EsnekIVRAktifActivity.this, R.string.avea_servisleri_esnek_ivr_aktif, "3039"));

        Bundle extras;
        // A missing extras bundle or "type" key throws here. The exception is swallowed and the
        // value stays 0, so the status is fetched from the server.
        int eImzaStatus = 0;
        try{
            extras = getIntent().getExtras();
            eImzaStatus = extras.getInt("type");
        }catch(Exception e){}

        // 0 asks the server whether the service is active. 1 skips that check and loads the lists
        // directly. Any other value leaves both layouts as the XML defines them and requests
        // nothing.
        if (eImzaStatus ==0){
            requestStatus();
        }else if (eImzaStatus == 1){
            setContentVisible(true);
        }
    }

    public final void setupActionBar() {
        setActionBarLayout(R.layout.actionbar_navback_imagesecurity);
        View navActionBar = actionBar.getCustomView();
        TextView actionbarTitle = (TextView) navActionBar.findViewById(R.id.tv_actionbar_title);
        actionbarTitle.setText(getString(R.string.avea_servisleri_esnek_ivr));
        View layout_back = navActionBar.findViewById(R.id.layout_back);
        layout_back.setOnClickListener(backClickListener);
        okButton = (ImageButton) navActionBar.findViewById(R.id.ibtn_image_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateSelection();
                // The OK button hides after every press, whatever the outcome. showOkButton makes
                // it visible again only if it is currently GONE.
                getOkButton().setVisibility(View.GONE);
            }
        });
    }

    public final void setupList() {
        // savedFlexi is non-null only if its response was parsed before the full-list response
        // called this method. Otherwise the list shows in server order with nothing pre-checked.
        if (savedFlexi != null) {
            applySavedOrder();
            this.flexiAdapter = new FlexiAdapter(allFlexi.getFlexiIVRVO(), this);
            this.flexiListView.setAdapter(EsnekIVRAktifActivity.this.flexiAdapter);
            this.flexiListView.setDropListener(this.dropListener);
            this.flexiListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            this.flexiAdapter = new FlexiAdapter(allFlexi.getFlexiIVRVO(), this);
            this.flexiListView.setAdapter(EsnekIVRAktifActivity.this.flexiAdapter);
            this.flexiListView.setDropListener(this.dropListener);
            this.flexiListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
    }

    public final void validateSelection() {

        this.selectedIds = "";
        this.selectedCount = 0;

        try {
            for (FlexiIVRVO eachFlexi : EsnekIVRAktifActivity.this.flexiAdapter.getFlexiList()) {
                if (eachFlexi.isChecked()) {
                    selectedIds += eachFlexi.getId() + ";";
                    selectedCount++;
                }
            }
            // drop the trailing separator
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);

        } catch (Exception ignored) {
        }


        try {
            // Only 6 to 8 checked entries are saved. Any other count, including 0 after the empty
            // case above, shows the validation dialog and sends nothing.
            if (selectedCount >= 6 && selectedCount <= 8) {
                // Call request
                saveFlexi();
            } else {
                // show warning
                DialogHelper.showDialog(this, null,
                        ErrorMessageResolver.resolve(getApplicationContext(), R.string.Error_EsnekIVRValidation, "2264"),
                        false, null, null);
            }
        } catch (Exception ignored) {
        }

    }

    public DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            if (from != to) {
                DragSortListView list = getFlexiListView(EsnekIVRAktifActivity.this);
                // The adapter's getItem returns an Integer index, which is then used to fetch the
                // actual item. The cast fails if it returns anything else.
                int i = (Integer) getFlexiAdapter(EsnekIVRAktifActivity.this).getItem(from);
                FlexiIVRVO flexiIVRVO = getFlexiAdapter(EsnekIVRAktifActivity.this).getFlexiAt(i);
                // The adapter's data is reordered first, then the list view is told about the same
                // move, so both agree on positions.
                getFlexiAdapter(EsnekIVRAktifActivity.this).moveFlexi(flexiIVRVO, to);
                list.moveCheckState(from, to);
            }
        }
    };

    public final void requestAllFlexi() {

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        // prepare http request
        HttpRequest httpRequest = new HttpRequest(this, allFlexiCallback);
        httpRequest.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBERS_PATH + msisdn + RequestParams.FLEXI_IVR_ALL_PATH);
        httpRequest.setParams(RequestParams.allFlexiParams(this, msisdn, token));
        httpRequest.setMethod(HttpRequest.Method.GET);
        httpRequest.setShowProgress(true);
        // All requests use the same base path plus the msisdn plus a feature path. They all show
        // progress while running.
        httpRequest.start(new Integer[0]);

        //Analytics
        Analytics.getInstance().track("rh2fmf");


    }

    public final void requestSavedFlexi() {

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        // prepare http request
        HttpRequest httpRequest = new HttpRequest(this, savedFlexiCallback);
        httpRequest.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBERS_PATH + msisdn + RequestParams.FLEXI_IVR_SELECTED_PATH);
        httpRequest.setParams(RequestParams.savedFlexiParams(this, msisdn, token));
        httpRequest.setMethod(HttpRequest.Method.GET);
        httpRequest.setShowProgress(true);
        httpRequest.start(new Integer[0]);

        //Analytics
        Analytics.getInstance().track("rh2fmf");

    }


    public final void saveFlexi() {

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        // prepare http request
        HttpRequest httpRequest = new HttpRequest(this, saveCallback);
        httpRequest.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBERS_PATH + msisdn + RequestParams.FLEXI_IVR_SELECTED_PATH);
        httpRequest.setParams(RequestParams.saveFlexiParams(this, msisdn, token, selectedIds));
        httpRequest.setMethod(HttpRequest.Method.PUT);
        httpRequest.setShowProgress(true);
        httpRequest.start(new Integer[0]);

        //Analytics
        Analytics.getInstance().track("rh2fmf");

    }

    public final void requestStatus() {
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        HttpRequest httpRequest = new HttpRequest(this, statusCallback);
        httpRequest.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBERS_PATH + msisdn + RequestParams.FLEXI_IVR_STATUS_PATH);
        httpRequest.setParams(RequestParams.flexiStatusParams(this, msisdn, token));
        httpRequest.setMethod(HttpRequest.Method.GET);
        httpRequest.setShowProgress(true);
        httpRequest.start(new Integer[0]);
    }

    public ResponseCallback statusCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseString) {
            handleStatusResponse(responseString);
        }
    };

    public final void handleStatusResponse(String responseString) {
        try {
            JSONObject responseJson = new JSONObject(responseString);
            String errorCode = responseJson.getString("errorCode").toString();
            String errorMessage = responseJson.getString("errorMessage").toString();

            // "9999" means success, "7777" and "7788" mean a session error, and any other code
            // shows the server message.
            if (errorCode.equals("9999")) {
                //Success for callback
                boolean yedekHattiAktif = responseJson.getBoolean("result");
                // The "result" flag chooses content or empty layout. When true, setContentVisible
                // also starts both list requests.
                setContentVisible(yedekHattiAktif);
                return;
            } else if (errorCode.equals("7777") || errorCode.equals("7788")) {
                handleSessionError(errorMessage);
                return;
            } else {
                DialogHelper.showMessage(this, errorMessage);
            }
        } catch (Exception e) {
            showGenericError();
        }

    }

    public ResponseCallback allFlexiCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseString) {
            handleAllFlexiResponse(responseString);
        }
    };

    public final void handleAllFlexiResponse(String responseString) {
        try {
            allFlexi = gson.fromJson(responseString, EsnekIVRAllFlexi.class);

            // The list is built only on success. The session and other error branches leave the
            // adapter unset, so the drop listener and OK handler have no adapter to work on.
            if (allFlexi.getErrorCode().equals("9999")) {
                setupList();
                return;
            } else if (allFlexi.getErrorCode().equals("7777") || allFlexi.getErrorCode().equals("7788")) {
                handleSessionError(allFlexi.getErrorMessage());
                return;
            } else {
                // closeHandler is passed to the dialog here, and it is also used for failures of
                // the saved-selection request.
                DialogHelper.showDialog(this, null, allFlexi.getErrorMessage(), false, null, closeHandler);
            }

        } catch (Exception e) {
            showGenericError();
        }
    }

    public ResponseCallback savedFlexiCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseString) {
            handleSavedFlexiResponse(responseString);
        }
    };

    public final void handleSavedFlexiResponse(String responseString) {
        try {
            savedFlexi = gson.fromJson(responseString, EsnekIVRAllFlexi.class);

            // On success nothing is drawn here. The stored savedFlexi is picked up later by
            // setupList.
            if (savedFlexi.getErrorCode().equals("9999")) {
                return;
            } else if (savedFlexi.getErrorCode().equals("7777") || savedFlexi.getErrorCode().equals("7788")) {
                handleSessionError(savedFlexi.getErrorMessage());
                return;
            } else {
                DialogHelper.showDialog(this, null, savedFlexi.getErrorMessage(), false, null, closeHandler);
            }
        } catch (Exception e) {
            // A parse failure clears savedFlexi without showing any error, so setupList falls back
            // to the plain server order.
            savedFlexi = null;
        }
    }

    public ResponseCallback saveCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseString) {
            handleSaveResponse(responseString);
        }
    };

    public final void handleSaveResponse(String responseString) {
        try {
            JSONObject responseJson = new JSONObject(responseString);
            String errorCode = responseJson.getString("errorCode").toString();
            String errorMessage = responseJson.getString("errorMessage").toString();

            if (errorCode.equals("9999")) {
                // On success the server message is shown and finishHandler is passed along, and
                // that handler finishes the activity when it receives a message.
                DialogHelper.showDialog(this, null, errorMessage, false, null, finishHandler);
                return;
            } else if (errorCode.equals("7777") || errorCode.equals("7788")) {
                handleSessionError(errorMessage);
                return;
            } else {
                DialogHelper.showMessage(this, errorMessage);
            }
        } catch (Exception e) {
            showGenericError();
        }
    }

    // Moves the saved entries to the top of the full list, in saved order, and checks them
    public final void applySavedOrder() {

        // For each saved entry i, in order, the matching item is removed from the full list and
        // reinserted at index i. After the loop, the first n items are the saved ones in saved
        // order, all checked. Example: full [A,B,C,D] and saved [C,A] give [C,A,B,D] after i=0,
        // and again [C,A,B,D] after i=1. Each saved id must exist in the full list. Otherwise
        // findFlexiById returns null, remove(null) changes nothing, and setChecked throws.
        for (int i = 0; i < savedFlexi.getFlexiIVRVO().size(); i++) {
            FlexiIVRVO eachFlexi = findFlexiById(allFlexi.getFlexiIVRVO(), savedFlexi.getFlexiIVRVO().get(i).getId());
            allFlexi.getFlexiIVRVO().remove(eachFlexi);
            eachFlexi.setChecked(true);
            allFlexi.getFlexiIVRVO().add(i, eachFlexi);
        }
    }

    /**
     * This is a linear scan that returns the first match by id, or null when the id is absent.
     */
    public final FlexiIVRVO findFlexiById(List<FlexiIVRVO> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            FlexiIVRVO flexi = list.get(i);
            if (flexi.getId().equals(id)) {
                return flexi;
            }
        }
        return null;
    }

    public final void setContentVisible(boolean isAvailable) {
        if (isAvailable) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Both requests start together. setupList runs only on the full-list response, and it
            // uses whatever savedFlexi holds at that moment.
            requestSavedFlexi();
            requestAllFlexi();
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public android.os.Handler finishHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };
}

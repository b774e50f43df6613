package com.tt.ohm.bizeulasin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.MobileOhmApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.EditTextWatcher;
import unnamed.DialogUtils;
import com.tt.ohm.models.ArizaSikayetTipi;

import unnamed.ServiceTask;
import unnamed.RequestBodies;
import unnamed.ResponseCallback;
import unnamed.InputValidator;
import unnamed.MessageDialog;

/**
 * First step of a fault report: pick a fault type, enter a GSM number and description, then move
 * to the contact form.
 */
public class ArizaBildirimiFragment extends BaseFragment  {

    EditText gsmEdit, descriptionEdit;
    MenuPageActivity menuActivity;
    ArizaTipiAdapter spinnerAdapter;
    List<String> arizaTipiNames;
    Spinner arizaTipiSpinner;
    String accountToken;
    ArizaSikayetTipi arizaTipiList;
    int arizaId;

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if(validateForm()) {
                openArizaForm();
            } else {
                // Messages follow the same order as validateForm but cover only the fault type and
                // a short GSM number.
                if(arizaTipiSpinner.getSelectedItem() == null){
                    showMessage(activity.getString(R.string.arizatipi), MessageDialog.TYPE_INFO);
                }
                else if(arizaTipiSpinner.getSelectedItem() != null){
                    if(arizaTipiSpinner.getSelectedItem().toString().equals(getString
                            (R.string.arizatipi_selected_spinner))){
                        showMessage(activity.getString(R.string.arizatipi), MessageDialog.TYPE_INFO);
                    }
                    else if (gsmEdit.getText().toString().length() < 11) {
                        showMessage(activity.getString(R.string.gsm_eksik), MessageDialog.TYPE_INFO);
                    }
                }
            }
        }
    };


    private AdapterView.OnItemSelectedListener arizaTipiSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
            // the last position is the hint entry and has no fault type
            if(i != spinnerAdapter.getCount()){
                // Position maps directly into arizaTipleri because the hint is appended after all
                // server entries.
                arizaId = arizaTipiList.arizaSikayetTipiDataList.get(i).id;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        menuActivity = (MenuPageActivity)getActivity();
        View mainView = inflater.inflate(R.layout.bizeulasin_arizabildir, container, false);

        gsmEdit = (EditText) mainView.findViewById(R.id.et_gsmNo);
        gsmEdit.addTextChangedListener(new EditTextWatcher(gsmEdit) {
            @Override
            public void onTextChanged(EditText editText, String text) {
                validateForm();
            }
        });

        arizaTipiSpinner = (Spinner) mainView.findViewById(R.id.spinner_arizaTipi);
        descriptionEdit = (EditText) mainView.findViewById(R.id.et_arizaAciklama);
        descriptionEdit.addTextChangedListener(new EditTextWatcher(descriptionEdit) {
            @Override
            public void onTextChanged(EditText editText, String text) {
                validateForm();
            }
        });

        accountToken = MobileOhmApplication.getSession().getPhoneNumber();

         final String customerPhoneGsmNo = MobileOhmApplication.getSession().getGsmNumber(); // Application context'ten  GSM bilgisi geliyor

         gsmEdit.setText(customerPhoneGsmNo);

        // Fault types are fetched once; when the fragment view is recreated the cached list is
        // reused.
        if(arizaTipiList == null) {
            loadArizaTipi();
        } else {
            setupHeader();
            populateArizaTipi();
            validateForm();
        }

        return mainView;
    }

    @Override
    public void setupHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        headerButton.setVisibility(View.VISIBLE);
        headerButton.setText(R.string.accept);
        headerButton.setOnClickListener(confirmClickListener);
    }

    public String getDescription(){
        return descriptionEdit.getText().toString();
    }

    public String getGsmNo (){
        return gsmEdit.getText().toString();
    }

    private void openArizaForm() {
        Bundle b = new Bundle();
        b.putString("MenuHeaderName", activity.getString(R.string.iletisimbilgileri));
        b.putInt("arizaId", arizaId);
        b.putString("arizaAciklama", getDescription());
        b.putString("arizaGsm", getGsmNo ());

        ArizaBildirimi2Fragment fragment = new ArizaBildirimi2Fragment();
        fragment.setArguments(b);

        menuActivity.replaceFragment(R.id.contentlayout, fragment, true);
    }



    private void populateArizaTipi() {

        // Builds the spinner names in server order and adds the hint as the final entry.
        List<ArizaSikayetTipi.ArizaSikayetTipiData> direkGelen = arizaTipiList.arizaSikayetTipiDataList;
        arizaTipiNames = new ArrayList<>();

        for (ArizaSikayetTipi.ArizaSikayetTipiData arizaTipi : direkGelen) {
            arizaTipiNames.add(arizaTipi.name);
        }

        arizaTipiNames.add(activity.getString(R.string.arizatipi_selected_spinner));
        arizaTipiSpinner.setOnItemSelectedListener(arizaTipiSelectedListener);
        spinnerAdapter = new ArizaTipiAdapter();
        arizaTipiSpinner.setAdapter(spinnerAdapter);
        // Selects the index equal to getCount, which is the hidden hint entry, so nothing appears
        // chosen at first. With 3 types, the count is 3 and index 3 is the hint.
        arizaTipiSpinner.setSelection(spinnerAdapter.getCount());
    }

    private boolean validateForm(){

        boolean valid = true;

        // No selection or the hint selected both mean no fault type has been chosen.
        if(arizaTipiSpinner.getSelectedItem() == null){
            valid=false;
        }

        if (arizaTipiSpinner.getSelectedItem() != null) {
            if(arizaTipiSpinner.getSelectedItem().toString().equals(getString(R.string.arizatipi_selected_spinner))){
                valid = false;
            }
        }

        if(!InputValidator.isFilled(gsmEdit)){
            valid = false;
        }

        if(TextUtils.isEmpty(gsmEdit.getText().toString().trim()))
        {
            if(gsmEdit.getText().toString().length() != 11){
                valid = false;
            }
        }

        // The GSM number must be exactly 10 characters; the 11-character check above applies only
        // to blank input, which already fails.
        if(gsmEdit.getText().toString().length() != 10){
            valid = false;
        }

        if(TextUtils.isEmpty(descriptionEdit.getText().toString().trim())){
            valid = false;
        }

        // Description must not be blank and is capped at 1000 characters.
        if(descriptionEdit.getText().toString().length() > 1000){
            valid = false;
        }
        if (valid) {
            headerButton.setEnabled(true);
        } else {
            headerButton.setEnabled(false);
        }

        return valid;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the form on resume so the accept button matches the current input.
        validateForm();

        trackScreen("EvTelefonuArızaBildir");
    }

    private void loadArizaTipi(){

        ServiceTask task = new ServiceTask(menuActivity,arizaTipiCallback);
        task.setRequest(RequestBodies.buildArizaTipiLookupRequest(accountToken));
        task.setServicePath("/rest/arizaSikayetTipiLookup");
        task.setShowLoading(false);
        task.start(0);
    }

    ResponseCallback arizaTipiCallback = new ResponseCallback() {
        @Override
        public void onResponse(String json) {

            if(json != null) {

                try {
                    JSONObject jsonResponse = new JSONObject(json);
                    // Only a true success flag is parsed into fault types; otherwise the server
                    // description is shown.
                    boolean success = jsonResponse.getBoolean("success");
                    if (success) {

                        ArizaSikayetTipi musteriTarifeleri =  gson.fromJson(json, ArizaSikayetTipi.class);
                        arizaTipiList = musteriTarifeleri;
                        populateArizaTipi();
                    } else {
                        // servisten false döndü
                        String description = jsonResponse.getString("description");
                        showMessage(description, MessageDialog.TYPE_INFO);
                    }
                } catch (Exception e) {
                    // Any JSON or parsing failure shows the generic error dialog.
                    DialogUtils.showDialog("", menuActivity, DialogUtils.TYPE_ERROR, backHandler);
                }


            } else {
                showMessage(activity.getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR);
            }

        }
    };

    /**
     * Spinner adapter that hides the last name, the hint, from the dropdown count.
     */
    class ArizaTipiAdapter extends BaseAdapter {

        private ArizaTipiAdapter() {}

        @Override
        public Object getItem(int position) {
            return getArizaTipi(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            // don't display last item. It is used as hint.
            int count = arizaTipiNames.size() - 1;
            return count;
        }

        public String getArizaTipi(int position) {
            return arizaTipiNames.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated every time and convertView is not reused.
            convertView = LayoutInflater.from(menuActivity).inflate(R.layout.spinner_rows2, null);
            TextView industryTextView = (TextView) convertView.findViewById(R.id.textView1);
            industryTextView.setText(arizaTipiNames.get(position));

            // The hint row uses the hint color and every other row uses the normal text color.
            if(!arizaTipiNames.get(position).equals(getString(R.string.arizatipi_selected_spinner))){
                industryTextView.setTextColor(menuActivity.getResources().getColor(R.color.et_color));
            }else{
                industryTextView.setTextColor(getResources().getColor(R.color.et_hintcolor));
            }
            return convertView;
        }
    }
}

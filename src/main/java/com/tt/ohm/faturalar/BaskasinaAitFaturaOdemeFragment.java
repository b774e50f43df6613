package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;
import com.obvevex.AveaOIM.R;

import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.InputValidator;
import unnamed.MobileBillResponse;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;
import unnamed.SimpleTextWatcher;

import androidx.fragment.app.Fragment;
import org.json.JSONObject;

/**
 * Screen for querying another person's unpaid bills by the TCKN typed in; a non-empty result opens
 * OdenmemisFaturaSorgulamaFragment with that list already loaded.
 */
public class BaskasinaAitFaturaOdemeFragment extends BaseFragment {
    EditText inputField;
    String ownTckn;
    String enteredTckn;

    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isInputValid()) {
                queryOtherInvoices();
            } else if (!InputValidator.isValidTckn(inputField, true)) {
                showMessage(activity.getString(R.string.prompt_input_tckn));
            }
        }
    };
    ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(String jsonString) {
            if (jsonString != null) {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    String code = json.getString("code");
                    // The reply counts as a success only when "code" holds JSON null, which
                    // getString returns as the text "null"; any other code is shown through the
                    // reply's description.
                    if (code == null || code.equals("null")) {
                        MobileBillResponse response = gson.fromJson(jsonString, MobileBillResponse.class);
                        if (response.invoices != null && response.invoices.size() > 0) {

                            Fragment fragment = new OdenmemisFaturaSorgulamaFragment();
                            Bundle args = new Bundle();
                            args.putString("MenuHeaderName", activity.getString(R.string.title_pay_unpaid_bill));
                            // The list goes in under the key that OdenmemisFaturaSorgulamaFragment
                            // reads first, so that screen binds it at once and makes no query of
                            // its own.
                            args.putParcelableArrayList("faturasorgudatalist", response.invoices);
                            fragment.setArguments(args);
                            activity.replaceFragment(R.id.contentlayout, fragment, true);
                        } else {
                            // An empty or missing list is not treated as an error; the entered
                            // TCKN is put in front of the message so the user sees which number
                            // had no bills.
                            showMessage(enteredTckn + " " + activity.getString(R.string.prompt_no_unpaid_invoices));
                        }

                    } else {
                        String description = json.getString("description");
                        showMessage(description);
                    }
                } catch (Exception e) {
                    // This also catches a reply that has no "code" or "description" key, since
                    // getString throws when a key is absent.
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_baskasina_ait_fatura_odeme, container, false);

        try {
            inputField = ((EditText) view.findViewById(R.id.et_tckn));
            TextView tv_title = (TextView) view.findViewById(R.id.tv_baskasina_ait_fatura_title);
            tv_title.setTypeface(FontProvider.getTypeface(0));
            addTextWatcher(inputField);
        } catch (Exception e) {
            handleViewError();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The button is only ever enabled here and never disabled, so its state on return depends
        // on the header's previous state and the text watcher.
        if (isInputValid())
            headerButton.setEnabled(true);

        trackScreen("EvTelefonuBaskasinaAitFaturaOde");
    }

    @Override
    public void setupHeader() {

        Bundle args = getArguments();
        MenuName = args.getString("MenuHeaderName");
        titleView.setText(MenuName);
        headerButton.setVisibility(View.VISIBLE);
        headerButton.setText(R.string.menu_quick_pay);
        headerButton.setOnClickListener(submitClickListener);
    }

    public void addTextWatcher(EditText _editText) {
        _editText.addTextChangedListener(new SimpleTextWatcher(_editText) {
            @Override
            public void onTextChanged(EditText v, String text) {
                if (isInputValid())
                    headerButton.setEnabled(true);
                else
                    headerButton.setEnabled(false);
            }
        });
    }

    final boolean isInputValid() {
        return InputValidator.isValidTckn(inputField, true);
    }

    public void queryOtherInvoices() {
        // The session's service number is sent as the requester's own id, next to the TCKN that
        // was entered.
        ownTckn = MobileOhmApplication.getSession().getServiceNo();
        // This is stored in a field because the response listener later puts it into the
        // empty-result message.
        enteredTckn = inputField.getText().toString();

        ServiceRequest request = new ServiceRequest(activity, responseListener);
        request.setParams(RequestParams.buildOtherBillQuery(enteredTckn, ownTckn));
        request.setPath("/rest/baskasiFaturaSorgulaByTckn");
        request.setShowProgress(true);
        request.send(new Integer[]{0});
    }
}

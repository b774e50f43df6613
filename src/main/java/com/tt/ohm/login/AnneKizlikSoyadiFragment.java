package com.tt.ohm.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.MessageDialog;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

public class AnneKizlikSoyadiFragment extends BaseFragment {

    public TextView firstLetterLabel;
    public EditText firstLetterEdit;
    public TextView secondLetterLabel;
    public EditText secondLetterEdit;

    public int lengthLimit;
    public int firstLetterIndex;
    public int secondLetterIndex;

    public String wantsToGoScreenName;
    public String wantsToGoMenuHeader;

    public ResponseCallback responseListener = new ResponseCallback() {
        @Override
        public void onResponse(String responseJson) {
            try {
                JSONObject response = new JSONObject(responseJson);
                if (response.getBoolean("success")) {
                    AveaOIMApplication.getInstance().postEvent(AppConstants.PROFILE_UPDATED_EVENT);
                    Bundle bundle = new Bundle();
                    bundle.putString("MenuHeaderName", wantsToGoMenuHeader);
                    bundle.putString("MenuScreenName", wantsToGoScreenName);
                    // The target screen and header come from the WANTSTOGO_* arguments read in
                    // onCreateView.
                    activity.openFragment(wantsToGoScreenName, bundle, false);
                } else if (response.getInt("data") > 2) {
                    AnneKizlikSoyadiFragment.this.showError(getString(R.string.anne_kizlik_eksik));
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON, or lacks "success", or on failure lacks "data",
                // ends up here.
                DialogUtils.showDialog("", activity, DialogUtils.ERROR_TYPE, handler);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.anne_kizlik_soyadi, container, false);

        // getArguments() must hold AKS_UZUNLUK; a missing key reads as 0, which makes nextInt
        // below throw.
        lengthLimit = getArguments().getInt("AKS_UZUNLUK");
        wantsToGoScreenName = getArguments().getString("WANTSTOGO_SCREENNAME");
        wantsToGoMenuHeader = getArguments().getString("WANTSTOGO_MENUHEADER");
        SecureRandom random = new SecureRandom();
        // Pick two distinct letter positions; displayed positions are 1-based
        do {
            // lengthLimit must be at least 2: with 1 both draws are always 0 and this loop never
            // ends, and with 0 or less nextInt throws IllegalArgumentException.
            firstLetterIndex = random.nextInt(lengthLimit);
            secondLetterIndex = random.nextInt(lengthLimit);
        } while (firstLetterIndex == secondLetterIndex);
        // Converts the 0-based draws to 1-based positions before bindViews shows them and the
        // request sends them; for example, draws 0 and 4 become "1" and "5".
        firstLetterIndex++;
        secondLetterIndex++;
        // The indices must be drawn before bindViews, because it writes them into the labels and
        // hints.
        try {
            bindViews(view);
            addTextWatchers();
        } catch (NullPointerException exception) {
            handleViewError();
        }

        return view;
    }

    @Override
    public void setupView() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        headerButton.setVisibility(View.VISIBLE);
        headerButton.setText(R.string.accept);
        headerButton.setOnClickListener(createAcceptClickListener());
    }
    /**
     * Each call builds a new listener; setupView attaches it to the accept button.
     */
    public final View.OnClickListener createAcceptClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check for field validity
                if (firstLetterEdit.getText().toString().length() == 0 || secondLetterEdit.getText().toString().length() == 0) {
                    AnneKizlikSoyadiFragment.this.showMessage(getString(R.string.eksik_veya_hatali), MessageDialog.TYPE_WARNING);
                } else if (!InputValidator.isValid(firstLetterEdit, true) || !InputValidator.isValid(secondLetterEdit, true)) {
                    AnneKizlikSoyadiFragment.this.showMessage(getString(R.string.eksik_veya_hatali), MessageDialog.TYPE_WARNING);
                } else {
                    sendVerificationRequest();
                }
            }
        };
    }

    public void sendVerificationRequest() {
        HttpRequest request = new HttpRequest(activity, responseListener);
        // The letter answer is sent as one string, the first letter's text followed by the
        // second's, next to the two 1-based positions.
        request.setParams(RequestParams.create("" + firstLetterIndex, "" + secondLetterIndex, firstLetterEdit.getText().toString() + secondLetterEdit.getText().toString()));
        request.setUrl("/rest/akskontrol");
        request.setShowLoading(true);
        // The request is not cancelable, so the loading state stays until responseListener is
        // called.
        request.setCancelable(false);
        request.execute(new Integer[]{Integer.valueOf(0)});
    }

    public void addTextWatchers() {
        firstLetterEdit.addTextChangedListener(createTextWatcher());
        secondLetterEdit.addTextChangedListener(createTextWatcher());
    }
    public final TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only the second field's text decides whether the accept button is enabled,
                // whichever field changed.
                if (secondLetterEdit.getText().toString().length() != 0) {
                    headerButton.setEnabled(true);
                } else {
                    headerButton.setEnabled(false);
                }
            }
        };
    }

    public void bindViews(View view) {
        firstLetterLabel = (TextView) view.findViewById(R.id.annekizlik_1harf);
        secondLetterLabel = (TextView) view.findViewById(R.id.annekizlik_2harf);
        firstLetterEdit = (EditText) view.findViewById(R.id.annekizlik_1harf_edit_text);
        secondLetterEdit = (EditText) view.findViewById(R.id.annekizlik_2harf_edit_text);
        firstLetterLabel.setTypeface(FontProvider.getTypeface(0));
        secondLetterLabel.setTypeface(FontProvider.getTypeface(0));
        firstLetterEdit.setTypeface(FontProvider.getTypeface(0));
        secondLetterEdit.setTypeface(FontProvider.getTypeface(0));
        firstLetterLabel.setText("" + firstLetterIndex);
        secondLetterLabel.setText("" + secondLetterIndex);
        firstLetterEdit.setHint(firstLetterIndex + ". Harf");
        secondLetterEdit.setHint(secondLetterIndex + ". Harf");
    }
}

package com.tt.ohm.bizeulasin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;

import java.util.Locale;

import unnamed.EditTextWatcher;
import unnamed.DialogUtils;
import unnamed.FaultReportResponse;
import unnamed.ServiceTask;
import unnamed.RequestBodies;
import unnamed.ResponseCallback;
import unnamed.InputValidator;
import unnamed.MessageDialog;

/**
 * Second step of a fault report: collects contact details and submits them with the fault data
 * passed in the arguments.
 */
public class ArizaBildirimi2Fragment extends BaseFragment {
    EditText nameEdit, surnameEdit, emailEdit, phoneEdit;
    /**
     * Closes the host activity once the result dialog posts a message back.
     */
    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            activity.finish();
        }
    };
    private View.OnClickListener submitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // When the form is invalid, only the first failing rule in this order is reported to
            // the user.
            if (validateForm()) {
                submitRequest();
            } else if (!InputValidator.isFilled(emailEdit) && !InputValidator.isFilled(phoneEdit))
                showMessage("Telefon, gsm ya da e-posta iletişim türünden en az biri seçilmelidir", MessageDialog.TYPE_INFO);
            else if (!InputValidator.isFilled(phoneEdit))
                showMessage("Lütfen telefon numarasını başında '0' olmadan 10 haneli olarak giriniz.", MessageDialog.TYPE_INFO);
            else if (!InputValidator.isFilled(emailEdit))
                showMessage("Lütfen e-posta adresinizi uygun formatta giriniz. (ornek@ornek.com)", MessageDialog.TYPE_INFO);
            else if (!InputValidator.validate(nameEdit, true))
                showMessage("Ad geçersizdir.", MessageDialog.TYPE_INFO);
            else if (!InputValidator.validate(surnameEdit, true))
                showMessage("Soyad geçersizdir.", MessageDialog.TYPE_INFO);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.bizeulasin_arizabildir2, container, false);

        setupHeader();

        nameEdit = (EditText) mainView.findViewById(R.id.et_ad);
        nameEdit.addTextChangedListener(new EditTextWatcher(nameEdit) {
            @Override
            public void onTextChanged(EditText editText, String text) {
                validateForm();
            }
        });

        surnameEdit = (EditText) mainView.findViewById(R.id.et_soyad);
        surnameEdit.addTextChangedListener(new EditTextWatcher(surnameEdit) {
            @Override
            public void onTextChanged(EditText editText, String text) {
                validateForm();
            }
        });

        phoneEdit = (EditText) mainView.findViewById(R.id.et_telefonNo);
        phoneEdit.addTextChangedListener(new EditTextWatcher(phoneEdit) {
            @Override
            public void onTextChanged(EditText editText, String text) {
                validateForm();
            }
        });

        emailEdit = (EditText) mainView.findViewById(R.id.et_eposta);
        emailEdit.addTextChangedListener(new EditTextWatcher(emailEdit) {
            @Override
            public void onTextChanged(EditText editText, String text) {
                validateForm();
            }
        });

        fillDefaults();

        return mainView;
    }

    private void fillDefaults() {
        final String firstName = MobileOhmApplication.getSession().getFirstName().toLowerCase(new Locale("tr", "TR"));
        final String customerFirstName = activity.capitalize(firstName);
        final String lastName = MobileOhmApplication.getSession().getLastName().toLowerCase(new Locale("tr", "TR"));
        final String customerLastName = activity.capitalize(lastName);
        final String customerPhoneGsm = MobileOhmApplication.getSession().getPhoneNumber();
        // Email is lowercased with the English locale so an "I" never becomes a dotless "ı".
        final String customerEmail = (MobileOhmApplication.getSession().getEmail().toLowerCase(Locale.ENGLISH)); // kucuk harfe cevrildi

        nameEdit.setText(customerFirstName);
        surnameEdit.setText(customerLastName);
        phoneEdit.setText(customerPhoneGsm);
        emailEdit.setText(customerEmail);
        // Enables or disables the accept button for the prefilled values.
        validateForm();
    }

    @Override
    public void setupHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        headerButton.setText(R.string.accept);
        headerButton.setVisibility(View.VISIBLE);
        headerButton.setOnClickListener(submitClickListener);
    }

    public String getName() {
        return nameEdit.getText().toString();
    }

    public String getSurname() {
        return surnameEdit.getText().toString();
    }

    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    public String getEmail() {
        return emailEdit.getText().toString();
    }

    /**
     * Valid needs at least one of email or phone, and each one that is filled must be well formed;
     * name and surname are always required. Also updates the accept button state.
     */
    private boolean validateForm() {
        boolean isValid = true;

        if (InputValidator.isFilled(emailEdit) || InputValidator.isFilled(phoneEdit)) {
            if (InputValidator.isFilled(emailEdit) && !InputValidator.isValidEmail(emailEdit, true, false)) {
                isValid = false;
            }
            if (InputValidator.isFilled(phoneEdit) && !InputValidator.isValidPhoneNumber(phoneEdit, true)) {
                isValid = false;
            }
        } else {
            isValid = false;
        }

        if (!InputValidator.validate(nameEdit, true)) {
            isValid = false;
        }
        if (!InputValidator.validate(surnameEdit, true)) {
            isValid = false;
        }

        if (isValid) {
            headerButton.setEnabled(true);
        } else {
            headerButton.setEnabled(false);
        }

        return isValid;
    }

    private void submitRequest() {
        ServiceTask task = new ServiceTask(activity, responseCallback);
        // The logged-in user's phone number is sent as the partner id, separate from the contact
        // phone typed in the form.
        String partnerId = MobileOhmApplication.getSession().getPhoneNumber();
        // These values come from the arguments set by ArizaBildirimiFragment.openArizaForm.
        int arizaId = getArguments().getInt("arizaId");
        String arizaAciklama = getArguments().getString("arizaAciklama");
        String arizaGsm = getArguments().getString("arizaGsm");
        String name = getName();
        String surname = getSurname();
        String phone = getPhone();
        String email = getEmail();
        task.setRequest(RequestBodies.buildArizaBirakRequest(partnerId, String.valueOf(arizaId), arizaAciklama, name, surname, phone, arizaGsm, email));
        task.setServicePath("/rest/arizaBirak");
        task.setShowLoading(false);
        task.start(0);
    }

    private ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public void onResponse(String json) {

            // A null response shows nothing.
            if (json != null) {
                FaultReportResponse arizaBirak = null;
                try {
                    arizaBirak = gson.fromJson(json,FaultReportResponse.class);
                } catch (Exception e) {
                    // A parse failure shows the error dialog and then, because arizaBirak stays
                    // null, the technical fault message too.
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);

                }
                if (arizaBirak != null) {

                    String text = arizaBirak.result.message;
                    // The server message is shown and the activity finishes after the dialog.
                    showMessage(text, MessageDialog.TYPE_INFO, finishHandler);

                } else {
                    showMessage(activity.getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR);
                }

            }
        }
    };

    public String getExtraInfo() {
        return "";
    }
}

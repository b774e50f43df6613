package com.zenmefen.oim.odemeler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.BillInfoBeans;
import com.zenmefen.oim.models.BillInfoResponseModel;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import unnamed.BillService;
import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.HttpRequest;
import unnamed.NumberValidator;
import unnamed.PermissionHelper;
import unnamed.ResponseListener;
import unnamed.ServiceUrls;

/**
 * Lets the user enter a subscriber phone number and identity number, checks both locally, then
 * looks up that line's bills and opens the unpaid-bill list or shows why it cannot.
 */
public class FaturaPrepaidFragment extends Fragment {

    private static final String TAG = "FaturaPrepaidFragment";
    private EditText phoneEditText;
    private BillInfoBeans billInfoBeans;
    /**
     * Field-held handler so every bill request posts its raw response back to onBillInfoResponse
     * on this fragment.
     */
    private ResponseListener responseHandler = response -> FaturaPrepaidFragment.this.onBillInfoResponse(response);

    public FaturaPrepaidFragment() {
        // Required empty public constructor
    }

    public static FaturaPrepaidFragment newInstance() {
        FaturaPrepaidFragment fragment = new FaturaPrepaidFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fatura_prepaid, container, false);

        phoneEditText = view.findViewById(R.id.et_fatura_odeme_fatura_yok_phone);
        final EditText tcEditText = view.findViewById(R.id.et_fatura_odeme_fatura_yok_tc);

        TextWatcher phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any entered text whose first character is not '5' wipes the whole field and
                // shows a hint, so the field only ever holds numbers starting with 5.
                if (!TextUtils.isEmpty(s)) {
                    if ('5' != s.charAt(0)) {
                        OimAlertDialog.builder().messageRes(R.string.LOGIN_PAGE_phone_number_begins_with_five).show(getActivity());
                        // Clearing the text from inside onTextChanged fires this watcher again
                        // with empty text, which passes the empty check and stops there.
                        phoneEditText.getText().clear();
                    }
                }

                // Reads the field rather than s because the clear above may have just emptied it;
                // ten digits is treated as a complete number, so the keyboard is hidden.
                if (phoneEditText.getText().length() == 10) {
                    hideKeyboard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        };

        phoneEditText.addTextChangedListener(phoneTextWatcher);

        View.OnClickListener onClickListener = view1 -> {
            switch (view1.getId()) {
                case R.id.imgv_fatura_odeme_faturavar_add_user:
                    // Opening the contact picker needs READ_CONTACTS; without it a permission
                    // request is made with code 1 and the picker is not opened.
                    if (PermissionHelper.hasPermission(requireActivity(), Manifest.permission.READ_CONTACTS)) {
                        startActivityForResult(new Intent(getActivity(), ContactActivity.class), 1);
                    } else {
                        PermissionHelper.requestPermission(
                                this,
                                1,
                                Manifest.permission.READ_CONTACTS,
                                getResources().getString(R.string.permission_rationale_contacts));
                    }
                    break;
                case R.id.layout_fatura_odeme_fatura_yok_simdi_ode:
                    onPayNowClicked(tcEditText);
                    break;
            }
        };
        view.findViewById(R.id.imgv_fatura_odeme_faturavar_add_user).setOnClickListener(onClickListener);
        view.findViewById(R.id.layout_fatura_odeme_fatura_yok_simdi_ode).setOnClickListener(onClickListener);

        return view;
    }

    private void hideKeyboard() {
        // Any failure, such as no focused view or a detached activity, is swallowed because hiding
        // the keyboard is only cosmetic.
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {}
    }

    private void onPayNowClicked(EditText tcEditText) {
        String phone = phoneEditText.getText().toString();
        String tcNo = tcEditText.getText().toString();

        // Two separate checks, first the number format and then whether it belongs to the
        // operator, both give the same message and clear the phone field.
        if (!NumberValidator.isGsm(phone)) {
            String error = ErrorMessageResolver.getMessage(getContext(), R.string.Error_Fatura_Ode_Farkli_Operator, "2343");
            OimAlertDialog.builder().message(error).show(getActivity());
            phoneEditText.setText("");
            return;
        }

        if (!NumberValidator.isSameOperator(phone)) {
            String error = ErrorMessageResolver.getMessage(getContext(), R.string.Error_Fatura_Ode_Farkli_Operator, "2343");
            OimAlertDialog.builder().message(error).show(getActivity());
            phoneEditText.setText("");
            return;
        }

        // The identity number must be exactly 11 characters and also pass isValidIdentityNumber;
        // on failure only the identity field is cleared.
        boolean validTc = tcNo.length() == 11 && ErrorMessageResolver.isValidId(tcNo);
        if (!validTc) {
            String error = ErrorMessageResolver.getMessage(getContext(), R.string.Error_Fatura_Ode_TC_Numarasi, "3904");
            OimAlertDialog.builder().message(error).show(getActivity());
            tcEditText.setText("");
            return;
        }

        // The identity field is cleared once every check passes; tcNo already holds the value for
        // the requests below.
        tcEditText.setText("");

        // The bill list is fetched by startBillRequest only after this loader reports success; an
        // error message or failure from the loader ends the flow with an alert.
        BillService.queryBills(requireActivity(), phone, tcNo, new BillService.Callback() {
            @Override
            public void onSuccess(Object data) {
                onBillInfo((BillInfoResponseModel.BillInfo) data);
            }

            @Override
            public void onMessage(String message) {
                // Empty
            }

            public void onBillInfo(BillInfoResponseModel.BillInfo billInfo) {
                startBillRequest(phone, tcNo);
            }

            @Override
            public void onError(String errorMessage) {
                OimAlertDialog.builder().message(errorMessage).show(getActivity());
            }

            @Override
            public void onFailure(Exception exception) {
                showGenericError();
            }
        });
    }

    private void startBillRequest(String phone, String tcNo) {
        String userToken = User.getInstance().getUserToken();
        HttpRequest billRequestTask = new HttpRequest(getActivity(), responseHandler);
        // The phone number goes straight into the URL path between the base path and the suffix,
        // so it must already be a valid number from the checks above.
        billRequestTask.setUrl(ServiceUrls.BASE_URL + ServiceUrls.BILL_INFO_PATH + phone + ServiceUrls.BILL_INFO_SUFFIX);
        billRequestTask.setBody(ServiceUrls.buildBillInfoBody(getActivity(), phone, tcNo, userToken));
        billRequestTask.setMethod(HttpRequest.Method.GET);
        billRequestTask.setCancelable(true);
        billRequestTask.start();
    }

    private void onBillInfoResponse(String result) {
        try {
            billInfoBeans = new BillInfoBeans(result);

            String errorMessageString = billInfoBeans.getErrorMessage();
            String errorCode = billInfoBeans.getErrorCode();

            // Error code "9999" means success; any other code shows the server's own error message
            // as it is.
            if (errorCode.equals("9999")) { // ok
                if (hasUnpaidBills()) {
                    ArrayList<BillInfoBean> unpaidBills = new ArrayList<>();
                    for (BillInfoBean bean : billInfoBeans.getBillInfoBeans()) {
                        if (bean.getPaymentStatus().equals("0")) {
                            unpaidBills.add(bean);
                        }
                    }
                    Intent intent = new Intent(getActivity(), FaturalarActivity.class);
                    intent.putParcelableArrayListExtra(FaturalarActivity.EXTRA_UNPAID_BILLS, unpaidBills);
                    // The phone is read again from the field when the response arrives, so it
                    // reflects the field at that moment.
                    intent.putExtra(FaturalarActivity.EXTRA_PHONE, phoneEditText.getText().toString());
                    startActivity(intent);
                } else {
                    String message = ErrorMessageResolver.getMessage(getActivity(), R.string.Error_NoFatura, "2258");
                    OimAlertDialog.builder().message(message).cancelable(false).show(getActivity());
                }
            } else {
                OimAlertDialog.builder().message(errorMessageString).show(getActivity());
            }

        } catch (Exception e) {
            showGenericError();
        }
    }

    private boolean hasUnpaidBills() {
        // A bill counts as unpaid when its payment status is the string "0"; the first one found
        // is enough to open the list.
        for (BillInfoBean bean : billInfoBeans.getBillInfoBeans()) {
            if (bean.getPaymentStatus().equals("0")) {
                return true;
            }
        }
        return false;
    }

    private void showGenericError() {
        String errorMessage = ErrorMessageResolver.getMessage(getActivity(), R.string.AlertDialog_Hata_Message, "2225");
        OimAlertDialog.builder().message(errorMessage).show(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the code used in the contacts permission request.
        if (requestCode == 1 &&
                resultCode == Activity.RESULT_OK) {
            try {
                // A missing intent or extra throws here and is only logged, leaving the phone
                // field unchanged.
                String selectedPhoneNumber = data.getStringExtra("RESULT_PHONE");
                phoneEditText.setText(selectedPhoneNumber);
            } catch (Exception e) {
                ErrorLogger.logException(TAG, "error on onActivityResult", e);
            }
        }
    }
}

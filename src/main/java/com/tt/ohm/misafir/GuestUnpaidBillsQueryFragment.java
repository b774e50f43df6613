package com.tt.ohm.misafir;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.models.BillInfo;
import com.tt.ohm.models.DebtFileInfo;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillTypeHelper;
import unnamed.BillViewModel;
import unnamed.BillViewModelFactory;
import unnamed.DialogType;
import unnamed.FileNames;
import unnamed.FocusHelper;
import unnamed.ListUtils;
import unnamed.ObserverWrapper;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ServiceRequest;

/**
 * Guest screen that queries unpaid and legal-follow-up bills by TCKN and captcha, then opens
 * GuestBillListFragment with the results.
 */
public class GuestUnpaidBillsQueryFragment extends BaseMisafirFragment {

    private final static String UNPAID_BILL_KEY = "unpaid_bill";
    private final static String NAME_OF_BILL_KEY = "name_of_bill";
    private final static String NAME_OF_LEGAL_BILL_KEY = "name_of_legal_bill";
    private final static String CAPTCHA_KEY = "captcha";
    private final static String LEGAL_FOLLOW_UP_KEY = "legal_follow_up";
    private final static String LEGAL_FOLLOW_UP_BILLS_KEY = "legal_follow_up_bills";

    private EditTextWithDeleteButton tcknInput;
    private EditTextWithDeleteButton captchaInput;
    private ImageView captchaImage;
    private ImageView refreshCaptchaButton;
    private List<BillInfo> unpaidBills;
    private List<DebtFileInfo> legalBills;
    private String tckn;
    private String captchaCode;
    private BillTypeHelper billTypeHelper;
    /**
     * These flags record that a bill response arrived since the last reset; the captcha observer
     * uses them to tell a stale captcha after a finished query from a real captcha error.
     */
    private boolean unpaidLoaded = false;
    private boolean legalLoaded = false;
    /**
     * Set once the bill list has been opened for the current query, so it is not opened twice.
     */
    private boolean billListOpened = false;
    private BillViewModel billViewModel;

    public GuestUnpaidBillsQueryFragment() {
    }

    public static GuestUnpaidBillsQueryFragment newInstance() {
        Bundle args = new Bundle();
        GuestUnpaidBillsQueryFragment fragment = new GuestUnpaidBillsQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_unpaid_bills_query, container, false);
        billViewModel = new ViewModelProvider(this).get(BillViewModel.class);
        billViewModel.init(new BillViewModelFactory(getContext()));
        // The captcha must be entered again for each new view, so any remembered captcha from an
        // earlier screen is dropped here.
        activity.captchaRemembered = false;

        rootView.findViewById(R.id.btn_pay).setOnClickListener(payClickListener);

        tcknInput = rootView.findViewById(R.id.et_tckn);
        if (!TextUtils.isEmpty(tckn)) {
            tcknInput.setText(tckn);
        }

        View captchaLayout = rootView.findViewById(R.id.layout_captcha);
        captchaLayout.setVisibility(View.VISIBLE);
        captchaImage = captchaLayout.findViewById(R.id.imageViewCaptcha);
        captchaInput = captchaLayout.findViewById(R.id.text_view_uye_captcha_giris);
        refreshCaptchaButton = captchaLayout.findViewById(R.id.btn_refresh_captcha);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only a non-null list counts as loaded. When a bill type is set, the list is narrowed to
        // that type and the screen opens at once, without waiting for legal bills.
        billViewModel.getUnpaidBills().observe(getViewLifecycleOwner(), billInfos -> {
            if (billInfos != null) {
                unpaidLoaded = true;
                GuestUnpaidBillsQueryFragment.this.unpaidBills = billInfos;
                String billType = billTypeHelper.getBillType();
                // An empty billType means no filter. In that case this observer neither opens the
                // list nor calls showBillsOrMessage; the legal-bills observer does that.
                if (GuestUnpaidBillsQueryFragment.this.unpaidBills != null && !GuestUnpaidBillsQueryFragment.this.unpaidBills.isEmpty() && !billType.isEmpty()) {
                    List<BillInfo> filteredBills = new ArrayList<>();
                    for (BillInfo bill: unpaidBills) {
                        if (bill.getType().equals(billType)) {
                            filteredBills.add(bill);
                        }
                    }
                    GuestUnpaidBillsQueryFragment.this.unpaidBills = filteredBills;
                    openBillList();
                }
            }
        });

        // The legal-bills response decides between the list screen and the no-bills message, using
        // whatever unpaidBills holds at that moment.
        billViewModel.getLegalBills().observe(getViewLifecycleOwner(), debtFileInfos -> {
            if (debtFileInfos != null) {
                legalLoaded = true;
                this.legalBills = debtFileInfos;
                if (!billListOpened) {
                    showBillsOrMessage();
                } else {
                    billViewModel.refresh();
                }
            }
        });

        billViewModel.getProgressState().observe(getViewLifecycleOwner(), isProgressVisible -> setProgressVisible(isProgressVisible, true));

        billViewModel.getCaptchaLiveData().observe(getViewLifecycleOwner(), new ObserverWrapper<>(error -> {
            // If a query has already returned, the captcha has been used up, so a fresh one is
            // fetched silently. Otherwise the error is shown with a retry that reloads the
            // captcha.
            if (legalLoaded || unpaidLoaded) {
                unpaidLoaded = legalLoaded = false;
                loadCaptcha();
                return;
            }
                showDialog(error, DialogType.RETRY, captchaHandler);
        }));
        // billTypeHelper is set in onCreate, so it is ready here before the observers use it.
        billTypeHelper.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView, because the unpaid-bills observer reads it
        // every time the view is rebuilt.
        billTypeHelper = BillTypeHelper.getInstance(requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && tcknInput != null) {
            tcknInput.requestFocus();

            showKeyboard(tcknInput);
        }
    }

    @Override
    public void onResume() {
        // A new captcha is fetched every time the fragment resumes, including after coming back
        // from the bill list.
        loadCaptcha();
        super.onResume();
    }

    /**
     * This handler is used as the retry action of the captcha error dialog.
     */
    private Handler captchaHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            loadCaptcha();
        }
    };

    @Override
    public void updateTitle() {
        headerTitle = getResources().getString(R.string.faturaodeme);
        if (titleView != null) {
            titleView.setText(headerTitle);
        }
    }

    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The values are kept in fields because openBillList passes them on to the bill list
            // screen.
            tckn = tcknInput.getText().trim();
            captchaCode = captchaInput.getText().trim();
            billListOpened = false;
            billViewModel.requestBills(tckn, captchaCode);
        }
    };

    private ResponseCallback captchaCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseStringCaptcha) {
            // The response text is only checked for being non-empty. The image itself is read from
            // the captcha file in the app's files directory.
            if(!TextUtils.isEmpty(responseStringCaptcha)){
                String path = activity.getFilesDir() + "/" + FileNames.CAPTCHA_FILE_NAME;
                Bitmap bitmapCaptcha = BitmapFactory.decodeFile(path);

                captchaImage.setImageBitmap(bitmapCaptcha);
                captchaInput.setText("");
                // The refresh listener is attached only after the first successful load, so the
                // button does nothing until then.
                refreshCaptchaButton.setOnClickListener(view -> loadCaptcha());
            }
        }
    };

    private void loadCaptcha(){
        // The old entry is cleared before the request, so text typed for a previous image is never
        // sent with a new one.
        captchaInput.setText("");
        ServiceRequest serviceRequest = new ServiceRequest(activity, captchaCallback);
        serviceRequest.setParams(RequestParams.createParams());
        serviceRequest.setUrl("/rest/generateNativeCaptcha");
        serviceRequest.setShowProgress(true);
        serviceRequest.execute(3);
    }

    private void showBillsOrMessage() {
        // The flags are reset before branching, so the next captcha event is treated as an error
        // unless another bill response comes in first.
        unpaidLoaded = legalLoaded = false;
        if (ListUtils.isEmpty(unpaidBills) && ListUtils.isEmpty(legalBills)) {
            loadCaptcha();
            showMessage(appContext.getString(R.string.odenmemisfaturatcmisafir));
        } else {
            billViewModel.refresh();
            openBillList();
        }
    }

    private void openBillList() {
        Fragment fragment = new GuestBillListFragment();
        Bundle bundle = new Bundle();
        // If both lists are present, the header set for unpaid bills below replaces this legal
        // header.
        if (!ListUtils.isEmpty(legalBills)) {
            bundle.putString("MenuHeaderName", appContext.getString(R.string.yasaltakip));
            // The casts assume the lists are ArrayLists of Parcelable items; any other List type
            // fails with a ClassCastException.
            bundle.putParcelableArrayList(LEGAL_FOLLOW_UP_BILLS_KEY, (ArrayList<? extends Parcelable>) legalBills);
            bundle.putString(NAME_OF_LEGAL_BILL_KEY, billViewModel.getLegalBillName());
            bundle.putBoolean(LEGAL_FOLLOW_UP_KEY, true);
        }

        if (!ListUtils.isEmpty(unpaidBills)) {
            bundle.putString("MenuHeaderName", getString(R.string.faturalistesi));
            bundle.putString(NAME_OF_BILL_KEY, billViewModel.getBillName());
            bundle.putParcelableArrayList(UNPAID_BILL_KEY, (ArrayList<? extends Parcelable>) unpaidBills);
        }
        bundle.putString("tckn-guest", tckn);
        bundle.putString(CAPTCHA_KEY, captchaCode);
        // Only tckn is cleared; captchaCode keeps its value until the next pay click.
        tckn = "";
        billListOpened = true;
        fragment.setArguments(bundle);
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack("guest-bill-list")
                .commit();
        clearInputFocus();
    }

    private void clearInputFocus() {
        // The edit text that has focus (captcha, otherwise TCKN) is handed to FocusHelper before
        // both lose focus.
        FocusHelper.clearFocus(captchaInput.getEditText().hasFocus() ? captchaInput.getEditText() : tcknInput.getEditText());
        if (captchaInput.getEditText() != null && tcknInput.getEditText() != null) {
            tcknInput.getEditText().clearFocus();
            captchaInput.getEditText().clearFocus();
        }
    }
}

package com.zenmefen.oim.more.aveaservisleri;

import android.content.Intent;
import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.models.HediyeInternetPaketleri;
import com.zenmefen.oim.models.HediyePaket;
import com.zenmefen.oim.models.User;
import com.viewpagerindicator.CirclePageIndicator;
import com.obvevex.AveaOIM.R;

import java.util.List;

import org.json.JSONObject;

import unnamed.CommonUtils;
import unnamed.DialogHelper;
import unnamed.EventTracker;
import unnamed.GlobalState;
import unnamed.HttpRequest;
import unnamed.PermissionHelper;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

/**
 * Screen for requesting a gift internet package for another number. It loads the package list,
 * pages it three titles per page and confirms the chosen title before sending the request.
 */
public class HediyeInternetAktifTalepEtFragment extends BaseFragment {

    public View rootView = null;
    public EditText numberInput = null;
    public FrameLayout submitLayout = null;
    public LinearLayout talepetLayout = null;

    public ImageButton addUserButton;

    public ProgressBar progressBar;
    public TextView infoText;
    public ViewPager packageViewPager;
    public CirclePageIndicator packageIndicator;

    public List<HediyePaket> packages;

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.layout_more_hediye_internet_talep_et:
                    // numara doğruluğunu kontrol et.
                    if (numberInput.getText().toString().length() != 10) {
                        DialogHelper.showError(getActivity(), CommonUtils.getText(getActivity(), R.string.Error_Avea_Ici_No_Numara, "2379"));
                    }
                    else {
                        checkSelectionAndConfirm();
                    }
                    break;
                case R.id.imgv_hediye_internet_talepet_add_user:
                    if (PermissionHelper.hasPermission(requireActivity(), Manifest.permission.READ_CONTACTS)) {
                        pickContact();
                    }
                    else {
                        PermissionHelper.requestPermission(HediyeInternetAktifTalepEtFragment.this, 1, Manifest.permission.READ_CONTACTS, getResources().getString(R.string.permission_rationale_contacts));
                    }
                    break;
            }
        }
    };

    public ResponseCallback packagesCallback = new ResponseCallback() {

        @Override
        public void onResponse(final String aData) {
            progressBar.setVisibility(View.GONE);
            try {
                final HediyeInternetPaketleri hediyeInternetPaketleri = gson.fromJson(aData,
                    HediyeInternetPaketleri.class);
                // Code "9999" means success. Codes "7777" and "7788" are routed to session
                // handling. Any other code leaves the progress bar hidden and the form invisible.
                if (hediyeInternetPaketleri.getErrorCode().equals("9999")) {
                    progressBar.setVisibility(View.GONE);

                    talepetLayout.setVisibility(View.VISIBLE);

                    bindPackages(hediyeInternetPaketleri);
                }
                else if (hediyeInternetPaketleri.getErrorCode().equals("7777") || hediyeInternetPaketleri.getErrorCode().equals("7788")) {
                    final String message = hediyeInternetPaketleri.getErrorMessage();
                    getBaseActivity().handleErrorMessage(message);
                }
            }
            catch (final Exception ex) {

            }
        }
    };

    /**
     * Runs when the user confirms the dialog. The target number is part of the URL path, and the
     * account's own msisdn and token go in the parameters.
     */
    public Handler confirmHandler = new Handler() {

        @Override
        public void handleMessage(final android.os.Message msg) {
            final String msisdn = User.getInstance().getCustomerBean().getMsisdn();
            final String token = User.getInstance().getUserToken();

            final HttpRequest request = new HttpRequest(requireActivity(), submitCallback);
            request.setUrl(RequestParams.baseUrl + RequestParams.servicePath + numberInput.getText().toString() + RequestParams.giftRequestPath);

            // The title is sent with its spaces removed. The lookup by title in
            // findSelectedPackage uses the unmodified value.
            final String cleanSelection = GlobalState.selectedPackage.replace(" ", "");
            request.setParams(RequestParams.giftRequestParams(requireActivity(), msisdn, token, numberInput.getText().toString(), cleanSelection));
            request.setMethod(HttpRequest.Method.GET);
            request.setShowProgress(true);
            request.execute();

            EventTracker.getInstance().track("pf122t");
        }


    };

    public ResponseCallback submitCallback = new ResponseCallback() {

        @Override
        public void onResponse(final String aData) {
            // The response may arrive after the fragment is detached. Skipping it there avoids
            // calls that need an attached activity.
            if (isAdded()) {
                handleSubmitResponse(aData);
            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.more_hediye_internet_aktif_talep_et, container, false);

        talepetLayout = rootView.findViewById(R.id.layout_hediye_internet_talepet);

        numberInput = (EditText) rootView.findViewById(R.id.et_more_hediye_internet_talep_et_numara);
        numberInput.addTextChangedListener(phoneTextWatcher);
        submitLayout = (FrameLayout) rootView.findViewById(R.id.layout_more_hediye_internet_talep_et);
        submitLayout.setOnClickListener(clickListener);

        addUserButton = (ImageButton) rootView.findViewById(R.id.imgv_hediye_internet_talepet_add_user);
        addUserButton.setOnClickListener(clickListener);

        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_hediye_internet);

        infoText = (TextView) rootView.findViewById(R.id.tv_more_hediye_internet_talepet_info);
        infoText.setText(CommonUtils.getText(getActivity(), R.string.avea_servisleri_hediye_internet_talep_et_numara_text, "3020"));

        loadPackages();
        return rootView;
    }

    public final void clearNumberInput() {
        numberInput.getText().clear();
    }

    public final void loadPackages() {
        progressBar.setVisibility(View.VISIBLE);
        talepetLayout.setVisibility(View.GONE);

        final HttpRequest request = new HttpRequest(getActivity(), packagesCallback);
        final String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        final String token = User.getInstance().getUserToken();

        request.setUrl(RequestParams.baseUrl + RequestParams.servicePath + msisdn + RequestParams.giftPackagesPath);
        request.setParams(RequestParams.giftPackagesParams(getActivity(), msisdn, token));
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(false);
        request.execute();
    }

    /**
     * Matches by exact title. It returns null if no title equals the stored selection, or if
     * GlobalState.selectedPackage is null.
     */
    public final HediyePaket findSelectedPackage() {
        for (HediyePaket pkg : packages) {
            if (GlobalState.selectedPackage.equals(pkg.getTitle())) {
                return pkg;
            }
        }
        return null;
    }

    public final void checkSelectionAndConfirm() {
        if (GlobalState.selectedPackage == null) {
            DialogHelper.showError(getActivity(), "Lütfen miktar seçimi yapınız.");
        }
        else {
            showConfirmDialog();
        }
    }

    public final void showConfirmDialog() {
        // findSelectedPackage() is dereferenced directly here. This relies on
        // checkSelectionAndConfirm having ensured a non-null selection that is present in
        // packages.
        final String message = String.format(CommonUtils.getText(getActivity(), R.string.HEDIYEINTERNET_talepet_msg, "2324"),
            numberInput.getText().toString(), findSelectedPackage().getTitle());

        final String confirm = getString(R.string.Onayla);
        final String cancel = getString(R.string.Iptal);

        DialogHelper.showConfirm(getActivity(), null, message, true, confirm, cancel, confirmHandler, null);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 1 is shared with the contacts permission request below and the picker
        // started in pickContact.
        if (requestCode == 1 && resultCode == FragmentActivity.RESULT_OK) {
            try {
                final String selectedNumber = data.getStringExtra("RESULT_PHONE");
                numberInput.setText(selectedNumber);
            }
            catch (final Exception e1) {

            }
        }
    }

    public final void pickContact() {
        final Intent intent = new Intent(requireActivity(), ContactActivity.class);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == 1) {
            if (PermissionHelper.isPermissionGranted(getActivity(), 1, requestCode, permissions, grantResults)) {
                pickContact();
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void bindPackages(final HediyeInternetPaketleri hediyeInternetPaketleri) {
        packages = hediyeInternetPaketleri.getResult();
        final String[] packageTitles = new String[packages.size()];
        for (int i = 0; i < packages.size(); i++) {
            packageTitles[i] = packages.get(i).getTitle();
        }
        // Clears any previous choice so that confirmation needs a selection from the freshly
        // loaded list.
        GlobalState.selectedPackage = null;

        packageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.cpi_lira_yukleme_talep_et);
        packageViewPager = (ViewPager) rootView.findViewById(R.id.vp_lira_yukle_talep_et);
        packageViewPager.setAdapter(new PackagePagerAdapter(getChildFragmentManager(), packageTitles));
        packageIndicator.setViewPager(packageViewPager);
    }


    public final void handleSubmitResponse(final String aData) {
        try {
            final JSONObject topLevelObject = new JSONObject(aData);
            final String errorCode = topLevelObject.getString("errorCode").toString();
            final String message = topLevelObject.getString("errorMessage").toString();

            if (errorCode.equals("9999")) {
                clearNumberInput();
                // Result "true" shows a fixed acknowledgement. Any other result shows the server's
                // errorMessage. The input is cleared in both cases.
                if (topLevelObject.getString("result").toString().equals("true")) {
                    AveaOIMApplication.getInstance().setRefreshNeeded(true);
                    final String genericMessage = "Hediye İnternet talebiniz alınmıştır, işlem sonucunuz  sms ile iletilecektir.";
                    DialogHelper.showDialog(getActivity(), null, genericMessage, false, null, null);
                }
                else {
                    DialogHelper.showDialog(getActivity(), null, message, false, null, null);
                }
            }
            else if (errorCode.equals("7777") || errorCode.equals("7788")) {
                getBaseActivity().handleErrorMessage(message);
            }
            else {
                DialogHelper.showError(getActivity(), message);
            }
        }
        catch (final Exception ex) {
            getBaseActivity().showGeneralError();
        }
    }

    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            // Hides the keyboard once the input reaches exactly 10 characters, the same length the
            // submit check requires.
            if (numberInput.getText().length() == 10) {
                getBaseActivity().hideKeyboard();
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    };

    public class PackagePagerAdapter extends FragmentStatePagerAdapter {

        public String[] packageNames;

        public PackagePagerAdapter(final FragmentManager fm, final String[] packageNames) {
            super(fm);
            this.packageNames = packageNames;
        }

        @Override
        public int getCount() {
            // This always adds one page. For example, 7 titles give 7/3+1 = 3 pages, while 6
            // titles give 3 pages and the last one is empty. Zero titles still give one empty
            // page.
            return (packageNames.length / 3) + 1;
        }

        @Override
        public Fragment getItem(final int position) {
            final Fragment fragment = new HediyeInternetMiktarFragment();

            final Bundle bundle = new Bundle();
            bundle.putStringArray("paketler", packageNames);
            bundle.putInt("pos", position);
            fragment.setArguments(bundle);

            return fragment;
        }
    }
}

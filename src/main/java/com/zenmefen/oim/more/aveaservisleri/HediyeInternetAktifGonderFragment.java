package com.zenmefen.oim.more.aveaservisleri;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import unnamed.Analytics;
import unnamed.DialogHelper;
import unnamed.HttpRequest;
import unnamed.PermissionHelper;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.GlobalState;
import unnamed.ErrorMessageResolver;

public class HediyeInternetAktifGonderFragment extends BaseFragment {

    public View rootView = null;
    public EditText numberField = null;
    public FrameLayout sendLayout = null;

    public ProgressBar progressBar;
    public LinearLayout contentLayout;

    public ViewPager viewPager;
    public CirclePageIndicator pageIndicator;
    public List<HediyePaket> packets;
    public ImageButton addUserButton;
    public TextView infoText;

    public ResponseCallback sendCallback = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            // Responses can arrive after the fragment is detached, when views and getBaseActivity
            // would no longer be usable.
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            try {
                HediyeInternetPaketleri hediyeInternetPaketleri = gson.fromJson(response, HediyeInternetPaketleri.class);
                // "9999" is the success code and "7777" a session error; any other code shows the
                // server's message, while a parse failure leaves the spinner hidden and the
                // content still gone with no message.
                if (hediyeInternetPaketleri.getErrorCode().equals("9999")) {
                    progressBar.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    showPackets(hediyeInternetPaketleri);
                } else if(hediyeInternetPaketleri.getErrorCode().equals("7777")) {
                    String error = hediyeInternetPaketleri.getErrorMessage();
                    getBaseActivity().handleErrorMessage(error);
                } else {
                    DialogHelper.showMessage(getActivity(), hediyeInternetPaketleri.getErrorMessage());
                }
            } catch (Exception e) {
                // do nothing.
            }
        }
    };


    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.imgv_hediye_internet_gonder_add_user) {
                if (PermissionHelper.hasPermission(requireActivity(), Manifest.permission.READ_CONTACTS)) {
                    openContactPicker();
                } else {
                    PermissionHelper.requestPermission(HediyeInternetAktifGonderFragment.this, 1, Manifest.permission.READ_CONTACTS,
                            getResources().getString(R.string.permission_rationale_contacts));
                }
            } else if (id == R.id.layout_more_hediye_internet_gonder) {
                // Only the length is checked, so any 10 characters pass here; validation of
                // content is left to the server.
                if (numberField.getText().toString().length() != 10) {
                    String warning = ErrorMessageResolver
                            .resolve(getActivity(),
                                    R.string.Error_Avea_Ici_No_Numara,
                                    "2379");
                    DialogHelper.showMessage(getActivity(), warning);
                } else {
                    confirmSelection();
                }
            }
        }
    };

    /**
     * Runs when the confirm dialog's positive button is pressed; it reads the number field at that
     * moment, so edits made while the dialog is open would be what gets sent.
     */
    public Handler confirmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msisdn = User.getInstance().getCustomerBean().getMsisdn();
            String token = User.getInstance().getUserToken();
            HttpRequest request = new HttpRequest(getActivity(), packetsCallback);
            request.setUrl(RequestParams.BASE_URL + RequestParams.SERVICE_PATH + msisdn + RequestParams.SEND_GIFT_ENDPOINT);
            // Spaces are stripped from the selected title to form the package id, e.g. "1 GB" is
            // sent as "1GB"; the title must already be set, since confirmSelection blocks the null
            // case.
            String package_id = GlobalState.selectedPackage.replace(" ", "");
            request.setParams(RequestParams.buildSendParams(requireActivity(), msisdn, token,  numberField.getText().toString(), package_id));
            request.setMethod(HttpRequest.Method.GET);
            request.setProgressEnabled(true);
            request.execute(new Integer[0]);
            Analytics.getInstance().track("1wguwr");
        }
    };

    public ResponseCallback packetsCallback = new ResponseCallback() {
        @Override
        public void onResponse(String result) {
            // Same guard as the packet callback; handleSendResult touches the activity and
            // dialogs.
            if (!isAdded()) return;
            handleSendResult(result);
        }
    };

    public TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Hides the keyboard once the tenth character is typed, matching the length the send
            // button requires.
            if (numberField.getText().length() == 10) {
                getBaseActivity().hideKeyboard();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    public final void openContactPicker() {
        startActivityForResult(new Intent(requireActivity(), ContactActivity.class), 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.more_hediye_internet_aktif_gonder, container, false);

        contentLayout = rootView.findViewById(R.id.layout_hediye_internet_gonder);

        numberField = rootView.findViewById(R.id.et_more_hediye_internet_gonder_numara);
        numberField.addTextChangedListener(numberWatcher);

        sendLayout = rootView.findViewById(R.id.layout_more_hediye_internet_gonder);
        sendLayout.setOnClickListener(clickListener);

        addUserButton = rootView.findViewById(R.id.imgv_hediye_internet_gonder_add_user);
        addUserButton.setOnClickListener(clickListener);

        progressBar = rootView.findViewById(R.id.pb_hediye_internet);
        infoText = rootView.findViewById(R.id.tv_more_hediye_internet_gonder_info);
        infoText.setText(ErrorMessageResolver.resolve(getActivity(), R.string.avea_servisleri_hediye_internet_gonder_numara_text, "3021"));

        loadPackets();
        return rootView;
    }

    public final void clearNumber() {
        numberField.getText().clear();
    }

    public final void loadPackets() {
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        // The packets request's response goes to sendCallback and the send request's to
        // packetsCallback; the names are swapped relative to their use.
        HttpRequest request = new HttpRequest(getActivity(), sendCallback);
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();
        request.setUrl(RequestParams.BASE_URL + RequestParams.SERVICE_PATH + msisdn + RequestParams.PACKETS_ENDPOINT);
        request.setParams(RequestParams.buildPacketsParams(getActivity(), msisdn, token));
        request.setMethod(HttpRequest.Method.GET);
        request.setProgressEnabled(false);
        request.execute(new Integer[0]);
    }

    /**
     * Returns null if packets is loaded but has no title equal to the selection; it throws if
     * packets was never loaded.
     */
    public final HediyePaket findSelectedPacket() {
        for (HediyePaket paket : packets) {
            if (GlobalState.selectedPackage.equals(paket.getTitle())) {
                return paket;
            }
        }
        return null;
    }

    public final void confirmSelection() {
        if (GlobalState.selectedPackage == null) {
            DialogHelper.showMessage(getActivity(), "L\u00fctfen miktar se\u00e7imi yap\u0131n\u0131z.");
        } else {
            showConfirmDialog();
        }
    }

    public final void showConfirmDialog() {
        String warning  = ErrorMessageResolver.resolve(getActivity(),
                R.string.HEDIYEINTERNET_gonder_msg,
                "2315");
        // findSelectedPacket is called twice and returns null when no loaded packet matches the
        // stored title, which would throw here; the format string must take the number, price and
        // title in that order.
        warning = String.format(warning,
                numberField.getText().toString(),
                findSelectedPacket().getPrice(),
                findSelectedPacket().getTitle());
        String confirm_button = getString(R.string.Onayla);
        String cancel_button = getString(R.string.Iptal);
        DialogHelper.showConfirmDialog(getActivity(), null, warning, true, confirm_button, cancel_button, confirmHandler, null);
    }

    public final void handleSendResult(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String errorcode = jsonResponse.getString("errorCode").toString();
            String errormsg = jsonResponse.getString("errorMessage").toString();
            // On "9999" the number is cleared whether or not the request succeeded; "result"
            // decides between the fixed confirmation text and the server's message.
            if (errorcode.equals("9999")) {
                clearNumber();
                if (jsonResponse.getString("result").toString().equals("true")) {
                    // Marks application data as stale so other screens reload after a successful
                    // gift.
                    AveaOIMApplication.getInstance().setRefreshNeeded(true);
                    String fullString = "Hediye \u0130nternet talebiniz al\u0131nm\u0131\u015ft\u0131r, i\u015flem sonucunuz " +
                                        " sms ile iletilecektir.";
                    DialogHelper.showDialog(getActivity(), null, fullString, false, null, null);
                } else {
                    String fullString = errormsg;
                    DialogHelper.showDialog(getActivity(), null, fullString, false, null, null);
                }
            } else if (errorcode.equals("7777") || errorcode.equals("7788")) {
                getBaseActivity().handleErrorMessage(errormsg);
            } else {
                DialogHelper.showMessage(getActivity(), errormsg);
            }
        } catch (Exception e) {
            // Any JSON error, including a missing errorCode, errorMessage or result key, ends
            // here.
            getBaseActivity().showGeneralError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one used by openContactPicker; the picked number is read from
        // the "RESULT_PHONE" extra, and a null intent is swallowed by the catch.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                String phoneNo = data.getStringExtra("RESULT_PHONE");
                numberField.setText(phoneNo);
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 is assumed to be what PermissionHelper uses for the contacts request; on
            // grant the picker opens straight away, on denial nothing happens.
            case 1:
                if (PermissionHelper.isPermissionGranted(getActivity(), 1, requestCode, permissions, grantResults)) {
                    openContactPicker();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void showPackets(HediyeInternetPaketleri hediyeInternetPaketleri) {
        packets = hediyeInternetPaketleri.getResult();

        String paketler[] = new String[packets.size()];
        for(int i=0; i< packets.size(); i++) {
            paketler[i] = packets.get(i).getTitle();
        }

        // The selection is cleared whenever packets are (re)loaded, so a title picked against an
        // earlier list cannot be confirmed against the new one.
        GlobalState.selectedPackage = null;
        pageIndicator = rootView.findViewById(R.id.cpi_lira_yukleme_gonder);
        viewPager = rootView.findViewById(R.id.vp_lira_yukle_gonder);
        viewPager.setAdapter(new MiktarPagerAdapter(getChildFragmentManager(), paketler));
        pageIndicator.setViewPager(viewPager);
    }

    public class MiktarPagerAdapter extends FragmentStatePagerAdapter {
        public String[] packetTitles;

        public MiktarPagerAdapter(FragmentManager fm, String[] paketler) {
            super(fm);
            packetTitles = paketler;
        }

        // page count: three packets per page
        @Override
        public int getCount() {
            // Integer division plus one gives one page per started group of three, e.g. 7 titles
            // give 3 pages, but an exact multiple also gets an extra page, e.g. 6 titles give 3
            // pages and 0 titles give 1.
            return packetTitles.length / 3 + 1;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new HediyeInternetMiktarFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArray("paketler", packetTitles);
            bundle.putInt("pos", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}

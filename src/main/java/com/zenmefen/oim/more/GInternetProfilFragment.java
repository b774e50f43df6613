package com.zenmefen.oim.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.ThemeManager;
import com.zenmefen.oim.models.Allprofile;
import com.zenmefen.oim.models.GInternetProfil;
import com.zenmefen.oim.models.ProfileHistory;
import com.zenmefen.oim.models.SubProfile;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import org.json.JSONObject;

import unnamed.RequestParams;
import unnamed.Logger;
import unnamed.HttpRequest;
import unnamed.ResponseCallback;
import unnamed.TextProvider;
import unnamed.DialogHelper;

/**
 * Lets the user view and change the Güvenli İnternet profile for the signed-in number. The server
 * reports profiles by code: 1 is the no-service box, 2 the child box and 3 the family box. Family
 * sub-profiles are 5 (chat), 6 (social) and 4 (game).
 */
public class GInternetProfilFragment extends BaseFragment {

    public String profileCode = "";
    public String selectedSubProfileCodes = "";
    public LinearLayout familyLayout;
    public ScrollView scrollView;
    public TextView currentProfileText;
    public TextView lastProfileDateText;
    public CheckBox noServiceCheckBox;
    public CheckBox familyCheckBox;
    public CheckBox chatCheckBox;
    public CheckBox socialCheckBox;
    public CheckBox gameCheckBox;
    public CheckBox childCheckBox;
    public CheckBox regulationCheckBox;
    public TextView safeInternetDescription;
    public TextView familyDescription;
    public TextView childDescription;
    public GInternetProfil gInternetProfil;
    /**
     * Set by applyProfileState and never cleared, so a refresh after a save does not reset it.
     */
    public boolean hasSelectedProfile = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ayarlar_ginternet_profil, container,
                false);
        bindViews(root);
        requestProfileStatus();
        return root;
    }

    /**
     * The regulation box is checked before the profile boxes, so an unaccepted regulation box is
     * reported even when no profile is chosen.
     */
    public View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.layout_ayarlar_guvenli_internet_gonder) {
                if (regulationCheckBox.isChecked()) {
                    if (hasAnyProfileChecked()) {
                        showProfileChangeDialog();
                    } else {
                        String message = TextProvider.getText(getActivity(), R.string.ayarlar_ginternet_ginternet_no_profil, null);
                        DialogHelper.showMessage(getActivity(), message);
                    }
                } else {
                    String message = TextProvider.getText(getActivity(), R.string.ayarlar_ginternet_ginternet_checkbox, null);
                    DialogHelper.showMessage(getActivity(), message);
                }
            }
        }
    };

    /**
     * Sub-profile boxes are not counted; only one of the three main profiles makes the form
     * sendable.
     */
    public final boolean hasAnyProfileChecked() {
        return noServiceCheckBox.isChecked()
                || familyCheckBox.isChecked()
                || childCheckBox.isChecked();
    }

    public ResponseCallback gInternetProfilCallback = new ResponseCallback() {

        @Override
        public void onResponse(String httpResponse) {
            handleProfileResponse(httpResponse);
        }
    };

    /**
     * The check skips finish() when the fragment has already left its activity by the time the
     * dialog is dismissed.
     */
    public Handler finishHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (getHostActivity() != null) {
                requireActivity().finish();
            }
        }
    };

    /**
     * Runs when the user confirms the dialog, so no change request goes out without that
     * confirmation.
     */
    public Handler saveProfileHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            sendProfileChangeRequest();
        }
    };

    public ResponseCallback profileChangeCallback = new ResponseCallback() {

        @Override
        public void onResponse(String result) {
            handleProfileChangeResponse(result);
        }
    };

    /**
     * After a successful change, the status is fetched again so the screen shows what the server
     * now holds.
     */
    public Handler refreshStatusHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            requestProfileStatus();
        }
    };

    /**
     * The request cannot be cancelled, so the progress dialog stays up until the status callback
     * runs.
     */
    public final void requestProfileStatus() {
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String oimToken = User.getInstance().getUserToken();
        HttpRequest request = new HttpRequest(getActivity(), gInternetProfilCallback);
        request.setUrl(new StringBuilder().append(RequestParams.baseUrl).append(RequestParams.servicePath).append(msisdn)
                .append(RequestParams.gInternetProfilePath).toString());
        request.setParams(RequestParams.gInternetProfileParams(getActivity(), msisdn, oimToken));
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute(new Integer[0]);
    }

    /**
     * Sends the profileCode and selectedSubProfileCodes that showProfileChangeDialog set just
     * before. Call it only after that method.
     */
    public final void sendProfileChangeRequest() {
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String oimToken = User.getInstance().getUserToken();
        HttpRequest request = new HttpRequest(getActivity(), profileChangeCallback);
        request.setUrl(new StringBuilder().append(RequestParams.baseUrl).append(RequestParams.servicePath).append(msisdn)
                .append(RequestParams.gInternetProfileChangePath).toString());
        request.setParams(RequestParams.gInternetProfileChangeParams(
                getActivity(), msisdn, oimToken, profileCode, selectedSubProfileCodes));
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(true);
        request.execute(new Integer[0]);
    }

    /**
     * Each setChecked call fires the box listeners, which uncheck the other main profiles. If the
     * server marks more than one profile as selected, the last one in list order wins.
     */
    public final void applyProfileState() {
        if (!gInternetProfil.getCurrentProfile().isEmpty()) {
            currentProfileText.setText(gInternetProfil.getCurrentProfile());
        }
        if (!gInternetProfil.getProfileHistory().isEmpty()) {
            // The first history entry is taken as the latest change, so the server's order sets
            // which date is shown.
            lastProfileDateText.setText(((ProfileHistory) gInternetProfil.getProfileHistory().get(0)).getProcessDate());
        }

        for (Allprofile profile : gInternetProfil.getAllprofile()) {
            // Sub-profiles are read only when the family profile is selected. Otherwise their
            // boxes keep whatever state they had.
            if (profile.getCode() == 3) {
                if (profile.getIsSelect()) {
                    hasSelectedProfile = true;
                    familyCheckBox.setChecked(true);
                    familyLayout.setVisibility(View.VISIBLE);

                    for (SubProfile subProfile : profile.getSubProfiles()) {
                        if (subProfile.getCode() == 5) {
                            if (subProfile.getIsSelect()) {
                                chatCheckBox.setChecked(true);
                            }
                        } else if (subProfile.getCode() == 6) {
                            if (subProfile.getIsSelect()) {
                                socialCheckBox.setChecked(true);
                            }
                        } else if (subProfile.getCode() == 4 && subProfile.getIsSelect()) {
                            gameCheckBox.setChecked(true);
                        }
                    }
                }
            } else if (profile.getCode() == 1) {
                if (profile.getIsSelect()) {
                    hasSelectedProfile = true;
                    noServiceCheckBox.setChecked(true);
                }
            } else if (profile.getCode() == 2) {
                if (profile.getIsSelect()) {
                    hasSelectedProfile = true;
                    childCheckBox.setChecked(true);
                }
            }
        }

        // When the server marks nothing as selected, the no-service box is checked as the default.
        if (!hasSelectedProfile) {
            noServiceCheckBox.setChecked(true);
        }
    }

    /**
     * The checks run in a fixed order: no-service, then family, then child. The listeners keep
     * only one of these checked, so at most one branch applies.
     */
    public final void showProfileChangeDialog() {
        // Cleared first so repeated sends do not pile up codes from earlier taps.
        selectedSubProfileCodes = "";
        String dialogText = "Yapmış olduğunuz işlem sonrası %s profiline ilişkin listedeki alan adı, alt alan adı, IP adresi ve portlara giremeyeceksiniz. Devam etmek istiyor musunuz?";

        if (noServiceCheckBox.isChecked()) {
            profileCode = "1";
            dialogText = dialogText.replace("%s", "Güvenli İnternet Hizmeti İstemiyorum");
        } else if (familyCheckBox.isChecked()) {
            profileCode = "3";
            dialogText = dialogText.replace("%s", "Aile");

            if (chatCheckBox.isChecked()) {
                // Codes are joined with "-" in the fixed order 5, 6, 4. For example, chat plus
                // game builds "5-4-", and the trim below turns it into "5-4".
                selectedSubProfileCodes = new StringBuilder().append(selectedSubProfileCodes)
                        .append("5-").toString();
            }
            if (socialCheckBox.isChecked()) {
                selectedSubProfileCodes = new StringBuilder().append(selectedSubProfileCodes)
                        .append("6-").toString();
            }
            if (gameCheckBox.isChecked()) {
                selectedSubProfileCodes = new StringBuilder().append(selectedSubProfileCodes)
                        .append("4-").toString();
            }
            // drop the trailing separator
            if (!selectedSubProfileCodes.isEmpty()) {
                selectedSubProfileCodes = selectedSubProfileCodes.substring(0,
                        selectedSubProfileCodes.length() - 1);
            }
        } else if (childCheckBox.isChecked()) {
            profileCode = "2";
            dialogText = dialogText.replace("%s", "Çocuk");
        }

        DialogHelper.showConfirmDialog(getActivity(), null, dialogText, false, "Tamam", "Vazgeç",
                saveProfileHandler, null);
    }

    /**
     * Any parse or UI exception is only logged, so a bad response leaves the scroll view hidden
     * and shows no dialog.
     */
    public final void handleProfileResponse(String result) {
        try {
            gInternetProfil = new GInternetProfil(result);
            String message = gInternetProfil.getErrorMessage();

            // Only 9999 shows the form. 7777 and 7788 end the session. Any other code shows the
            // server message and then closes the activity.
            switch (gInternetProfil.getErrorCode()) {
                case "9999":
                    scrollView.setVisibility(View.VISIBLE);
                    applyProfileState();
                    break;
                case "7777":
                case "7788":
                    broadcastSessionFinished(message);
                    break;
                default:
                    DialogHelper.showAlertDialog(getActivity(), null, message, false,
                            getString(R.string.AlertDialog_OKButton), finishHandler);
            }
        } catch (Exception e) {
            Logger.error("GInternetProfilFragment", "ERROR on getGInternetProfilResult", e);
        }
    }

    /**
     * The broadcast carries the server message under "msg" for whichever receiver handles the
     * session end.
     */
    public final void broadcastSessionFinished(String message) {
        if (getActivity() != null) {
            Intent intent = new Intent("com.zenmefen.oim.oturumfinished");
            intent.putExtra("msg", message);
            requireActivity().sendBroadcast(intent);
        }
    }

    /**
     * Both errorCode and errorMessage must be present. A missing key throws, and the failure is
     * only printed.
     */
    public final void handleProfileChangeResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String errorCode = json.getString("errorCode");
            String errorMessage = json.getString("errorMessage");

            // On 9999, the status is reloaded after the alert is dismissed. Other unknown codes
            // just show the message and keep the form open.
            switch (errorCode) {
                case "9999":
                    DialogHelper.showAlertDialog(getActivity(), null, errorMessage, false,
                            getString(R.string.AlertDialog_OKButton), refreshStatusHandler);
                    break;
                case "7777":
                case "7788":
                    broadcastSessionFinished(errorMessage);
                    break;
                default:
                    DialogHelper.showMessage(getActivity(), errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners on the main boxes refer to the sub-profile boxes and the description views. These
     * are looked up later in this method, but listeners only fire after binding finishes, so the
     * order works.
     */
    public final void bindViews(View root) {
        scrollView = (ScrollView) root.findViewById(R.id.scroll_ayarlar_ginternet_profil);
        familyLayout = (LinearLayout) root.findViewById(R.id.layout_ayarlar_guvenli_internet_aile);

        FrameLayout sendButton = (FrameLayout) root.findViewById(
                R.id.layout_ayarlar_guvenli_internet_gonder);
        sendButton.setOnClickListener(sendClickListener);

        currentProfileText = (TextView) root.findViewById(R.id.tv_ayarlar_guvenli_internet_mevcut_profil);
        lastProfileDateText = (TextView) root.findViewById(R.id.tv_ayarlar_guvenli_internet_son_profil_deg_tar);

        TextView infoTextView = (TextView) root.findViewById(R.id.tv_ayarlar_guvenli_internet_bilgi);
        // The ARGB accent int is printed as hex and its first two digits, the alpha, are dropped.
        // For example, 0xFF2196F3 gives "FF2196F3", which becomes "#2196F3". This relies on the
        // hex string having eight digits.
        String accentColor = "#" + String.format("%X",
                ThemeManager.getAccentColor(getContext())).substring(2);
        infoTextView.setText(Html.fromHtml("Güvenli İnternet ile ilgili detaylı bilgi almak için <font color=\""
                        + accentColor + "\"><a href=\"http://www.guvenlinet.org/tr/\" style=\"text-decoration: none\">tıklayınız.</a></font>"),
                TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod, the anchor would render but taps would not open the link.
        infoTextView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView reportTextView = (TextView) root.findViewById(R.id.tv_ayarlar_guvenli_internet_ihbar);
        reportTextView.setText(Html.fromHtml("<font color=\"black\"><a href=\"http://www.guvenlinet.org/ihbar\" style=\"text-decoration: none\">İhbar Etmek İstiyorum</a></font>"),
                TextView.BufferType.SPANNABLE);
        reportTextView.setMovementMethod(LinkMovementMethod.getInstance());

        safeInternetDescription = (TextView) root.findViewById(R.id.tvGuvenliInternetDescription);
        familyDescription = (TextView) root.findViewById(R.id.tvAileDescription);
        childDescription = (TextView) root.findViewById(R.id.tvCocukDescription);

        noServiceCheckBox = (CheckBox) root.findViewById(R.id.cb_ayarlar_guvenli_internet_hizmet_istemiyorum);
        // Checking no-service unchecks family and child, which keeps the main profiles mutually
        // exclusive.
        noServiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        safeInternetDescription.setVisibility(View.VISIBLE);
                        familyDescription.setVisibility(View.GONE);
                        childDescription.setVisibility(View.GONE);
                        familyCheckBox.setChecked(false);
                        childCheckBox.setChecked(false);
                    } else {
                        safeInternetDescription.setVisibility(View.GONE);
                    }
                }
            });

        familyCheckBox = (CheckBox) root.findViewById(R.id.cb_ayarlar_guvenli_internet_aile);
        // Unchecking family also clears its three sub-profiles, so stale sub-codes cannot be sent
        // with another profile.
        familyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    noServiceCheckBox.setChecked(false);
                    childCheckBox.setChecked(false);
                    familyLayout.setVisibility(View.VISIBLE);
                    safeInternetDescription.setVisibility(View.GONE);
                    familyDescription.setVisibility(View.VISIBLE);
                    childDescription.setVisibility(View.GONE);
                } else {
                    familyLayout.setVisibility(View.GONE);
                    chatCheckBox.setChecked(false);
                    socialCheckBox.setChecked(false);
                    gameCheckBox.setChecked(false);
                    familyDescription.setVisibility(View.GONE);
                }
            }
        });

        chatCheckBox = (CheckBox) root.findViewById(R.id.cb_ayarlar_guvenli_internet_sohbet);
        socialCheckBox = (CheckBox) root.findViewById(R.id.cb_ayarlar_guvenli_internet_sosyal);
        gameCheckBox = (CheckBox) root.findViewById(R.id.cb_ayarlar_guvenli_internet_oyun);

        childCheckBox = (CheckBox) root.findViewById(R.id.cb_ayarlar_guvenli_internet_cocuk);
        // Checking child unchecks the other two main profiles. Unchecking it only hides its
        // description.
        childCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    noServiceCheckBox.setChecked(false);
                    familyCheckBox.setChecked(false);
                    safeInternetDescription.setVisibility(View.GONE);
                    familyDescription.setVisibility(View.GONE);
                    childDescription.setVisibility(View.VISIBLE);
                } else {
                    childDescription.setVisibility(View.GONE);
                }
            }
        });

        regulationCheckBox = (CheckBox) root.findViewById(R.id.cb_ayarlar_guvenli_internet_mevzuat);
    }

}

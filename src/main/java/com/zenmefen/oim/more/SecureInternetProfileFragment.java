package com.zenmefen.oim.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.AllProfile;
import com.zenmefen.oim.models.SecureInternetInfoCard;
import com.zenmefen.oim.models.SecureInternetProfile;
import com.zenmefen.oim.models.SubProfile;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import unnamed.ErrorMessageResolver;
import unnamed.ErrorReporter;
import unnamed.FormParameter;
import unnamed.RequestTask;
import unnamed.ResponseListener;
import unnamed.ServiceUrls;
import unnamed.ThemeUtils;

/**
 * Loads the line's Secure Internet profile, shows it as a set of check boxes and sends the chosen
 * profile back. The no-service, family and child boxes act as one exclusive choice.
 */
public class SecureInternetProfileFragment extends BaseFragment
{

    private static final String TAG = "GInternetProfilFragment";
    private SecureInternetProfile profile;
    private TextView currentProfileView;
    private TextView lastChangeDateView;
    private ScrollView scrollView;
    private LinearLayout infoLayout;
    private TextView profileTypeView;
    private TextView controlledLinesView;
    private TextView mainLineTitleView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        @SuppressLint("InflateParams")
        final View rootView = inflater.inflate(R.layout.ayarlar_ginternet_profil, container, false);
        initViews(rootView);
        loadProfile();
        return rootView;
    }

    private void initViews(View view)
    {
        scrollView = view.findViewById(R.id.scroll_ayarlar_ginternet_profil);
        familyLayout = view.findViewById(R.id.layout_ayarlar_guvenli_internet_aile);
        FrameLayout sendBtn = view.findViewById(R.id.layout_ayarlar_guvenli_internet_gonder);
        sendBtn.setOnClickListener(sendClickListener);
        currentProfileView = view.findViewById(R.id.tv_ayarlar_guvenli_internet_mevcut_profil);
        lastChangeDateView = view.findViewById(R.id.tv_ayarlar_guvenli_internet_son_profil_deg_tar);
        infoLayout = view.findViewById(R.id.ll_info);
        profileTypeView = view.findViewById(R.id.tv_ayarlar_guvenli_internet_mevcut_profil_type);
        controlledLinesView = view.findViewById(R.id.tv_ayarlar_guvenli_internet_mevcut_profil_lines);
        mainLineTitleView = view.findViewById(R.id.tv_ayarlar_guvenli_internet_mevcut_profil_lines_title);

        TextView tvInfo = view.findViewById(R.id.tv_ayarlar_guvenli_internet_bilgi);
        String text = "Güvenli İnternet ile ilgili detaylı bilgi almak için <font color=\"{color}\"><a href=\"http://www.guvenlinet.org/tr/\" " +
                "style=\"text-decoration: none\">tıklayınız.</a></font>";
        // The accent colour is formatted as ARGB hex and the first two digits are dropped, so the
        // alpha is removed. For example, FF3F51B5 becomes #3F51B5, a colour that a font tag
        // accepts.
        String color = "#" + String.format("%X", ThemeUtils.resolveColor(getContext(), androidx.appcompat.R.attr.colorAccent)).substring(2);
        text = text.replace("{color}", color);

        Spanned message = Html.fromHtml(text);
        tvInfo.setText(message, TextView.BufferType.SPANNABLE);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tvNotif = view.findViewById(R.id.tv_ayarlar_guvenli_internet_ihbar);
        tvNotif.setText(Html.fromHtml("<font color=\"black\"><a href=\"http://www.guvenlinet.org/ihbar\"" +
                " style=\"text-decoration: none\">İhbar Etmek İstiyorum</a></font>"), TextView.BufferType.SPANNABLE);
        tvNotif.setMovementMethod(LinkMovementMethod.getInstance());
        internetDescription = view.findViewById(R.id.tvGuvenliInternetDescription);
        familyDescription = view.findViewById(R.id.tvAileDescription);
        childDescription = view.findViewById(R.id.tvCocukDescription);

        noServiceCheckBox = view.findViewById(R.id.cb_ayarlar_guvenli_internet_hizmet_istemiyorum);
        // Checking one main profile unchecks the other two, whose own listeners then hide their
        // descriptions. Because of this, at most one main box stays checked.
        noServiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    internetDescription.setVisibility(View.VISIBLE);
                    familyDescription.setVisibility(View.GONE);
                    childDescription.setVisibility(View.GONE);
                    familyCheckBox.setChecked(false);
                    childCheckBox.setChecked(false);
                }
                else
                {
                    internetDescription.setVisibility(View.GONE);
                }
            }
        });
        familyCheckBox = view.findViewById(R.id.cb_ayarlar_guvenli_internet_aile);
        familyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    noServiceCheckBox.setChecked(false);
                    childCheckBox.setChecked(false);
                    familyLayout.setVisibility(View.VISIBLE);
                    internetDescription.setVisibility(View.GONE);
                    familyDescription.setVisibility(View.VISIBLE);
                    childDescription.setVisibility(View.GONE);
                }
                else
                {
                    // Unchecking family also clears the three family sub options, so saveProfile
                    // never sends a sub option without the family profile.
                    familyLayout.setVisibility(View.GONE);
                    chatCheckBox.setChecked(false);
                    socialCheckBox.setChecked(false);
                    gameCheckBox.setChecked(false);
                    familyDescription.setVisibility(View.GONE);
                }
            }
        });
        chatCheckBox = view.findViewById(R.id.cb_ayarlar_guvenli_internet_sohbet);
        socialCheckBox = view.findViewById(R.id.cb_ayarlar_guvenli_internet_sosyal);
        gameCheckBox = view.findViewById(R.id.cb_ayarlar_guvenli_internet_oyun);

        childCheckBox = view.findViewById(R.id.cb_ayarlar_guvenli_internet_cocuk);
        childCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    noServiceCheckBox.setChecked(false);
                    familyCheckBox.setChecked(false);
                    internetDescription.setVisibility(View.GONE);
                    familyDescription.setVisibility(View.GONE);
                    childDescription.setVisibility(View.VISIBLE);
                }
                else
                {
                    childDescription.setVisibility(View.GONE);
                }
            }
        });
        termsCheckBox = view.findViewById(R.id.cb_ayarlar_guvenli_internet_mevzuat);
    }

    private String selectedProfileCode = "";
    private String subCodeList = "";

    View.OnClickListener sendClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.layout_ayarlar_guvenli_internet_gonder:
                    // The terms box is checked before the profile choice, so a user with neither
                    // sees only the terms message.
                    if (!termsCheckBox.isChecked())
                    {
                        String message = ErrorMessageResolver.getMessage(getActivity(), R.string.ayarlar_ginternet_ginternet_checkbox, null);
                        OimAlertDialog.builder().setMessage(message).show(getActivity());
                    }
                    else if (!hasSelection())
                    {
                        String message = ErrorMessageResolver.getMessage(getActivity(), R.string.ayarlar_ginternet_ginternet_no_profil, null);
                        OimAlertDialog.builder().setMessage(message).show(getActivity());
                    }
                    else
                    {
                        saveProfile();
                    }
                    break;
            }
        }
    };

    private TextView familyDescription;
    private TextView childDescription;
    private TextView internetDescription;
    private LinearLayout familyLayout;
    private CheckBox noServiceCheckBox;
    private CheckBox familyCheckBox;
    private CheckBox chatCheckBox;
    private CheckBox socialCheckBox;
    private CheckBox gameCheckBox;
    private CheckBox childCheckBox;
    private CheckBox termsCheckBox;
    private boolean hasProfileSelected = false;

    /**
     * True when one of the three main profiles is checked; sub options alone do not count.
     */
    private boolean hasSelection()
    {
        return noServiceCheckBox.isChecked() || familyCheckBox.isChecked() || childCheckBox.isChecked();
    }

    private void loadProfile()
    {
        final String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        final String userToken = User.getInstance().getUserToken();

        final RequestTask task = new RequestTask(getActivity(), responseListener);
        task.setUrl(ServiceUrls.BASE_URL + ServiceUrls.PATH + msisdn + ServiceUrls.PATH_SUFFIX);
        task.setParams(ServiceUrls.buildRequestParams(getActivity(), msisdn, userToken));
        task.setMethod(RequestTask.RequestMethod.GET);
        task.setShowProgress(true);
        task.setCancelable(false);
        task.execute();
    }

    ResponseListener responseListener = new ResponseListener()
    {
        @Override
        public void onResponse(String response)
        {
            handleProfileResponse(response);
        }
    };
    ResponseListener errorListener = this::onErrorResponse;

    /**
     * A success with an info card that has a fail message shows only the error and leaves the
     * scroll view hidden. A success with no info card hides the info area and still shows the
     * profile. Any exception, including a null profile, ends in the generic error.
     */
    private void handleProfileResponse(String response)
    {
        try
        {
            profile = gson.fromJson(response, SecureInternetProfile.class);
            if (profile.isSuccessFull())
            {
                if (profile.getInfoCard() == null)
                {
                    infoLayout.setVisibility(View.GONE);
                }
                else if (StringUtils.isNotBlank(profile.getInfoCard().getFailMessage()))
                {
                    showError(profile.getInfoCard().getFailMessage());
                    return;
                }

                scrollView.setVisibility(View.VISIBLE);
                showProfile();
            }
            else
            {
                showError(profile.getMessage());//ServerError
            }
        }
        catch (Exception ex)
        {
            ErrorReporter.report(ex);
            showError(getString(R.string.GENERIC_ERROR_MESSAGE));
        }
    }

    public void onErrorResponse(String error)
    {
        showServerError(error);
    }

    /**
     * Builds the profile code and the sub code list, then asks the user to confirm. Nothing is
     * sent until the positive button is pressed.
     */
    private void saveProfile()
    {
        String message = getString(R.string.ayarlar_ginternet_ginternet_uyari);
        // The sub code list is reset on every save, so codes from an earlier attempt are never
        // sent again.
        subCodeList = "";
        if (noServiceCheckBox.isChecked())
        {
            selectedProfileCode = "1";
            //Güvenli İnternet Hizmeti İstemiyorum
            message = String.format(message, "Güvenli İnternet Hizmeti İstemiyorum");
        }
        else if (familyCheckBox.isChecked())
        {
            selectedProfileCode = "3";
            //Aile
            message = String.format(message, "Aile");
            if (chatCheckBox.isChecked())
            {
                subCodeList += "5-";
            }
            if (socialCheckBox.isChecked())
            {
                subCodeList += "6-";
            }
            if (gameCheckBox.isChecked())
            {
                subCodeList += "4-";
            }
            // The trailing dash is removed. With chat and games checked, "5-4-" becomes "5-4";
            // with no sub option checked the list stays empty.
            if (StringUtils.isNotEmpty(subCodeList))
                subCodeList = subCodeList.substring(0, subCodeList.length() - 1);
        }
        else if (childCheckBox.isChecked())
        {
            selectedProfileCode = "2";
            //Çocuk
            message = String.format(message, "Çocuk");
        }

        // The codes stored here (1 no service, 3 family, 2 child) are the same ones showProfile
        // matches in getAllProfiles.
        OimAlertDialog.builder().setMessage(message).setPositiveButton(R.string.AlertDialog_OKButton, () -> submitSubProfiles()).setNegativeButton(R.string.AlertDialog_IptalButton, null).setCancelable(false).show(getActivity());
    }

    /**
     * Fills the views from the loaded profile. The first history entry is shown as the last change
     * date.
     */
    private void showProfile()
    {
        if (!profile.getCurrentProfile().isEmpty())
            currentProfileView.setText(profile.getCurrentProfile());

        if (!profile.getProfileHistory().isEmpty())
            lastChangeDateView.setText(profile.getProfileHistory().get(0).getProcessDate());

        if (profile.getInfoCard() != null)
        {
            infoLayout.setVisibility(View.VISIBLE);
            switch (profile.getInfoCard().getType())
            {

                case CHILD:
                    profileTypeView.setText(getString(R.string.ayarlar_ginternet_mevcut_profil_type_controlled_lines));
                    mainLineTitleView.setText(getString(R.string.ayarlar_ginternet_mevcut_profil_type_main_line_title));
                    controlledLinesView.setText(profile.getInfoCard().getParentMsisdn());
                    break;
                case PARENT:
                    profileTypeView.setText(getString(R.string.ayarlar_ginternet_mevcut_profil_type_main_line));
                    mainLineTitleView.setText(getString(R.string.ayarlar_ginternet_mevcut_profil_type_controlled_lines_title));
                    controlledLinesView.setText(StringUtils.join(profile.getInfoCard().getChildList(), ", "));
                    break;
                // Any info card type other than CHILD or PARENT hides the info area, even though
                // it was made visible just above.
                default:
                    infoLayout.setVisibility(View.GONE);
                    break;
            }
        }

        // Setting a box checked here fires its listener, so the exclusive rule and the visibility
        // of the family layout also apply to the server's data.
        for (AllProfile item : profile.getAllProfiles())
        {
            if (item.getCode() == 3)//Aile Profil kontrolu
            {
                if (item.getIsSelect())
                {
                    hasProfileSelected = true;
                    familyCheckBox.setChecked(true);
                    familyLayout.setVisibility(View.VISIBLE);
                    for (SubProfile sub : item.getSubProfiles())
                    {
                        if (sub.getCode() == 5)
                        {//Sohbet Kontrolu
                            if (sub.getIsSelect())
                                chatCheckBox.setChecked(true);
                        }
                        else if (sub.getCode() == 6)
                        {//Sosyal Paylaşım Siteleri
                            if (sub.getIsSelect())
                                socialCheckBox.setChecked(true);
                        }
                        else if (sub.getCode() == 4)
                        {
                            if (sub.getIsSelect())
                                gameCheckBox.setChecked(true);
                        }
                    }
                }
            }
            else if (item.getCode() == 1)
            {//Güvenli İnternet Hizmeti İstemiyorum Kontrolu
                if (item.getIsSelect())
                {
                    hasProfileSelected = true;
                    noServiceCheckBox.setChecked(true);
                }
            }
            else if (item.getCode() == 2)
            {//Çocuk Profili Kontrolu
                if (item.getIsSelect())
                {
                    hasProfileSelected = true;
                    childCheckBox.setChecked(true);
                }
            }
        }

        // When the server marks no profile as selected, no service is checked by default. The
        // hasProfileSelected flag is never reset, so the default applies only if no earlier load
        // set it.
        if (!hasProfileSelected)
        {
            noServiceCheckBox.setChecked(true);
        }
    }


    /**
     * The request is sent for the first logged-in line, and the save response goes to
     * errorListener, which reads it as an error object.
     */
    private void submitSubProfiles()
    {
        String msisdn = User.getInstance().getCustomerBean().getFirstLoggedInMsisdn();
        final RequestTask task = new RequestTask(getActivity(), errorListener);
        task.setUrl(ServiceUrls.BASE_URL + ServiceUrls.PATH + msisdn + ServiceUrls.PATH_SUFFIX_ALT);
        // isChild is true only when an info card exists and its type is CHILD.
        boolean isChild = profile.getInfoCard() != null && SecureInternetInfoCard.Type.CHILD.equals(profile.getInfoCard().getType());
        List<FormParameter> params = ServiceUrls.toParamList(new String[]{
                "maincode", selectedProfileCode,
                "isChild", String.valueOf(isChild),
                "msisdn", msisdn});
        params.add(new FormParameter("subcodelist", subCodeList));
        task.setParams(params);
        task.setMethod(RequestTask.RequestMethod.GET);
        task.setShowProgress(true);
        task.execute();
    }


    /**
     * The response must hold errorCode and errorMessage. Error code 9999 reloads the profile once
     * the user confirms. A response that fails to parse shows nothing to the user.
     */
    private void showServerError(String result)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            String errorCode = jsonObject.getString("errorCode");
            String message = jsonObject.getString("errorMessage");
            switch (errorCode)
            {
                case "9999":
                    OimAlertDialog.builder().setMessage(message).setPositiveButton(R.string.AlertDialog_OKButton, () -> loadProfile()).setCancelable(false).show(getActivity());
                    break;
                default:
                    OimAlertDialog.builder().setMessage(message).show(getActivity());
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}

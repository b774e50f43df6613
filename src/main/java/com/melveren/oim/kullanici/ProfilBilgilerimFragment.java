package com.melveren.oim.kullanici;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.AppConfig;
import unnamed.SecureInternetProfilesResponse;
import unnamed.ProfileResponse;
import unnamed.SecureInternetProfileEditEvent;
import unnamed.OperationStatus;
import unnamed.EventRecorder;

public class ProfilBilgilerimFragment extends BaseGuvenliInternetFragment {

    LinearLayout innerLayout;
    LinearLayout profileLayout;
    LinearLayout progressLayout;
    TextView profileText;
    TextView internetProfileText;
    TextView profileDetailText;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        screenNavigator.setSelection(17);
        View inflate = inflater.inflate(R.layout.profilbilgilerim, container, false);
        profileLayout = inflate.findViewById(R.id.profilbilgilerimlayout);
        innerLayout = inflate.findViewById(R.id.profilbilgileriminnerlayout);
        progressLayout = inflate.findViewById(R.id.progresslayout);
        internetProfileText = inflate.findViewById(R.id.internetprofili);
        profileDetailText = inflate.findViewById(R.id.profiledetail);
        profileText = inflate.findViewById(R.id.profilbilgilerimtext);
        inflate.findViewById(R.id.bProfilDuzenleme).setOnClickListener(view -> {
            EventRecorder.getInstance().track(new SecureInternetProfileEditEvent(OperationStatus.SUCCESS));
            screenNavigator.showPage(32, null);
        });
        // The progress layout stays visible and the profile hidden until
        // onDataLoaded() chooses what to show.
        progressLayout.setVisibility(View.VISIBLE);
        profileLayout.setVisibility(View.GONE);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the name call on the next line, which runs on every resume, not only the
        // first display.
        wasResumed = true;
        logScreenView("InternetGuvenliInternetProfilBilgilerim");
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        // Shows progress again each time this runs, so a later onDataLoaded()
        // call hides it.
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        progressLayout.setVisibility(View.GONE);
        // When findItemForSummary() is null the profile layout is shown directly from the list in
        // detail, without reading summary.
        if (findItemForSummary() == null) {
            profileLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            if (detail != null && detail.profiles != null) {
                // Show the first profile entry with code 110
                for (SecureInternetProfilesResponse.Profile profileListItem : detail.profiles) {
                    if (profileListItem.id == 110) {
                        internetProfileText.setText(profileListItem.name);
                        profileDetailText.setText(profileListItem.detail);
                        return;
                    }
                }
            }
        } else if (summary != null) {
            // Only a 200 result with an inner code of 100 is shown as a profile; any other inner
            // code, or any outer code, hides the progress layout and goes to showResultMessage with
            // the matching field.
            if (summary.statusCode == 200) {
                if (summary.data.result.code == 100) {
                    // A null value list means no preference is set, so only the explanatory text
                    // is shown and the inner layout with the profile fields is hidden.
                    if (summary.data.history == null) {
                        profileText.setText(parentActivity.getResources().getString(R.string.guvenlinternettercihi));
                        innerLayout.setVisibility(View.GONE);
                        profileLayout.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                        return;
                    }
                    showInternetProfile();
                    return;
                }
                progressLayout.setVisibility(View.GONE);
                showResultMessage(summary.data.result.message);
                return;
            }
            progressLayout.setVisibility(View.GONE);
            showResultMessage(summary.errorMessage);
        }
    }

    public void showInternetProfile() {
        // With no selected value both texts are set to a single space, so the layout keeps its
        // height, and the profile layout is shown.
        if (findSelectedProfileValue(summary.data.history) == null) {
            internetProfileText.setText(" ");
            profileDetailText.setText(" ");
            profileLayout.setVisibility(View.VISIBLE);
            return;
        }
        fillProfileInfo();
    }

    public void fillProfileInfo() {
        // Assumes detail and its list are set by the time this runs;
        // only the branch above checks them for null.
        SecureInternetProfilesResponse.Profile shownProfile = findProfileById(detail.profiles,
                findSelectedProfileValue(summary.data.history));
        if (shownProfile == null) {
            internetProfileText.setText(" ");
            profileDetailText.setText(" ");
        } else {
            internetProfileText.setText(shownProfile.name);
            profileDetailText.setText(shownProfile.detail);
        }
        progressLayout.setVisibility(View.GONE);
        profileLayout.setVisibility(View.VISIBLE);
    }

    public SecureInternetProfilesResponse.Profile findProfileById(List<SecureInternetProfilesResponse.Profile> list,
                                                                ProfileResponse.HistoryItem profileValue) {
        for (SecureInternetProfilesResponse.Profile candidate : list) {
            // Matches the entry whose code equals the selected value's code; the first match wins,
            // and null is returned when none match, which the caller shows as blank text.
            if (candidate.id == profileValue.profileId) {
                return candidate;
            }
        }
        return null;
    }

    // Returns the first value that is not the "internet profile turned off" value
    public ProfileResponse.HistoryItem findSelectedProfileValue(List<ProfileResponse.HistoryItem> list) {
        // The selected value is the first entry whose code differs from the configured "profile
        // turned off" value; null when the list is empty or every entry is that value.
        int cancel = AppConfig.getInstance().getInt("internet_turn_off_internet_profile_value");
        for (ProfileResponse.HistoryItem profileValue : list) {
            if (profileValue.profileId != cancel) {
                return profileValue;
            }
        }
        return null;
    }
}

package com.melveren.oim.kullanici;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.SecureInternetProfileChangeResponse;
import unnamed.SecureInternetProfileChangeRequest;
import unnamed.AppConfig;
import unnamed.SecureInternetProfileChangeEvent;
import unnamed.SecureInternetSummaryRequest;
import unnamed.SecureInternetProfilesResponse;
import unnamed.ProfileResponse;
import unnamed.AttributionEventSender;
import unnamed.ApiClient;
import unnamed.OperationStatus;
import unnamed.EventRecorder;

public class ProfilDuzenleFragment extends BaseGuvenliInternetFragment {

    RelativeLayout profileLayout;
    LinearLayout progressLayout;
    ListView profileList;
    Button changeButton;

    List<ProfileItem> profileItems;

    int selectedIndex = -1;
    int selectedProfileId = 0;

    /**
     * Profile selected when the server reports no active profile.
     */
    public final static int DEFAULT_PROFILE_ID = 110;
    public final static int MODE_GAME = 0;
    public final static int MODE_CHAT = 1;
    public final static int MODE_SOCIAL = 2;
    public final static int MODE_GAME_CHAT = 3;
    public final static int MODE_GAME_SOCIAL = 4;
    public final static int MODE_CHAT_SOCIAL = 5;
    public final static int MODE_ALL = 6;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Runs before inflation; the argument 32 is passed as is.
        screenNavigator.setSelection(32);
        View view = layoutInflater.inflate(R.layout.profilduzenleme, viewGroup, false);

        this.profileLayout = view.findViewById(R.id.profilduzenlelayout);
        this.progressLayout = view.findViewById(R.id.progresslayout);
        this.profileList = view.findViewById(R.id.profilelist);
        this.changeButton = view.findViewById(R.id.change);
        changeButton.setOnClickListener(this.changeClickListener);

        progressLayout.setVisibility(View.VISIBLE);
        this.profileLayout.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();

        // Shows the progress layout again whenever this hook runs, so a reload covers the stale
        // list.
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();

        progressLayout.setVisibility(View.GONE);

        // Status 200 with inner code 100 means the active profile data is usable. Any other inner
        // code whose message hasMessage accepts is shown through showResultMessage; otherwise the
        // list is still shown through showError. Statuses other than 200 show the outer message
        // instead.
        if (summary != null) {
            if (summary.statusCode == 200) {
                if (summary.data.result.code != 100) {
                    if (hasMessage(summary.data.result.message)) {
                        showResultMessage(summary.data.result.message);
                    } else {
                        showError();
                    }
                } else {
                    showError();
                }
            } else {
                showResultMessage(summary.errorMessage);
            }
        }
    }

    /**
     * On failure the profile list is still shown, with the default profile preselected when there
     * is no active one.
     */
    public void showError() {
        showProfiles();
    }

    /**
     * Returns without touching the views if the profile list has not arrived, so the progress
     * layout stays visible. The active profile must be resolved after profileItems is rebuilt,
     * because selection indexes into the new list.
     */
    public void showProfiles() {
        if (detail == null) {
            return;
        }

        List<SecureInternetProfilesResponse.Profile> profiles = detail.profiles;

        ProfileResponse.HistoryItem activeProfile = null;
        if (summary != null) {
            List<ProfileResponse.HistoryItem> activeProfiles = summary
                    .data.history;

            if (activeProfiles != null) {
                activeProfile = findActiveProfile(activeProfiles);
            }
        }

        profileItems = buildProfileItems(profiles);
        selectProfile(activeProfile);

        profileList.setAdapter(new ProfileAdapter());

        progressLayout.setVisibility(View.GONE);
        profileLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the first active profile whose value differs from the configured internet-off value,
     * so an internet-off entry is not shown as the selection. Returns null if every entry is the
     * off value or the list is empty.
     */
    public ProfileResponse.HistoryItem findActiveProfile(List<ProfileResponse.HistoryItem> activeProfiles) {
        int internetOffProfileValue = AppConfig.getInstance().getInt
                ("internet_turn_off_internet_profile_value");

        ProfileResponse.HistoryItem  activeProfile = null;
        for (ProfileResponse.HistoryItem  profile : activeProfiles) {
            if (profile.profileId != internetOffProfileValue) {
                activeProfile = profile;
                break;
            }
        }

        return activeProfile;
    }

    /**
     * Only profiles with none of the three options become rows. Option combinations are reached
     * through the detail row's checkboxes instead.
     */
    public List<ProfileItem> buildProfileItems(List<SecureInternetProfilesResponse.Profile> profiles) {
        List<ProfileItem> profileItems = new ArrayList<ProfileItem>();

        for (SecureInternetProfilesResponse.Profile profile : profiles) {
            if (profile.game == null &&
                profile.chat == null &&
                profile.socialMedia == null) {

                ProfileItem profileItem = new ProfileItem();
                profileItem.profileId = profile.id;
                profileItem.hasDetail = profile.options != null;
                profileItem.name = profile.name;
                profileItem.detail = profile.detail;
                profileItems.add(profileItem);
            }
        }

        return profileItems;
    }

    /**
     * Picks the row matching the active profile, or the row with DEFAULT_PROFILE_ID when none is
     * active. If several rows match, the last one wins because the loops do not break.
     * selectedIndex must be -1 on entry for the fallback check below to work.
     */
    public void selectProfile(ProfileResponse.HistoryItem activeProfile) {
        if (activeProfile == null) {
            for (int i=0; i<profileItems.size(); i++) {
                ProfileItem profileItem = profileItems.get(i);
                if (profileItem.profileId == DEFAULT_PROFILE_ID) {
                    this.selectedIndex = i;
                    this.selectedProfileId = 110;
                }
            }
        } else {
            for (int i=0; i<profileItems.size(); i++) {
                ProfileItem profileItem = profileItems.get(i);
                if (profileItem.profileId == activeProfile.profileId) {
                    this.selectedIndex = i;
                    this.selectedProfileId = profileItem.profileId;
                }
            }

            // An active id with no plain row belongs to an option combination, which is listed
            // only as the detail row.
            if (this.selectedIndex == -1) {
              selectProfileOptions(activeProfile);
            }
        }
    }

    /**
     * Selects the detail row and sets its checkboxes from the options of the active profile.
     * selectedProfileId takes that profile's id, so an unchanged submit compares equal.
     */
    public void selectProfileOptions(ProfileResponse.HistoryItem activeProfile) {
        ProfileItem profileItem;
        for (int i=0; i<profileItems.size(); i++) {
            profileItem = profileItems.get(i);
            if (profileItem.hasDetail) {
                this.selectedIndex = i;
                SecureInternetProfilesResponse.Profile profile =
                        findItemByType(activeProfile.profileId);

                this.selectedProfileId = profile.id;
                profileItem.chatEnabled = profile.chat != null;
                profileItem.gameEnabled = profile.game != null;
                profileItem.socialEnabled = profile.socialMedia != null;
            }
        }
    }

    // Returns the id of the first profile whose game/chat/social options match the given mode
    public int findProfileIdForMode(List<SecureInternetProfilesResponse.Profile> profiles, int mode) {
        SecureInternetProfilesResponse.Profile match = null;
        for (SecureInternetProfilesResponse.Profile profile : profiles) {
            if ((mode == MODE_GAME && profile.game != null && profile.chat == null && profile.socialMedia == null) ||
                (mode == MODE_CHAT && profile.game == null && profile.chat != null && profile.socialMedia == null) ||
                (mode == MODE_SOCIAL && profile.game == null && profile.chat == null && profile.socialMedia != null) ||
                (mode == MODE_GAME_CHAT && profile.game != null && profile.chat != null && profile.socialMedia == null) ||
                (mode == MODE_GAME_SOCIAL && profile.game != null && profile.chat == null && profile.socialMedia != null) ||
                (mode == MODE_CHAT_SOCIAL && profile.game == null && profile.chat != null && profile.socialMedia != null) ||
                (mode == MODE_ALL && profile.game != null && profile.chat != null && profile.socialMedia != null)) {
                match = profile;
                break;
            }
        }

        // If no profile matches the mode, match stays null here, so callers must only ask for
        // combinations the list holds.
        return match.id;
    }

    /**
     * Uses the row at selectedIndex, so it must only run after a row is chosen; the change
     * listener returns early on -1. A detail row turns its three checkbox states into the id of
     * the profile with that exact option set. With all three unchecked, no branch matches and the
     * row's own id is kept.
     */
    public int computeSelectedProfileId() {
        ProfileItem profileItem = profileItems.get(this.selectedIndex);
        List<SecureInternetProfilesResponse.Profile> profiles = detail.profiles;

        int profileId = profileItem.profileId;

        if (profileItem.hasDetail) {
            boolean isGame = profileItem.gameEnabled;
            boolean isSocial = profileItem.socialEnabled;
            boolean isChat = profileItem.chatEnabled;

            if (isGame && !isChat && !isSocial) {
                profileId = findProfileIdForMode(profiles, MODE_GAME);
            } else if (!isGame && isChat && !isSocial) {
                profileId = findProfileIdForMode(profiles, MODE_CHAT);
            } else if (!isGame && !isChat && isSocial) {
                profileId = findProfileIdForMode(profiles, MODE_SOCIAL);
            } else if (isGame && isChat && !isSocial) {
                profileId = findProfileIdForMode(profiles, MODE_GAME_CHAT);
            } else if (isGame && !isChat && isSocial) {
                profileId = findProfileIdForMode(profiles, MODE_GAME_SOCIAL);
            } else if (!isGame && isChat && isSocial) {
                profileId = findProfileIdForMode(profiles, MODE_CHAT_SOCIAL);
            } else if (isGame && isChat && isSocial) {
                profileId = findProfileIdForMode(profiles, MODE_ALL);
            }
        }

        return profileId;
    }

    public void showSuccessDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);

        builder.setTitle(getString(R.string.ttoim));
        builder.setMessage(message);
        builder.setCancelable(false);
        // After confirming, the cached active-profile state and the selection are cleared. The
        // progress layout is shown until fresh data arrives, so stale selection is not reused.
        builder.setNeutralButton(getString(R.string.Onayla), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            progressLayout.setVisibility(View.VISIBLE);
            profileLayout.setVisibility(View.GONE);
            new SecureInternetSummaryRequest(sharedSession);
            // Clearing this makes the next load rebuild the selection from scratch instead of from
            // the previous response.
            summary = null;
            selectedIndex = -1;
            requestSummary();
        })
        .create()
        .show();
    }

    private void showSameProfileDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        builder.setTitle(getString(R.string.ttoim));
        builder.setMessage(getString(R.string.GUVENLI_INTENRET_same_profile_selected_dialog_message));
        builder.setCancelable(false);
        builder.setNeutralButton(
                getResources().getString(R.string.GUVENLI_INTENRET_same_profile_selected_dialog_okay_button),
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .create()
                .show();
    }

    public class ProfileItem {
        int profileId;

        String name;
        String detail;

        boolean gameEnabled;
        boolean chatEnabled;
        boolean socialEnabled;

        boolean hasDetail;
    }

    public class ProfileAdapter extends BaseAdapter {

        /**
         * Writes to the item at selectedIndex, not to the row that owns the checkbox. This relies
         * on checkboxes being visible only in the selected row's detail layout.
         */
        CompoundButton.OnCheckedChangeListener checkChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    ProfileItem profileItem = profileItems.get(selectedIndex);
                    int id = compoundButton.getId();
                    if (id == R.id.game_cb) {
                        profileItem.gameEnabled = checked;
                    } else if (id == R.id.chat_cb) {
                        profileItem.chatEnabled = checked;
                    } else if (id == R.id.socialmedia_cb) {
                        profileItem.socialEnabled = checked;
                    }
                }
            };

        @Override
        public int getCount() {
            return profileItems.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(parentActivity).inflate(R.layout.profilduzenle_list_item, viewGroup, false);
                holder = new ViewHolder();

                holder.radioButton = view.findViewById(R.id.profile_rb);
                holder.nameText = view.findViewById(R.id.profilename);
                holder.detailText = view.findViewById(R.id.profiledetail);
                holder.detailLayout = view.findViewById(R.id.profiledetaillayout);
                holder.gameLayout = view.findViewById(R.id.game);
                holder.chatLayout = view.findViewById(R.id.chat);
                holder.socialLayout = view.findViewById(R.id.socialmedia);
                holder.gameCheckBox = view.findViewById(R.id.game_cb);
                holder.chatCheckBox = view.findViewById(R.id.chat_cb);
                holder.socialCheckBox = view.findViewById(R.id.socialmedia_cb);
                holder.gameCheckBox.setOnCheckedChangeListener(checkChangeListener);
                holder.chatCheckBox.setOnCheckedChangeListener(checkChangeListener);
                holder.socialCheckBox.setOnCheckedChangeListener(checkChangeListener);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            ProfileItem profileItem = profileItems.get(position);

            holder.nameText.setText(profileItem.name);

            // Recycled views keep old checkbox states, so they are always reset. Because the
            // listener above is attached, these setChecked calls also write into the selected
            // item, which is why non-detail rows write false.
            if (selectedIndex == position) {
                holder.radioButton.setChecked(true);
                if (profileItem.hasDetail) {
                    holder.detailLayout.setVisibility(View.VISIBLE);
                    holder.gameCheckBox.setChecked(profileItem.gameEnabled);
                    holder.chatCheckBox.setChecked(profileItem.chatEnabled);
                    holder.socialCheckBox.setChecked(profileItem.socialEnabled);
                } else {
                    holder.detailLayout.setVisibility(View.GONE);
                    holder.gameCheckBox.setChecked(false);
                    holder.chatCheckBox.setChecked(false);
                    holder.socialCheckBox.setChecked(false);
                }
            } else {
                holder.radioButton.setChecked(false);
                holder.detailLayout.setVisibility(View.GONE);
            }

            // The radio button and the whole row both select the row. notifyDataSetChanged redraws
            // every row so only one stays checked.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

            if (selectedIndex == position) {
                holder.detailText.setVisibility(View.VISIBLE);
                holder.detailText.setText(profileItem.detail);
            } else {
                holder.detailText.setVisibility(View.GONE);
            }

            return view;
        }

        public class ViewHolder {
            RadioButton radioButton;
            TextView nameText;
            TextView detailText;
            LinearLayout detailLayout;
            LinearLayout gameLayout;
            LinearLayout chatLayout;
            LinearLayout socialLayout;
            CheckBox gameCheckBox;
            CheckBox chatCheckBox;
            CheckBox socialCheckBox;
        }
    }

    View.OnClickListener changeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (selectedIndex == -1) {
                return;
            }

            AttributionEventSender.trackEvent("x7hbfw");

            int computedProfileId = computeSelectedProfileId();
            // Comparing against the id loaded from the server keeps an unchanged choice from being
            // sent as a new request.
            if (selectedProfileId == computedProfileId) {
                showSameProfileDialog();
            } else {
                SecureInternetProfileChangeRequest requestObject = new SecureInternetProfileChangeRequest(sharedSession);
                requestObject.setProfileId(computedProfileId);

                new SaveProfileTask().execute(new JSONObject[]{requestObject.toJson()});
            }
        }
    };

    public class SaveProfileTask extends AsyncTask {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(parentActivity);
            progressDialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Object response) {
            handleResult((JSONObject) response);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The execute call passes a single request object, and requestSave reads only data[0].
            return requestSave((JSONObject[])objects);
        }

        protected JSONObject requestSave(JSONObject... data) {
            JSONObject response;

            response = ApiClient.post(
                    ApiClient.SECURE_INTERNET_PROFILE_UPDATE, data[0]
            );

            return response;
        }

        /**
         * The dialog is dismissed whenever it is still showing. Results can arrive after
         * the user has left the screen.
         */
        protected void handleResult(JSONObject response) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // The window may already be gone with its activity.
                }
            }

            // A null response means the request produced nothing. It is reported as a failure and
            // handled through the fragment's error path with genericErrorMessage.
            if (response == null) {
                EventRecorder.getInstance().track(
                        new SecureInternetProfileChangeEvent(OperationStatus.FAIL));
                showWarningMessage(genericErrorMessage);
            } else {
                SecureInternetProfileChangeResponse responseObject = new Gson().fromJson(
                    response.toString(), SecureInternetProfileChangeResponse.class
                );

                // As with the load, success needs both outer status 200 and inner code 100. Each
                // failure path shows its own level's message.
                if (responseObject.statusCode == 200) {
                    if (responseObject.result.code == 100) {
                        EventRecorder.getInstance().track(
                                new SecureInternetProfileChangeEvent(OperationStatus.SUCCESS));
                        if (isAdded()) {
                            showSuccessDialog(getString(
                                    R.string.profile_edit_guvenli_internet_profil_degisikligi)
                            );
                        }
                    } else {
                        EventRecorder.getInstance().track(
                                new SecureInternetProfileChangeEvent(OperationStatus.FAIL));
                        showResultMessage(responseObject.result.message);
                    }
                } else {
                    EventRecorder.getInstance().track(
                            new SecureInternetProfileChangeEvent(OperationStatus.FAIL));
                    showResultMessage(responseObject.errorMessage);
                }
            }
        }
    }
}

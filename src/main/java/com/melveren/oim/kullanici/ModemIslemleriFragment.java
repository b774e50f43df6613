package com.melveren.oim.kullanici;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.ModemRestartRequest;
import unnamed.ModemRestartResponse;
import unnamed.ModemStatusRequest;
import unnamed.ModemStatusResponse;
import unnamed.RemoteControlRequest;
import unnamed.RemoteControlResponse;
import unnamed.FormParameter;

/**
 * Screen for modem status, the remote-control on/off toggle and the modem restart request; the
 * views are hidden until a status is known.
 */
public class ModemIslemleriFragment extends BaseFragment {
    LinearLayout modemOperationsLayout, progressLayout, remoteControlLayout, modemRestartLayout;
    FrameLayout remoteOnLayout, remoteOffLayout;

    public ModemIslemleriFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Page id 33 matches the id ModemYonetimiMenuFragment opens for this screen.
        this.pageNavigator.setCurrentPage(33);
        View view = inflater.inflate(R.layout.modemislemleri, container, false);
        this.modemOperationsLayout = (LinearLayout) view.findViewById(R.id.modemislemlerilayout);
        this.progressLayout = (LinearLayout) view.findViewById(R.id.progresslayout);
        this.remoteControlLayout = (LinearLayout) view.findViewById(R.id.uzaktankontrol);
        this.modemRestartLayout = (LinearLayout) view.findViewById(R.id.modemrestart);
        this.remoteOnLayout = (FrameLayout) view.findViewById(R.id.uzaktankontrolacik);
        this.remoteOffLayout = (FrameLayout) view.findViewById(R.id.uzaktankontrolkapali);
        this.remoteOnLayout.setOnClickListener(this.clickListener);
        this.remoteOffLayout.setOnClickListener(this.clickListener);
        this.modemRestartLayout.setOnClickListener(this.clickListener);
        // When this config flag is off, the remote-control block is hidden and no status request
        // is made; restart still works.
        if (AppConfig.getInstance().getBoolean("internet_update_internet_state_enabled")) {
            // Without a cached status for this user the status is loaded first
            if (ModemStatusResponse.getCached(this.userSession.getUserKey()) == null) {
                this.progressLayout.setVisibility(View.VISIBLE);
                this.modemOperationsLayout.setVisibility(View.GONE);
                ModemStatusRequest modemreqparams = new ModemStatusRequest(this.userSession);
                new ModemIslemleriFragment.ModemStatusTask().execute(modemreqparams.getParameters());
            } else {
                // The cached response is read twice; both reads use the same user key, so they
                // return the same cached object.
                updateRemoteControl(ModemStatusResponse.getCached(this.userSession.getUserKey()).result.profileStatuses);
            }
        } else {
            this.remoteControlLayout.setVisibility(View.GONE);
        }
        return view;
    }

    public void onResume() {
        super.onResume();
        this.trackScreen("InternetModemIslemleri");
    }

    /**
     * Shows the on or off remote-control button for the given profile list; a null list is shown
     * as off.
     */
    public void updateRemoteControl(List<ModemStatusResponse.ProfileStatus> statuslist) {
        this.progressLayout.setVisibility(View.GONE);
        this.modemOperationsLayout.setVisibility(View.VISIBLE);
        if (statuslist == null) {
            this.remoteOnLayout.setVisibility(View.GONE);
            this.remoteOffLayout.setVisibility(View.VISIBLE);
        } else {
            // Only the first profile is checked, so an empty non-null list throws here.
            ModemStatusResponse.ProfileStatus status = statuslist.get(0);
            int fti = AppConfig.getInstance().getInt("internet_turn_off_internet_profile_value");
            // A profile equal to the configured "turn off internet" value means remote control is
            // off, so the button to turn it on is shown.
            if (status.profileValue == fti) {
                this.remoteOnLayout.setVisibility(View.VISIBLE);
                this.remoteOffLayout.setVisibility(View.GONE);
            } else {
                this.remoteOnLayout.setVisibility(View.GONE);
                this.remoteOffLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * One request object is built per click even for restart, where it goes unused; only the
     * clicked id decides what is sent.
     */
    View.OnClickListener clickListener = view -> {
        RemoteControlRequest irc = new RemoteControlRequest(ModemIslemleriFragment.this.userSession);
        switch (view.getId()) {
            case R.id.modemrestart:
                ModemRestartRequest re = new ModemRestartRequest(ModemIslemleriFragment.this.userSession);
                new ModemIslemleriFragment.ModemRestartTask().execute(re.toJson());
                break;
            case R.id.uzaktankontrolacik:
                // The "on" layout is visible while remote control is off, so clicking it asks for
                // the open state.
                irc.setState(irc.stateOpen);
                new ModemIslemleriFragment.RemoteControlTask().execute(irc.toJson());
                break;
            case R.id.uzaktankontrolkapali:
                irc.setState(irc.stateClosed);
                new ModemIslemleriFragment.RemoteControlTask().execute(irc.toJson());
        }

    };

    /**
     * Despite its name this dialog is also used for success; pressing OK always reloads the status
     * so the toggle shows the new state.
     */
    public void showErrorDialog(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.hostActivity);
        builder.setTitle(this.getString(R.string.ttoim));
        builder.setMessage(errorMessage);
        // Not cancelable, so the reload in the button handler runs every time the dialog is
        // closed.
        builder.setCancelable(false);
        builder.setNeutralButton(this.getString(R.string.tamam), (dialog, which) -> {
                dialog.dismiss();
                ModemIslemleriFragment.this.progressLayout.setVisibility(View.VISIBLE);
                ModemIslemleriFragment.this.modemOperationsLayout.setVisibility(View.GONE);
                ModemStatusRequest modemreqparams = new ModemStatusRequest(ModemIslemleriFragment.this.userSession);
                new ModemIslemleriFragment.ModemStatusTask().execute(modemreqparams.getParameters());
        });
        builder.create().show();
    }

    /**
     * Posts a restart request behind a blocking progress dialog; the result is only shown, and the
     * cache and toggle are left as they are.
     */
    public class ModemRestartTask extends AsyncTask<JSONObject, Object, JSONObject> {
        ProgressDialog progressDialog;

        public ModemRestartTask() {
        }

        protected void onPreExecute() {
            this.progressDialog = new ProgressDialog(ModemIslemleriFragment.this.hostActivity);
            this.progressDialog.setMessage(ModemIslemleriFragment.this.getString(R.string.GENEL_islemyapiliyor));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        protected JSONObject doInBackground(JSONObject... params) {
            return ApiClient.post(ApiClient.MODEM_RESTART, params[0]);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleResult(result);
        }

        protected void handleResult(JSONObject result) {
            // If the fragment was detached meanwhile, getString and dialogs would fail, so the
            // result is dropped and the progress dialog is not dismissed here.
            if (ModemIslemleriFragment.this.isAdded()) {
                this.progressDialog.dismiss();
                if (result == null) {
                    ModemIslemleriFragment.this.showMessage(ModemIslemleriFragment.this.networkErrorMessage);
                } else {
                    ModemRestartResponse modemRestartResponse = new Gson().fromJson(result.toString(), ModemRestartResponse.class);
                    // Only HTTP-style 200 counts as accepted; any other code shows the server
                    // message.
                    if (modemRestartResponse.statusCode == 200) {
                        ModemIslemleriFragment.this.showMessage("Talebiniz alındı. İşleminiz bir kaç dakika içerisinde gerçekleşecektir.");
                    } else {
                        ModemIslemleriFragment.this.showError(modemRestartResponse.message);
                    }
                }
            }

        }
    }

    /**
     * Loads the modem status, updates the toggle on success and caches the response for the
     * current user.
     */
    public class ModemStatusTask extends AsyncTask<ArrayList<FormParameter>, Object, JSONObject> {
        public ModemStatusTask() {
        }

        protected JSONObject loadModemStatus(ArrayList<FormParameter>... statusUpdateArgs) {
            JSONObject modemStatusResultJson = ApiClient.postParameters(ApiClient.MODEM_STATUS, statusUpdateArgs[0]);
            return modemStatusResultJson;
        }

        protected void handleStatus(JSONObject modemStatusResultJson) {
            if (ModemIslemleriFragment.this.isAdded()) {
                // On network failure the operations view is shown again so the restart button
                // stays usable without a status.
                if (modemStatusResultJson == null) {
                    ModemIslemleriFragment.this.showMessage(ModemIslemleriFragment.this.networkErrorMessage);
                    ModemIslemleriFragment.this.progressLayout.setVisibility(View.GONE);
                    ModemIslemleriFragment.this.modemOperationsLayout.setVisibility(View.VISIBLE);
                } else {
                    ModemIslemleriFragment.this.progressLayout.setVisibility(View.GONE);
                    ModemIslemleriFragment.this.modemOperationsLayout.setVisibility(View.VISIBLE);
                    Gson formattedjson = new Gson();
                    ModemStatusResponse statusCheckResponse = formattedjson.fromJson(modemStatusResultJson.toString(), ModemStatusResponse.class);
                    if (statusCheckResponse.statusCode == 200) {
                        // Status code 100 inside a 200 response marks a usable result; other codes
                        // carry their own message.
                        if (statusCheckResponse.result.status.code == 100) {
                            // The toggle is updated before the cache is written, so a throw in
                            // updateRemoteControl leaves the cache unchanged.
                            ModemIslemleriFragment.this.updateRemoteControl(statusCheckResponse.result.profileStatuses);
                            // Cache the status together with the user it belongs to
                            ModemStatusResponse.cached = statusCheckResponse;
                            ModemStatusResponse.cachedUserKey = ModemIslemleriFragment.this.userSession.getUserKey();
                        } else {
                            String errorMessage = statusCheckResponse.result.status.message;
                            ModemIslemleriFragment.this.showError(errorMessage);
                        }
                    } else {
                        ModemIslemleriFragment.this.showError(statusCheckResponse.errorMessage);
                    }
                }
            }

        }

        @Override
        protected void onPostExecute(JSONObject statusResult) {
            handleStatus( statusResult);
        }

        @Override
        protected JSONObject  doInBackground(ArrayList<FormParameter>... statusUpdateArgs) {
            return loadModemStatus(statusUpdateArgs);
        }
    }

    /**
     * Sends the remote-control on/off request; success clears the cached status and triggers a
     * reload through the dialog.
     */
    public class RemoteControlTask extends AsyncTask<JSONObject, Object, JSONObject> {
        ProgressDialog progressDialog;

        public RemoteControlTask() {
        }

        protected void onPreExecute() {
            this.progressDialog = new ProgressDialog(ModemIslemleriFragment.this.hostActivity);
            this.progressDialog.setMessage(ModemIslemleriFragment.this.getString(R.string.GENEL_islemyapiliyor));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        protected JSONObject doInBackground(JSONObject... params) {
            return ApiClient.post(ApiClient.REMOTE_CONTROL, params[0]);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleResult(result);
        }

        protected void handleResult(JSONObject result) {
            if (ModemIslemleriFragment.this.isAdded()) {
                this.progressDialog.dismiss();
                if (result == null) {
                    ModemIslemleriFragment.this.showMessage(ModemIslemleriFragment.this.networkErrorMessage);
                } else {
                    Gson formattedjson = new Gson();
                    RemoteControlResponse modbaseResponse = null;

                    try {
                        // A body that does not parse is treated like a null response below, not as
                        // a crash.
                        modbaseResponse = formattedjson.fromJson(result.toString(), RemoteControlResponse.class);
                    } catch (Exception ee) {
                    }

                    if (modbaseResponse == null) {
                        ModemIslemleriFragment.this.showMessage(ModemIslemleriFragment.this.getString(R.string.hata_olustu));
                    } else if (modbaseResponse.statusCode == 200) {
                        // 100 means the request was accepted; the change is applied later, which
                        // the dialog tells the user.
                        if (modbaseResponse.result.code == 100) {
                            ModemIslemleriFragment.this.showErrorDialog(ModemIslemleriFragment.this.getString(R.string.talebiniz_alindi_isleminiz_bir_kac_dakika_icerisinde_gerceklesecektir));
                            // The cached status is outdated now
                            ModemStatusResponse.cached = null;
                        } else {
                            String errorMessage = modbaseResponse.result.message;
                            ModemIslemleriFragment.this.showError(errorMessage);
                        }
                    } else {
                        String errorMessage = modbaseResponse.errorMessage;
                        ModemIslemleriFragment.this.showError(errorMessage);
                    }
                }
            }

        }
    }
}

/*
 * Reads the sharing permission when the view is created. A button press sends the opposite of the
 * last value shown, and both use one request type, told apart by the Permission parameter.
 * PermissionTask shows loading and posts in the background. If the fragment is still attached, it
 * then updates the check mark, description and button text from the returned permission, and after
 * a change it also shows the service message.
 */
package com.melveren.oim.kullanici;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.FormParameter;
import unnamed.FragmentOvitPermissionBinding;
import unnamed.RequestParams;

/** The subscription's sharing permission: whether it is given, and the button that gives or withdraws it. */
public class OvitPermissionFragment extends BaseFragment {

    private FragmentOvitPermissionBinding binding;
    /**
     * This is false until the first successful answer. show is the only place here that makes the
     * button visible.
     */
    private boolean given;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ovit_permission, container, false);
        navigationListener.setTitle(getString(R.string.AYARLAR_paylasim_izinleri));
        // The toggle uses the last value the service returned; for example, true sends "false".
        binding.permissionButton.setOnClickListener(v -> send(!given));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        send(null);
    }

    /** Reads the permission (permission null), or gives or withdraws it. */
    private void send(Boolean permission) {
        RequestParams request = new RequestParams();
        if (permission != null) {
            // The value is sent as the text "true" or "false".
            request.add("Permission", String.valueOf(permission));
        }
        request.sessionShared = sharedSession;
        new PermissionTask(permission != null).execute(request.getParameters());
    }

    private void show(boolean given) {
        this.given = given;
        binding.hasPermission.setVisibility(given ? View.VISIBLE : View.GONE);
        binding.description.setText(given ? R.string.OVIT_IZINLER_active_description : R.string.OVIT_IZINLER_deactive_description);
        binding.permissionButton.setText(given ? R.string.broadband_permission_withdraw : R.string.broadband_permission_give);
        binding.permissionButton.setVisibility(View.VISIBLE);
    }

    class PermissionTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {

        private final boolean changing;

        PermissionTask(boolean changing) {
            this.changing = changing;
        }

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }

        @Override
        protected JSONObject doInBackground(ArrayList<FormParameter>... params) {
            return ApiClient.post(ApiClient.SHARING_PERMISSION, params[0]);
        }

        @Override
        protected void onPostExecute(JSONObject answer) {
            // The task stops here, before setLoading or the binding is touched, once the fragment
            // is detached.
            if (!isAdded()) {
                return;
            }
            setLoading(false);
            if (answer == null) {
                showConnectionError(connectionErrorMessage);
            } else if (answer.optInt("status") != 200) {
                showError(answer.optString("message", defaultErrorMessage));
            } else {
                // A missing permission key reads as false.
                show(answer.optBoolean("permission"));
                if (changing) {
                    showMessage(answer.optString("message"));
                }
            }
        }
    }
}

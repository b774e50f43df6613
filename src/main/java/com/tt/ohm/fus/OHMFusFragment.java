package com.tt.ohm.fus;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.tt.ohm.models.FusBilgiClass;

import unnamed.ApiRequest;
import unnamed.DialogUtils;
import unnamed.RequestBodies;
import unnamed.UserSession;
import unnamed.ResponseCallback;

public class OHMFusFragment extends BaseFragment {
    /**
     * Static, so the last successful response outlives this fragment and is shared by every
     * instance.
     */
    static FusBilgiClass fusInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested in onCreate, so a recreated fragment issues the request again.
        loadFus();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void setupHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        actionView.setVisibility(View.GONE);
    }

    /**
     * Only the token goes in this body, unlike the current-invoice request, which also sends user
     * id and language.
     */
    private void loadFus() {
        UserSession requestConfig = MobileOhmApplication.getSession();
        ApiRequest request = new ApiRequest(activity, responseCallback);
        String body = RequestBodies.createRequestBody(requestConfig.getToken());
        request.setBody(body);
        request.setPath("/rest/getFUS");
        request.setCancelable(true);
        request.setShowProgress(false);
        request.setRequestCode(0);
    }

    /**
     * Blank responses are ignored with no message, leaving the user on this screen.
     */
    private ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            try {
                if (StringUtils.isNotBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // fusInfo is stored before navigating so the next screen can read it from
                        // the static field.
                        fusInfo = gson.fromJson(response, FusBilgiClass.class);
                        GuncelFaturaFragment guncelFaturaFragment = new GuncelFaturaFragment();
                        // Arguments are handed on so GuncelFaturaFragment can read
                        // "MenuHeaderName" for its own header.
                        guncelFaturaFragment.setArguments(getArguments());
                        // false here, while the settings screen is opened with true.
                        activity.replaceFragment(R.id.contentlayout, guncelFaturaFragment, false);
                    } else {
                        String description = jsonObject.getString("description");
                        showMessageAndClose(description);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing "success" or "description" key shows the generic
                // dialog with an empty message.
                DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
            }
        }
    };
}

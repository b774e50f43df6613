/*
 * Sends the permission request for the signed-in line with a progress indicator and sorts the
 * answer into the callback's three outcomes. Only success changes stored state, through
 * OvitPermissionState.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.zenmefen.oim.models.BaseModel;

/**
 * Gives the signed-in line's sharing (ovit) permission: POST /subscribers/{msisdn}/ovit-permission.
 * A granted permission is kept in {@link OvitPermissionState}.
 */
public final class OvitPermissionRequest {

    static final String PATH = "/ovit-permission";

    private OvitPermissionRequest() {
    }

    public static void send(Activity activity, OvitPermissionCallback callback) {
        HttpRequest request = ServiceUrls.lineRequest(activity, PATH, HttpRequest.Method.POST, response -> {
            BaseModel answer = null;
            try {
                answer = new Gson().fromJson(response, BaseModel.class);
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            // A missing return code counts as no answer, so onFailure covers unreadable JSON, a
            // null body and an answer without a code.
            if (answer == null || answer.getReturnCode() == null) {
                callback.onFailure();
            } else if (answer.isSuccessFull()) {
                // Stored before the callback, so code run by onSuccess already sees hasPermission
                // as true.
                OvitPermissionState.getInstance().setPermission(true);
                callback.onSuccess(answer.getMessage());
            } else {
                callback.onError(answer.getMessage());
            }
        });
        request.setShowProgress(true);
        request.execute();
    }
}

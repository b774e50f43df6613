/*
 * Posts the logout body in the background and, once the call returns, asks the fragment's activity
 * to log out if it is a MenuActivity; the answer itself is never read.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.melveren.oim.MenuActivity;

import org.json.JSONObject;

/**
 * Sends the logout and then leaves the menu for the login, whatever the service answered.
 */
public class LogoutTask extends AsyncTask<JSONObject, Void, JSONObject> {

    private final Fragment fragment;

    public LogoutTask(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... bodies) {
        // Only the first body is sent, so execute must be given at least one.
        return ApiClient.post(ApiClient.LOGOUT, bodies[0]);
    }

    @Override
    protected void onPostExecute(JSONObject answer) {
        if (fragment.getActivity() instanceof MenuActivity) {
            ((MenuActivity) fragment.getActivity()).logout();
        }
    }
}

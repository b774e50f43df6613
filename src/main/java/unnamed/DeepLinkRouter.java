package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tt.ohm.login.OHMHomeViewControllerNew;
import com.zenmefen.oim.data.model.login.LatestLogin;
import com.zenmefen.oim.login.LoginActivity;

/**
 * Opens the screen of a line: the navigation broadcast names the line's area (mobile "AVEA",
 * home internet "MELVEREN", home phone "TT") and carries its number.
 */
public class DeepLinkRouter {

    public static final String EXTRA_SUBSCRIPTION_NUMBER = "extra.subscriptionNumber";

    private static final DeepLinkRouter INSTANCE = new DeepLinkRouter();

    public DeepLinkRouter() {
    }

    public static DeepLinkRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Mobile line: remembers the number as the current subscription and opens the mobile login.
     */
    public void openAvea(Activity activity, String subscriptionNumber) {
        select(ChannelType.MOBILE, subscriptionNumber);
        open(activity, new Intent(activity, LoginActivity.class), subscriptionNumber);
    }

    public void openMelveren(Activity activity, String subscriptionNumber) {
        select(ChannelType.BROADBAND, subscriptionNumber);
        open(activity, new Intent(activity, com.melveren.oim.MainActivity.class), subscriptionNumber);
    }

    public void openTt(Activity activity, String subscriptionNumber) {
        select(ChannelType.FIXEDLINE, subscriptionNumber);
        open(activity, new Intent(activity, OHMHomeViewControllerNew.class), subscriptionNumber);
    }

    private void select(ChannelType channel, String subscriptionNumber) {
        LatestLogin latestLogin = LatestLogin.getInstance();
        latestLogin.setCurrentChannel(channel);
        if (!TextUtils.isEmpty(subscriptionNumber)) {
            latestLogin.setCurrentSubscription(subscriptionNumber);
        }
    }

    private void open(Activity activity, Intent intent, String subscriptionNumber) {
        intent.putExtra(EXTRA_SUBSCRIPTION_NUMBER, subscriptionNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

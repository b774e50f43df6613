package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmefen.oim.models.TenureCampaign;
import com.zenmefen.oim.models.User;

/**
 * The line's tenure campaign (GET {@code <mobile_url>/campaign/tenure?msisdn=..}, answer
 * {@link TenureCampaign}); the answer is kept for the line and asked again only when forced.
 */
public final class TenureCampaignLoader {

    public static final String TENURE_PATH = "/campaign/tenure";

    /** Hears whether the line has a tenure campaign. */
    public interface Callback {
        default void onCampaign(TenureCampaign campaign) {
        }

        default void onNoCampaign() {
        }
    }

    private static String msisdn;
    private static TenureCampaign campaign;

    private TenureCampaignLoader() {
    }

    public static void load(Activity activity, boolean force, Callback callback) {
        User user = User.getInstance();
        String line = user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn();
        if (!force && line != null && line.equals(msisdn)) {
            tell(callback);
            return;
        }
        HttpRequest request = new HttpRequest(activity, response -> {
            TenureCampaign answer = null;
            try {
                answer = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, TenureCampaign.class);
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            msisdn = line;
            campaign = answer != null && answer.isSuccessFull() && !TextUtils.isEmpty(answer.getBannerText()) ? answer : null;
            tell(callback);
        });
        request.setUrl(RequestParams.baseUrl + TENURE_PATH);
        request.setParams(new RequestParams().add("msisdn", line));
        request.setSilent(true);
        request.execute();
    }

    private static void tell(Callback callback) {
        if (campaign != null) {
            callback.onCampaign(campaign);
        } else {
            callback.onNoCampaign();
        }
    }
}

package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenmefen.oim.models.DashboardBillInfoModel;
import com.zenmefen.oim.models.User;

/**
 * The signed-in line's unpaid bills for the usage tab: their count and total, read from the line's
 * bills (GET {@code <mobile_url>/subscribers/<msisdn>/bills}, the "unPaidBillList" group with its
 * "billInfo" list and totals) as a {@link DashboardBillInfoModel}. The answer is kept and asked again
 * only when forced.
 */
public final class BillInfoLoader {

    private static String msisdn;
    private static DashboardBillInfoModel last;

    private BillInfoLoader() {
    }

    public static void load(Context context, boolean force, BillInfoCallback callback) {
        User user = User.getInstance();
        String line = user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn();
        if (!force && last != null && line != null && line.equals(msisdn)) {
            callback.onSuccess(last);
            callback.onComplete();
            return;
        }
        HttpRequest request = new HttpRequest(context, response -> {
            try {
                JsonObject answer = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, JsonObject.class);
                if (answer == null || !"0".equals(answer.has("returnCode") ? answer.get("returnCode").getAsString() : null)) {
                    callback.onError(answer != null && answer.has("message") ? answer.get("message").getAsString() : null);
                } else {
                    JsonObject unpaid = answer.getAsJsonObject("unPaidBillList");
                    JsonArray bills = unpaid == null || !unpaid.has("billInfo") ? new JsonArray() : unpaid.getAsJsonArray("billInfo");
                    JsonObject summary = new JsonObject();
                    summary.addProperty("returnCode", "0");
                    summary.addProperty("count", bills.size());
                    if (unpaid != null) {
                        summary.add("totalAmount", unpaid.get("totalAmount"));
                        summary.add("totalAmountDisplay", unpaid.get("totalAmountDisplay"));
                    }
                    msisdn = line;
                    last = new Gson().fromJson(summary, DashboardBillInfoModel.class);
                    callback.onSuccess(last);
                }
            } catch (RuntimeException e) {
                callback.onFailure(e);
            }
            callback.onComplete();
        });
        request.setUrl(RequestParams.baseUrl + "/subscribers/" + line + "/bills");
        request.setSilent(true);
        request.execute();
    }
}

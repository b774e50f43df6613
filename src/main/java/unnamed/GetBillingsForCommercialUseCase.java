/*
 * Requests the line's billing accounts through ServiceUrls.lineRequest and parses the answer with
 * the shared Gson into Reply. It keeps the account numbers of accounts whose invoice type is not
 * "SMS". The callback runs once per execute: with the list on success, with null and the server's
 * message on failure, or with null and null when the answer is missing or unreadable.
 */
package unnamed;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The line's billing accounts that still get a printed or e-mailed invoice, the ones an SMS
 * invoice offer applies to: GET BASE_URL/subscribers/{msisdn}/billing-accounts.
 */
public class GetBillingsForCommercialUseCase {

    public static final String BILLING_ACCOUNTS_PATH = "/billing-accounts";

    public interface Callback {
        /** The account numbers, or null with the failure's message. */
        void onResult(List<String> accounts, String message);
    }

    static class Reply extends BaseModel {
        @SerializedName("accounts")
        List<Account> accounts;
    }

    static class Account {
        @SerializedName("accountNo")
        String accountNo;
        @SerializedName("invoiceType")
        String invoiceType;
    }

    private final Context context;

    public GetBillingsForCommercialUseCase(Context context) {
        // Keeping the application context means holding this object does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public void execute(Callback callback) {
        ServiceUrls.lineRequest(context, BILLING_ACCOUNTS_PATH, HttpRequest.Method.GET, response -> {
            Reply reply;
            try {
                reply = response == null ? null : GsonProvider.get().fromJson(response, Reply.class);
            } catch (RuntimeException e) {
                // A malformed answer is treated like no answer, so the callback gets null for both
                // the list and the message.
                reply = null;
            }
            if (reply == null || !reply.isSuccessFull()) {
                callback.onResult(null, reply == null ? null : reply.getMessage());
                return;
            }
            List<String> accounts = new ArrayList<>();
            for (Account account : reply.accounts) {
                // Comparing from the constant handles a null type, so an account without a type is
                // kept; for example, types SMS, EMAIL and null keep the second and third accounts.
                if (!"SMS".equals(account.invoiceType)) {
                    accounts.add(account.accountNo);
                }
            }
            callback.onResult(accounts, null);
        }).execute();
    }
}

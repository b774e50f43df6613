/*
 * Builds the bank's 3-D Secure page address from a payment's values and opens it in
 * WebViewActivity for a result. start reads every value from the payment passed in, builds the
 * query, and starts the activity from the fragment under REQUEST_CODE. The outcome then comes back
 * through that fragment's onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.webpage.WebViewActivity;

/**
 * A card payment through the bank's 3-D Secure page: the page opens in the web page screen and its outcome
 * comes back to the fragment's onActivityResult under request code 3012 ({@link ThreeDSecureResult}).
 */
public class ThreeDSecurePayment {

    /**
     * Fragments compare this with requestCode in onActivityResult to pick out the payment result.
     */
    public static final int REQUEST_CODE = 3012;

    private final String serviceUrl;
    private final String merchantId;
    private final String terminalId;
    private final String amount;
    private final String messageGroupId;
    private final String username;
    private final String serviceNo;
    /**
     * Used as the query parameter name for serviceNo.
     */
    private final String serviceNoName;
    private final boolean fullScreen;

    public ThreeDSecurePayment(String serviceUrl, String merchantId, String terminalId, String cardNumber, String month,
                               String year, String cvv, String amount, String messageGroupId, String username,
                               String serviceNo, String serviceNoName, boolean fullScreen) {
        this.serviceUrl = serviceUrl;
        this.merchantId = merchantId;
        this.terminalId = terminalId;
        this.amount = amount;
        this.messageGroupId = messageGroupId;
        this.username = username;
        this.serviceNo = serviceNo;
        this.serviceNoName = serviceNoName;
        this.fullScreen = fullScreen;
    }

    /**
     * All values come from the payment argument, not from the object start is called on.
     */
    public void start(Fragment fragment, Activity activity, ThreeDSecurePayment payment) {
        // The address is broadBandUrl plus serviceUrl. appendQueryParameter encodes each value,
        // and the service number goes under the name serviceNoName, e.g. serviceNoName "ServiceNo"
        // adds ServiceNo=<serviceNo>.
        Uri page = Uri.parse(BroadBandUrlStore.broadBandUrl + payment.serviceUrl).buildUpon()
                .appendQueryParameter("MerchantId", payment.merchantId)
                .appendQueryParameter("TerminalId", payment.terminalId)
                .appendQueryParameter("Amount", payment.amount)
                .appendQueryParameter("MessageGroupId", payment.messageGroupId)
                .appendQueryParameter("UserName", payment.username)
                .appendQueryParameter(payment.serviceNoName, payment.serviceNo)
                .build();
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, page.toString());
        intent.putExtra(WebViewActivity.EXTRA_FULL_SCREEN, payment.fullScreen);
        // Starting from the fragment sends the result to its own onActivityResult, not only to the
        // activity's.
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }
}

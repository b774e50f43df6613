/*
 * Carries the four values of one web approval step and starts WebViewActivity with them as extras,
 * expecting a result back.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zenmefen.oim.webpage.WebViewActivity;

/**
 * The bank's 3-D Secure page of a card payment: it opens the approval address in the web page and
 * comes back to the screen's onActivityResult under {@link #REQUEST_CODE} once the bank sends the
 * user to the success or the failure address (extras "res_code", "f_detail", "visited-urls").
 */
public class PaymentGatewayRequest {

    /**
     * The screen's onActivityResult must compare against this value to recognise the approval's
     * return.
     */
    public static final int REQUEST_CODE = 3012;

    private final String approvalUrl;
    private final String successUrl;
    private final String failUrl;
    private final boolean fullScreen;

    public PaymentGatewayRequest(String approvalUrl, String successUrl, String failUrl, boolean fullScreen) {
        this.approvalUrl = approvalUrl;
        this.successUrl = successUrl;
        this.failUrl = failUrl;
        this.fullScreen = fullScreen;
    }

    /**
     * All four extras come from the request argument, and fullScreen is passed as a boolean extra.
     * The outcome comes back to the calling activity because the page is started with
     * startActivityForResult.
     */
    public void start(Activity activity, PaymentGatewayRequest request) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, request.approvalUrl);
        intent.putExtra(WebViewActivity.EXTRA_SUCCESS_URL, request.successUrl);
        intent.putExtra(WebViewActivity.EXTRA_FAIL_URL, request.failUrl);
        intent.putExtra(WebViewActivity.EXTRA_FULL_SCREEN, request.fullScreen);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}

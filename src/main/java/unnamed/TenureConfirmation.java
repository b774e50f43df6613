/*
 * Runs the tenure campaign's code confirmation as two POSTs. start posts the current line's msisdn
 * to PATH, and only when that answer succeeds does ask open a dialog for the code. The dialog's OK
 * button posts msisdn and code to VERIFY_PATH. Both requests go through send, which turns the
 * response body into a BaseModel and takes one branch per answer: onCancelled for an empty or
 * unreadable body, the caller's onAccepted step on success, and onMessage on a refusal. The
 * listener is the only way the caller learns the outcome.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;

/**
 * The tenure campaign's confirmation: a code is sent to the line by SMS (POST
 * {@code <mobile_url>/campaign/tenure/confirmation}), the user types it, and the service checks it
 * (POST {@code .../confirmation/verify}, msisdn and code).
 */
public final class TenureConfirmation {

    /**
     * Both paths are appended to RequestParams.baseUrl in send, so they must start with a
     * slash-joined segment of the tenure path.
     */
    public static final String PATH = TenureCampaignLoader.TENURE_PATH + "/confirmation";
    public static final String VERIFY_PATH = PATH + "/verify";

    private TenureConfirmation() {
    }

    /**
     * The line is read once and the same msisdn is passed on to ask, so the code is verified for
     * the line it was sent to.
     */
    public static void start(Context context, TenureConfirmationListener listener) {
        String msisdn = TenureCampaignLoader.currentLine();
        send(context, PATH, new RequestParams().add("msisdn", msisdn), listener,
                () -> ask(context, msisdn, listener));
    }

    private static void ask(Context context, String msisdn, TenureConfirmationListener listener) {
        EditText code = new EditText(context);
        // A numeric keyboard only; the text is still sent as typed, after trimming.
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        code.setHint(R.string.tenure_confirmation_hint);
        new AlertDialog.Builder(context)
                .setTitle(R.string.tenure_confirmation_title)
                .setView(code)
                .setPositiveButton(R.string.onayla, (dialog, which) -> {
                    // Read when OK is pressed; an empty field is sent as an empty code and left to
                    // the service to refuse.
                    String typed = code.getText().toString().trim();
                    // Success here is the point where onConfirmed fires, with the code exactly as
                    // sent.
                    send(context, VERIFY_PATH, new RequestParams().add("msisdn", msisdn).add("code", typed), listener,
                            () -> listener.onConfirmed(typed));
                })
                .setNegativeButton(R.string.vazgec, (dialog, which) -> listener.onCancelled())
                .setOnCancelListener(dialog -> listener.onCancelled())
                .show();
    }

    /**
     * Shared by both steps; onAccepted is the only step-specific part, and it runs only on a
     * successful answer.
     */
    private static void send(Context context, String path, RequestParams params, TenureConfirmationListener listener,
                             Runnable onAccepted) {
        HttpRequest request = new HttpRequest(context, response -> {
            BaseModel answer = null;
            try {
                // An empty body skips parsing; a body Gson cannot read throws, is logged, and
                // leaves answer null.
                answer = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, BaseModel.class);
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            // No answer is reported as a cancellation, not as a message.
            if (answer == null) {
                listener.onCancelled();
            } else if (answer.isSuccessFull()) {
                onAccepted.run();
            } else {
                listener.onMessage(answer.getMessage());
            }
        });
        // The base address is read at call time, so it must be set before start.
        request.setUrl(RequestParams.baseUrl + path);
        request.setMethod(HttpRequest.Method.POST);
        request.setParams(params);
        request.execute();
    }
}

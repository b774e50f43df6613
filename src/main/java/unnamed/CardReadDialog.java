/*
 * Shows a cancellable dialog with three choices. The NFC row and the row with id
 * linearLayoutButtonManual each dismiss the dialog and then send empty message 0, to the NFC
 * handler and the camera handler. The cancel text only dismisses, and the dialog is returned so
 * the caller can close it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.obvevex.AveaOIM.R;

/** Asks how to read the card: by NFC (the nfc handler is told) or by the camera (the camera handler is told). */
public final class CardReadDialog {

    private CardReadDialog() {
    }

    public static Dialog show(Activity activity, Handler cameraHandler, Handler nfcHandler) {
        // Inflated with a null parent, so the inflater applies no layout parameters from the
        // layout's root.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_payment_options, null);
        Dialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(true).create();
        view.findViewById(R.id.linearLayoutNfc).setOnClickListener(v -> {
            dialog.dismiss();
            nfcHandler.sendEmptyMessage(0);
        });
        view.findViewById(R.id.linearLayoutButtonManual).setOnClickListener(v -> {
            dialog.dismiss();
            cameraHandler.sendEmptyMessage(0);
        });
        view.findViewById(R.id.textViewCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }
}

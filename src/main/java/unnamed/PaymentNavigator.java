package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tt.ohm.faturalar.NfcActivity;

/**
 * The screens a card payment opens: the NFC card reader, whose card comes back to the payment
 * screen's onActivityResult under {@link #REQUEST_CODE_NFC}.
 */
public class PaymentNavigator {

    public static final int REQUEST_CODE_NFC = 102;

    private final Activity activity;

    public PaymentNavigator(Activity activity) {
        this.activity = activity;
    }

    public void openNfcReader() {
        activity.startActivityForResult(new Intent(activity, NfcActivity.class), REQUEST_CODE_NFC);
    }
}

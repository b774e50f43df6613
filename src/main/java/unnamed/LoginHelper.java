/*
 * A null-safe check for a wholesale rented line, and a step that tells the user so in an info
 * dialog and then restarts the app's task at the start screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.StartActivity;

/**
 * Home-phone login helpers for wholesale rented lines (toptan hat kiralama): such a line is served by
 * another operator and cannot use the self-service screens.
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    public static boolean isToptanLine(PhoneLine line) {
        // A null line counts as not wholesale.
        return line != null && line.isWholesale();
    }

    /** Tells the user the line is wholesale rented, then returns to the start screen. */
    public static void openToptanRental(final Activity activity) {
        MessageDialog.show(activity.getString(R.string.toptan_hat_uyari), activity, MessageDialog.TYPE_INFO,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        Intent intent = new Intent(activity, StartActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every screen of the task, so back
                        // cannot return to the self-service screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
    }
}

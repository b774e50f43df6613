/*
 * Registers, per fragment, a receiver for incoming SMS and a main-thread timeout. The first
 * message part holding a six-digit code cancels the timeout and hands the code to the listener.
 * start and stop share a static map keyed by the fragment, so stop can find and undo what start
 * set up. start calls stop first, so one fragment holds at most one registration.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the 6-digit password from the SMS that answers "SIFRE", while a login screen is started.
 * Without the SMS permission nothing arrives and the user types the password. After five minutes
 * without a code the listener is told of the timeout.
 */
public final class SmsCodeReader {

    /**
     * That is 300000 ms. It is posted once per start and cancelled either by a found code or by
     * stop.
     */
    private static final long TIMEOUT_MS = 5 * 60 * 1000L;
    /**
     * Group 1 is exactly six digits with no digit beside them: "code 482913" gives 482913, while
     * "1234567" gives nothing.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");
    private static final Map<Fragment, Registration> REGISTRATIONS = new HashMap<>();

    private SmsCodeReader() {
    }

    /**
     * Keeps the receiver, timeout and handler of one start, so stop can cancel exactly those.
     */
    private static final class Registration {
        BroadcastReceiver receiver;
        Runnable timeout;
        Handler handler;
    }

    public static void start(Fragment fragment, SmsCodeListener listener) {
        stop(fragment);
        // Registration and unregistration both go through the application context, so stop
        // addresses the same registration that start made.
        Context context = fragment.requireContext().getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        Registration registration = new Registration();
        registration.handler = handler;
        registration.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Each message part is matched on its own; String.valueOf turns a null body into
                // text with no digits.
                for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                    Matcher matcher = CODE.matcher(String.valueOf(message.getMessageBody()));
                    if (matcher.find()) {
                        handler.removeCallbacks(registration.timeout);
                        listener.onCodeReceived(matcher.group(1));
                        return;
                    }
                }
            }
        };
        registration.timeout = listener::onTimeout;
        ContextCompat.registerReceiver(context, registration.receiver,
                new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION), ContextCompat.RECEIVER_EXPORTED);
        handler.postDelayed(registration.timeout, TIMEOUT_MS);
        REGISTRATIONS.put(fragment, registration);
    }

    public static void stop(Fragment fragment) {
        Registration registration = REGISTRATIONS.remove(fragment);
        if (registration == null) {
            return;
        }
        registration.handler.removeCallbacks(registration.timeout);
        try {
            fragment.requireContext().getApplicationContext().unregisterReceiver(registration.receiver);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
            // already unregistered
        }
    }
}

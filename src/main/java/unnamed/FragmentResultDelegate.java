/*
 * Forwards a result to its receiver unless the receiver is a Fragment that is not currently added;
 * receivers that are not fragments always get it.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Passes a result that reached a step screen on to its {@link ActivityResultReceiver#onResult}
 * while the screen is shown.
 */
public final class FragmentResultDelegate {

    private FragmentResultDelegate() {
    }

    public static void handle(ActivityResultReceiver receiver, int requestCode, Intent data) {
        if (!(receiver instanceof Fragment) || ((Fragment) receiver).isAdded()) {
            receiver.onResult(requestCode, data);
        }
    }
}

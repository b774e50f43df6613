/*
 * Lets a step screen take the results of activities its application starts: the host calls
 * onResult with successful results, and handleResult takes results that come to the screen itself.
 */
package unnamed;

import android.content.Intent;

/**
 * A step screen that takes the results of the activities its application starts (capture
 * screens). Its host passes successful results to {@link #onResult(int, Intent)}.
 */
public interface ActivityResultReceiver {

    void onResult(int requestCode, Intent data);

    /**
     * A result that reached the screen itself.
     */
    void handleResult(int requestCode, Intent data);
}

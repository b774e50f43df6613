/*
 * Provides the app's texts to the purchase screens' view models; all of its behavior comes from
 * ResourceProvider.
 */
package unnamed;

import android.content.Context;

/**
 * The app's texts for the purchase screens' view models ({@link ResourceProvider}).
 */
public class AppResources extends ResourceProvider {

    public AppResources(Context context) {
        super(context);
    }
}

/*
 * Starts another activity from the wrapped BaseActivity, passing the given extras in the Intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zenmefen.oim.BaseActivity;

/**
 * Opens screens for a view model from its activity.
 */
public class ActivityNavigator {

    private final BaseActivity activity;

    public ActivityNavigator(BaseActivity activity) {
        this.activity = activity;
    }

    public void open(Class<?> screen, Bundle extras) {
        // The intent names the target screen class explicitly.
        Intent intent = new Intent(activity, screen);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}

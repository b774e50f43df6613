/*
 * Maps the story view's load result to a show-or-hide callback, and reports each story shown as a
 * screen view through AnalyticsTracker. Unlike StorylyEventListener, it never checks whether the
 * activity is finishing.
 */
package unnamed;

import android.app.Activity;

import java.util.function.Function;

/**
 * Listens to a story bar: when its stories load it is shown, when loading fails it is hidden;
 * opened stories are reported to analytics with the bar's location.
 */
public class StorylyVisibilityListener {

    private final Activity activity;
    private final StorylyLocation location;
    private final Function<Boolean, Void> visibilityCallback;
    private final Runnable onStoryOpened;

    public StorylyVisibilityListener(Activity activity, StorylyLocation location,
                                     Function<Boolean, Void> visibilityCallback, Runnable onStoryOpened) {
        this.activity = activity;
        this.location = location;
        this.visibilityCallback = visibilityCallback;
        this.onStoryOpened = onStoryOpened;
    }

    public void storylyLoaded(int storyGroupCount) {
        visibilityCallback.apply(storyGroupCount > 0);
    }

    public void storylyLoadFailed(String error) {
        visibilityCallback.apply(false);
    }

    public void storylyStoryShown(String storyTitle) {
        // The screen name joins the location and the story title, so a dashboard story titled
        // Promo is reported as "Story_dashboard_Promo"; the extra callback is optional.
        AnalyticsTracker.getInstance().trackScreen(activity, "Story_" + location.name() + "_" + storyTitle);
        if (onStoryOpened != null) {
            onStoryOpened.run();
        }
    }
}

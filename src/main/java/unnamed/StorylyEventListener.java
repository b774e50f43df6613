/*
 * Turns the story view's load, failure and action-button events into the screen's two callbacks.
 * Load results are dropped once the activity is finishing, so the screen is not changed while it
 * closes.
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Listener a screen hands to its StorylyView: tells the screen whether the placement has stories,
 * so it can show or hide the story area.
 */
public class StorylyEventListener {

    private final Activity activity;
    private final String placement;
    private final Function1<Boolean, Unit> onLoaded;
    private final Function1<String, Unit> onAction;

    /**
     * @param onLoaded told true once stories loaded, false when none could be loaded
     * @param onAction told the action URL of a story button; may be null
     */
    public StorylyEventListener(Activity activity, String placement, Function1<Boolean, Unit> onLoaded,
                                Function1<String, Unit> onAction) {
        this.activity = activity;
        this.placement = placement;
        this.onLoaded = onLoaded;
        this.onAction = onAction;
    }

    /** Called by the story view when the placement's story groups arrived. */
    public void storylyLoaded(int storyGroupCount) {
        if (!activity.isFinishing()) {
            // Any positive count means stories exist; zero groups is reported as false, the same
            // as a failure.
            onLoaded.invoke(storyGroupCount > 0);
        }
    }

    /** Called by the story view when loading failed. */
    public void storylyLoadFailed(String errorMessage) {
        if (!activity.isFinishing()) {
            onLoaded.invoke(false);
        }
    }

    /** Called by the story view when the user taps a story's action button. */
    public void storylyActionClicked(String actionUrl) {
        // Action taps are passed on even while the activity is finishing, and are dropped when no
        // action callback was given.
        if (onAction != null) {
            onAction.invoke(actionUrl);
        }
    }

    public String getPlacement() {
        return placement;
    }
}

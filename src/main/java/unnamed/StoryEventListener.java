/*
 * Passes the story bar's two events on to the screen's callbacks. Each event is first recorded in
 * the shared EventRecorder with the bar's placement, and the screen's callback runs only after
 * that.
 */
package unnamed;

import android.app.Activity;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The story bar's listener: tells the screen whether stories loaded (so it shows or hides the bar)
 * and when a story was closed, and records both in the event tracker.
 */
public class StoryEventListener {

    private final Activity activity;
    private final StoryPlacement placement;
    private final Function<Boolean, Void> onLoaded;
    private final Supplier<Void> onClosed;

    public StoryEventListener(Activity activity, StoryPlacement placement, Function<Boolean, Void> onLoaded, Supplier<Void> onClosed) {
        this.activity = activity;
        this.placement = placement;
        this.onLoaded = onLoaded;
        this.onClosed = onClosed;
    }

    /** Stories were loaded (or none are available). */
    public void onStoriesLoaded(boolean hasStories) {
        // The placement is added by its enum name, so a dashboard bar with stories records
        // "stories_loaded placement=dashboard any=true".
        EventRecorder.getInstance().track("stories_loaded placement=" + placement + " any=" + hasStories);
        onLoaded.apply(hasStories);
    }

    /** The open story was closed. */
    public void onStoryDismissed() {
        EventRecorder.getInstance().track("story_closed placement=" + placement);
        // The supplier runs only for what it does; its Void result is thrown away.
        onClosed.get();
    }

    public Activity getActivity() {
        return activity;
    }
}

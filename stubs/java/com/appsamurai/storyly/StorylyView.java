// Stand-in for the Storyly SDK's com.appsamurai.storyly.StorylyView (not served): a story bar with no stories.
package com.appsamurai.storyly;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * The story bar. Stories come from the vendor's service, which is not reachable here, so the view keeps its
 * settings and listener, loads nothing and draws nothing; the listener is therefore never told that
 * stories loaded, and the screens keep the story area as their layouts set it.
 */
public class StorylyView extends View {

    private Object storylyInit;
    private Object storylyListener;

    public StorylyView(Context context) {
        super(context);
    }

    public StorylyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StorylyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Takes the app key and segments (the app's own init object) and starts loading: no stories here. */
    public void setStorylyInit(Object init) {
        storylyInit = init;
        // Loads nothing here, while Storyly's view fetches stories from its service and reports
        // them to the listener.
        Log.d("StorylyView", "stories not available (stand-in): " + init);
    }

    public void setStorylyListener(Object listener) {
        storylyListener = listener;
    }

    /** Closes the story that is open, if any; none is ever opened here. */
    public void cancel(Integer storyId) {
    }
}

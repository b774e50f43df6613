/*
 * Only passes the Context to ViewModelContext, whose body() ProblemDetectionViewModel posts.
 */
package unnamed;

import android.content.Context;

/**
 * The request context of the fault detection view models.
 */
public class ProblemDetectionRequest extends ViewModelContext {

    public ProblemDetectionRequest(Context context) {
        super(context);
    }
}

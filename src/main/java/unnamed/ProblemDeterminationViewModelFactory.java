/*
 * Only hands the Context to ViewModelContext; ProblemDeterminationViewModel keeps an instance of
 * this class as its request context and builds every body from it.
 */
package unnamed;

import android.content.Context;

/**
 * The request context of the problem determination view model.
 */
public class ProblemDeterminationViewModelFactory extends ViewModelContext {

    public ProblemDeterminationViewModelFactory(Context context) {
        super(context);
    }
}

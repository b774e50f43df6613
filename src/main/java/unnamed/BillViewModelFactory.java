/*
 * Keeps the context it is given and wraps it in a new BillRepository on every createRepository
 * call.
 */
package unnamed;

import android.content.Context;

/**
 * Gives a bill view model its repository.
 */
public class BillViewModelFactory {

    private final Context context;

    public BillViewModelFactory(Context context) {
        this.context = context;
    }

    public BillRepository createRepository() {
        return new BillRepository(context);
    }
}

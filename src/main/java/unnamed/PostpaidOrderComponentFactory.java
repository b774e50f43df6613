/*
 * Supplies the postpaid order view models with a context and the order module. Only the
 * application context is kept, so the factory never holds the activity that built it.
 */
package unnamed;

import android.content.Context;

/**
 * What the postpaid payment order's view models are built with: the activity's context, the
 * registered order services and the router.
 */
public class PostpaidOrderComponentFactory {

    private final Context context;

    public PostpaidOrderComponentFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }

    /**
     * Looks the module up in PaymentModuleRegistry on every call, rather than caching it.
     */
    PostpaidOrderModule getModule() {
        return PaymentModuleRegistry.getInstance().get(PostpaidOrderModule.class);
    }
}

/*
 * Bundles the application context and the remote data source that the call blocking view models
 * need.
 */
package unnamed;

import android.content.Context;

/** What the call blocking view models work with: the app's context and the service's data source. */
public class AppContext {

    private final Context context;
    private final RemoteDataSource dataSource;

    public AppContext(Context context, RemoteDataSource dataSource) {
        // A null context throws NullPointerException here, and only the application context is
        // kept, never the activity.
        this.context = context.getApplicationContext();
        this.dataSource = dataSource;
    }

    public Context getContext() {
        return context;
    }

    public RemoteDataSource getDataSource() {
        return dataSource;
    }
}

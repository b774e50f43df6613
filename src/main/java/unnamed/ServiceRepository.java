/*
 * Filters a server service list down to the services intentFor can open, keeping the server's
 * order. A null list yields an empty list, never null.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The network services the app has a screen for, out of those the server lists.
 */
public class ServiceRepository {

    private final Context context;

    public ServiceRepository(Context context) {
        this.context = context;
    }

    public List<ServiceItems.Service> supported(List<ServiceItems.Service> services) {
        List<ServiceItems.Service> known = new ArrayList<>();
        if (services != null) {
            for (ServiceItems.Service service : services) {
                // Builds an Intent only to test whether the id is known; the Intent is then
                // discarded.
                if (ServiceItems.intentFor(context, service.getId()) != null) {
                    known.add(service);
                }
            }
        }
        return known;
    }
}

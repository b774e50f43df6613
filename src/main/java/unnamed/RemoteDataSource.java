package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * The network services' server side: the list of the line's services.
 */
public class RemoteDataSource extends Repository {

    public static final String NETWORK_SERVICES_PATH = "/network-services";

    public RemoteDataSource(Context context) {
        super(context);
    }

    public LiveData<Resource<ServiceItems.ServicesResponse>> fetchServices() {
        return get(NETWORK_SERVICES_PATH, null, ServiceItems.ServicesResponse.class);
    }
}

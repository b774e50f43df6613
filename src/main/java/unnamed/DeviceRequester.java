/*
 * Both public calls build an HttpRequest to BASE_URL plus the campaign path, run it, and pass the
 * answer to the given listener. request() adds the line headers, built from the current User's
 * MSISDN and token, only when a customer is present.
 */
package unnamed;

import android.content.Context;

/**
 * The device campaigns: the list and a device's detail (BASE_URL + /device-campaigns[/id]). They are
 * open to guests too, so the line's headers go along only when someone is signed in.
 */
public final class DeviceRequester {

    static final String PATH = "/device-campaigns";

    private DeviceRequester() {
    }

    public static void fetchDeviceList(Context context, ResponseListener listener) {
        request(context, PATH, listener);
    }

    public static void fetchDeviceDetail(Context context, String deviceId, ResponseListener listener) {
        // The id is appended without encoding, so a caller passes one that is already path-safe.
        request(context, PATH + "/" + deviceId, listener);
    }

    private static void request(Context context, String path, ResponseListener listener) {
        HttpRequest request = new HttpRequest(context, listener);
        request.setUrl(RequestParams.BASE_URL + path);
        com.zenmefen.oim.models.User user = com.zenmefen.oim.models.User.getInstance();
        // With no user or customer bean, the request goes out without headers, as a guest request.
        if (user != null && user.getCustomerBean() != null) {
            request.setHeaders(ServiceUrls.createHeaders(context, user.getCustomerBean().getMsisdn(), user.getUserToken()));
        }
        request.execute();
    }
}

// Stand-in for Huawei HMS location (com.huawei.hms.support.api.location.LocationHmsClient), not served: the location service client type.
package com.huawei.hms.support.api.location;

public class LocationHmsClient {
}

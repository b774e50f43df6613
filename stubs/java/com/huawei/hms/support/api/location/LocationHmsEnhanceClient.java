// Stand-in for Huawei HMS location (com.huawei.hms.support.api.location.LocationHmsEnhanceClient), not served: the enhanced location service client type.
package com.huawei.hms.support.api.location;

public class LocationHmsEnhanceClient {
}

/*
 * Lists the usage kinds; their declaration order sets the ordinals, so reordering the constants
 * changes every code derived from them.
 */
package unnamed;

/**
 * Kinds of usage: minutes (counted in seconds), data (in bytes), SMS, Wi-Fi data, and none of them.
 * The prepaid service names a package's kind ("SECOND"...), the postpaid service gives its ordinal
 * as a code, and the dashboards tell their "not found" sections apart by codes 4, 5 and 6, which no
 * kind has.
 */
public enum UsageType {
    SECOND,
    BYTE,
    SMS,
    DEFAULT,
    WIFI
}

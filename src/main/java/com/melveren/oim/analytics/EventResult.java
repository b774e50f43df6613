/*
 * Each constant's name becomes the text of the events' result field.
 */
package com.melveren.oim.analytics;

/** The result a home-internet tracking event reports. */
public enum EventResult {
    SUCCESS,
    FAIL
}

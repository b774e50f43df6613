package com.melveren.oim.models;

/**
 * The virtual POS part of a bill payment's gateway answer; nothing reads its fields.
 */
public class VPOSData {
}

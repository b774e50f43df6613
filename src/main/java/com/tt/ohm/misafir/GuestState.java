/*
 * Holds one static flag shared across the process by the guest screens; the private constructor
 * stops anyone from creating an instance.
 */
package com.tt.ohm.misafir;

/**
 * Whether a guest operation of the home-phone guest screens is in progress.
 */
public final class GuestState {

    public static boolean active = false;

    private GuestState() {
    }
}

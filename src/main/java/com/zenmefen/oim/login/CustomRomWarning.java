/*
 * Holds one static flag with a getter and a setter. It is not saved anywhere, so each new process
 * starts with false.
 */
package com.zenmefen.oim.login;

/**
 * Whether the custom ROM notice was already shown in this app process.
 */
public final class CustomRomWarning {

    private static boolean shown = false;

    private CustomRomWarning() {
    }

    public static boolean isShown() {
        return shown;
    }

    public static void setShown(boolean value) {
        shown = value;
    }
}

package com.zenmefen.oim.analytics.events;

/**
 * With rememberMe the name gets the suffix "BeniHatirla"; without it the bare base name is logged.
 */
public class TcknLoginEvent extends BaseEvent {
    public TcknLoginEvent(boolean rememberMe) {
        super("LoginInternetEvTelefonu" + (rememberMe ? "BeniHatirla" : ""));
    }
}

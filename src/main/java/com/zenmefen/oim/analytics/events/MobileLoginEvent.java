package com.zenmefen.oim.analytics.events;

public class MobileLoginEvent extends BaseEvent {

    public MobileLoginEvent(boolean isChecked) {
        // Checked gives "LoginMobilBeniHatirla"; unchecked gives plain "LoginMobil".
        super("LoginMobil" + (isChecked ? "BeniHatirla" : ""));
    }
}

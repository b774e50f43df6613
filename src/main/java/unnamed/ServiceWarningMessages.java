/*
 * Chooses the confirmation text for flipping one of the 4G, VoLTE or Wi-Fi calling switches, based
 * on all three current states. When the switch is currently off, the text announces turning it on,
 * plus any dependency that turns on with it. When it is on, the text announces turning it off,
 * plus what goes off with it.
 */
package unnamed;

import android.content.Context;

import com.obvevex.AveaOIM.R;

/**
 * The confirmation texts of the internet settings' switches, from the current 4G, VoLTE and Wi-Fi
 * calling states: what the change turns on or off with it.
 */
public final class ServiceWarningMessages {

    private ServiceWarningMessages() {
    }

    /** Turning 4G off also turns VoLTE and Wi-Fi calling off. */
    public static String getLteMessage(Context context, boolean lte, boolean volte, boolean voWifi) {
        if (!lte) {
            return context.getString(R.string.AYARLAR_lte_on_confirm);
        }
        // For example, with 4G, VoLTE and Wi-Fi calling all on, the text that mentions VoLTE is
        // chosen.
        return context.getString(volte || voWifi ? R.string.AYARLAR_lte_off_with_volte_confirm : R.string.AYARLAR_lte_off_confirm);
    }

    /** Turning VoLTE on also turns 4G on; turning it off also turns Wi-Fi calling off. */
    public static String getVolteMessage(Context context, boolean lte, boolean volte, boolean voWifi) {
        if (!volte) {
            // With VoLTE off and 4G also off, the text that also mentions turning 4G on is chosen.
            return context.getString(lte ? R.string.AYARLAR_volte_on_confirm : R.string.AYARLAR_volte_on_with_lte_confirm);
        }
        return context.getString(voWifi ? R.string.AYARLAR_volte_off_with_vowifi_confirm : R.string.AYARLAR_volte_off_confirm);
    }

    /** Turning Wi-Fi calling on also turns 4G and VoLTE on. */
    public static String getVoWifiMessage(Context context, boolean lte, boolean volte, boolean voWifi) {
        if (!voWifi) {
            // Unless both 4G and VoLTE are already on, the text that also mentions turning them on
            // is chosen.
            return context.getString(lte && volte ? R.string.AYARLAR_vowifi_on_confirm : R.string.AYARLAR_vowifi_on_with_volte_confirm);
        }
        return context.getString(R.string.AYARLAR_vowifi_off_confirm);
    }
}

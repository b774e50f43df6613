package unnamed;

/**
 * Formats card bytes (ATS, APDUs) as upper-case hex pairs separated by spaces.
 */
public final class AtsHelper {

    private AtsHelper() {
    }

    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            if (text.length() > 0) {
                text.append(' ');
            }
            // Masking gives 0 to 255, so {0x3B, (byte) 0x8F} prints as "3B 8F".
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}

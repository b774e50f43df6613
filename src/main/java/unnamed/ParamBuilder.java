/*
 * Builds the header maps of the FUS requests; buildSave starts from build's map and adds the save
 * fields to it. A LinkedHashMap keeps the headers in insertion order, with msisdn first.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request headers of the bill upper limit (FUS) services, which take their values as headers.
 */
public final class ParamBuilder {

    private ParamBuilder() {
    }

    /** /rest/fusLimit, /rest/getFUS: the line. */
    public static Map<String, String> build(String msisdn) {
        Map<String, String> headers = new LinkedHashMap<>();
        // Null becomes an empty string, so the header is still sent.
        headers.put("msisdn", msisdn == null ? "" : msisdn);
        return headers;
    }

    /**
     * /rest/setFUS: the limit, the notice channel (0 none, 1 SMS, 2 e-mail, 3 both) with its GSM
     * number and e-mail address, and which of them changed.
     */
    public static Map<String, String> buildSave(String accountId, String msisdn, String sessionId, String active,
                                                String limit, String gsm, String email, int type,
                                                boolean limitChanged, boolean channelChanged) {
        Map<String, String> headers = build(msisdn);
        headers.put("accountId", accountId);
        headers.put("sessionId", sessionId == null ? "" : sessionId);
        headers.put("active", active);
        // Null limit, GSM number and e-mail become empty strings like msisdn and sessionId;
        // accountId and active are put as given.
        headers.put("limit", limit == null ? "" : limit);
        headers.put("gsm", gsm == null ? "" : gsm);
        headers.put("email", email == null ? "" : email);
        // Numbers and flags go in their string form: type 3 gives "3" and a changed limit gives
        // "true".
        headers.put("type", String.valueOf(type));
        headers.put("limitChanged", String.valueOf(limitChanged));
        headers.put("channelChanged", String.valueOf(channelChanged));
        return headers;
    }
}

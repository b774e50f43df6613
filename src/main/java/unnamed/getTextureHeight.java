package unnamed;

import java.util.ArrayList;

/**
 * Parameters of the guest new-line application requests.
 */
public final class getTextureHeight {

    private getTextureHeight() {
    }

    /** /rest/misafirOnTalepFirmaQuery: no parameters. */
    public static ArrayList<FormParameter> asInterface() {
        return new ArrayList<>();
    }

    /** /rest/generateNativeCaptcha: no parameters. */
    public static ArrayList<FormParameter> cancel() {
        return new ArrayList<>();
    }

    /** /rest/misafirOnSiparisOlustur: the applicant and the request type applied for. */
    public static ArrayList<FormParameter> cancel(String name, String surname, String phone, String captchaCode, String requestType) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("name", name));
        params.add(new FormParameter("surname", surname));
        params.add(new FormParameter("phoneNumber", phone));
        params.add(new FormParameter("captchaCode", captchaCode));
        params.add(new FormParameter("applicationType", requestType));
        return params;
    }

    /** /rest/kullanimDetay2: one page (10 calls) of a bill period's usage detail of the line. */
    public static ArrayList<FormParameter> INotificationSideChannel$Stub(String serviceNumber, String period, String page, String token) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("hizmetNo", serviceNumber));
        params.add(new FormParameter("donem", period));
        params.add(new FormParameter("sayfa", page));
        params.add(new FormParameter("token", token));
        return params;
    }

    // ---- tariffs (the old tariff screen's names; RequestParams builds them) ----

    /** /rest/tarifeListesi for the user. */
    public static ArrayList<FormParameter> IconCompatParcelizer(int userId) {
        return RequestParams.read(userId, null);
    }

    /** /rest/tarifeDegisikligiUygunlukSorgula */
    public static ArrayList<FormParameter> asBinder(String userId, String serviceNo, String tariffId, String productId,
                                                    boolean forwardDated, String date) {
        return RequestParams.asBinder(userId, serviceNo, tariffId, productId, forwardDated, date);
    }

    /** /rest/ileriTarihliTarifePaketBasvuruSorgula and ...Iptal */
    public static ArrayList<FormParameter> AudioAttributesImplBaseParcelizer(String userId, String serviceNo) {
        return RequestParams.AudioAttributesImplBaseParcelizer(userId, serviceNo);
    }

    /** /rest/tarifeDegistir */
    public static ArrayList<FormParameter> cancel(String userId, String serviceNo, String tariffId, String tariffCode,
                                                  boolean forwardDated, String date) {
        return RequestParams.cancel(userId, serviceNo, tariffId, tariffCode, forwardDated, date);
    }
}

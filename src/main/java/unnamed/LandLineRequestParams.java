/*
 * Static builders of the form parameters for the guest new-line, usage, tariff, forward-dated and
 * win-win requests. Each builder returns a new list, so a caller may append to it. Pairs go in the
 * order they are added, and arguments, null included, are passed on unchanged. The tariff builders
 * only forward to RequestParams under the names the old screen uses.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Parameters of the guest new-line application requests.
 */
public final class LandLineRequestParams {

    private LandLineRequestParams() {
    }

    /** /rest/misafirOnTalepFirmaQuery: no parameters. */
    public static ArrayList<FormParameter> forGuestLeads() {
        // Returns a fresh empty list rather than a shared one, so a caller that adds to it never
        // changes another request.
        return new ArrayList<>();
    }

    /** /rest/generateNativeCaptcha: no parameters. */
    public static ArrayList<FormParameter> forCaptcha() {
        return new ArrayList<>();
    }

    /** /rest/misafirOnSiparisOlustur: the applicant and the request type applied for. */
    public static ArrayList<FormParameter> forGuestOrder(String name, String surname, String phone, String captchaCode, String requestType) {
        // Two parameter names differ from the argument names: phone goes as "phoneNumber" and
        // requestType goes as "applicationType".
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("name", name));
        params.add(new FormParameter("surname", surname));
        params.add(new FormParameter("phoneNumber", phone));
        params.add(new FormParameter("captchaCode", captchaCode));
        params.add(new FormParameter("applicationType", requestType));
        return params;
    }

    /** /rest/kullanimDetay2: one page (10 calls) of a bill period's usage detail of the line. */
    public static ArrayList<FormParameter> forUsageDetail(String serviceNumber, String period, String page, String token) {
        // The page is sent as text, so a numeric page must be turned into a string first. The
        // token is added last.
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("hizmetNo", serviceNumber));
        params.add(new FormParameter("donem", period));
        params.add(new FormParameter("sayfa", page));
        params.add(new FormParameter("token", token));
        return params;
    }

    // ---- tariffs (the old tariff screen's names; RequestParams builds them) ----

    /** /rest/tarifeListesi for the user. */
    public static ArrayList<FormParameter> forTariffList(int userId) {
        // Passes null as the second argument of RequestParams.forTariffList and hands over the int
        // userId as it is.
        return RequestParams.forTariffList(userId, null);
    }

    /** /rest/tarifeDegisikligiUygunlukSorgula */
    public static ArrayList<FormParameter> forTariffChangeEligibility(String userId, String serviceNo, String tariffId, String productId,
                                                    boolean forwardDated, String date) {
        // Forwards all six arguments in the same order.
        return RequestParams.forTariffChangeEligibility(userId, serviceNo, tariffId, productId, forwardDated, date);
    }

    /** /rest/ileriTarihliTarifePaketBasvuruSorgula and ...Iptal */
    public static ArrayList<FormParameter> forForwardDatedTariffRequest(String userId, String serviceNo) {
        // Only the name differs; RequestParams.forForwardDatedTariffApplication builds the list.
        return RequestParams.forForwardDatedTariffApplication(userId, serviceNo);
    }

    /** /rest/tarifeDegistir */
    public static ArrayList<FormParameter> forTariffChange(String userId, String serviceNo, String tariffId, String tariffCode,
                                                  boolean forwardDated, String date) {
        return RequestParams.forTariffChange(userId, serviceNo, tariffId, tariffCode, forwardDated, date);
    }

    // ---- forward-dated transactions (ileri tarihli işlemler) ----

    /** /rest/islemDurumSorgulama: the transactions between the dates (millis), of the type if given. */
    public static ArrayList<FormParameter> forOperationStatusQuery(String startDate, String endDate, String operationType) {
        // The dates go as text exactly as given. operationType is added even when null, so the
        // "islemTipi" pair is always in the list.
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("baslangicTarihi", startDate));
        params.add(new FormParameter("bitisTarihi", endDate));
        params.add(new FormParameter("islemTipi", operationType));
        return params;
    }

    /** /rest/islemTipiSorgula: no parameters. */
    public static ArrayList<FormParameter> forOperationTypes() {
        // Like the other builders without parameters, this returns a fresh empty list.
        return new ArrayList<>();
    }

    /** /rest/ileriTarihliGunSiniri: no parameters. */
    public static ArrayList<FormParameter> forForwardDatedDayLimit() {
        return new ArrayList<>();
    }

    /** /rest/ileriTarihliBasvuruGuncelle: the new date of the application (dd/MM/yyyy). */
    public static ArrayList<FormParameter> forForwardDatedApplicationUpdate(String date, String serviceNo, String addressCode, String applicationNo) {
        ArrayList<FormParameter> params = new ArrayList<>();
        // The date must already be formatted when it arrives, because nothing here converts it.
        params.add(new FormParameter("tarih", date));
        params.add(new FormParameter("hizmetNo", serviceNo));
        params.add(new FormParameter("adresKodu", addressCode));
        params.add(new FormParameter("basvuruNo", applicationNo));
        return params;
    }

    /** /rest/ileriTarihliBasvuruIptal: cancels the application. */
    public static ArrayList<FormParameter> forForwardDatedApplicationCancel(String addressCode, String applicationNo) {
        // Unlike the update, this sends no service number or date: only the address code and the
        // application number.
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("adresKodu", addressCode));
        params.add(new FormParameter("basvuruNo", applicationNo));
        return params;
    }

    // ---- win-win campaigns (kazan-kazan) ----

    /** /rest/getKazanmakmakCampaignList: no parameters. */
    public static ArrayList<FormParameter> forCampaignList() {
        return new ArrayList<>();
    }

    /** /rest/getKazanmakmakSifre: the campaign's discount password for the line. */
    public static ArrayList<FormParameter> forCampaignPassword(String campaignId, String serviceNo) {
        // Both values travel as text under the service's own names.
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("kampanyaId", campaignId));
        params.add(new FormParameter("hizmetNo", serviceNo));
        return params;
    }
}

package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Model filled from JSON whose keys match the field names one to one. Int and long fields default
 * to 0 and boolean fields to false when their key is absent, so a zero value cannot be told apart
 * from a missing one. String fields are null in that case.
 */
public class UserDetail {

    @SerializedName("aboneId")
    private String aboneId;

    /**
     * This field is public with no accessor, unlike its neighbours, and it is separate from
     * isPcomDataSaved.
     */
    @SerializedName("pcomUser")
    public boolean pcomUser;

    @SerializedName("aboneTuru")
    private int aboneTuru;

    @SerializedName("ad")
    private String ad;

    @SerializedName("altHizmetTuru")
    private int altHizmetTuru;

    @SerializedName("crmCustomerId")
    private int crmCustomerId;

    @SerializedName("eldenFatura")
    private int eldenFatura;

    @SerializedName("eposta")
    private String eposta;

    @SerializedName("faturaGonderimSekliId")
    private int faturaGonderimSekliId;

    @SerializedName("faturaHesapAdi")
    private String faturaHesapAdi;

    @SerializedName("faturaHesapNo")
    private String faturaHesapNo;

    @SerializedName("gercekTuzel")
    private String gercekTuzel;

    @SerializedName("gsm")
    private String gsm;

    @SerializedName("hizmetNo")
    private String hizmetNo;

    @SerializedName("hizmetTuru")
    private int hizmetTuru;

    @SerializedName("hizmetTuruAciklama")
    private String hizmetTuruAciklama;

    @SerializedName("iletisimTuru")
    private int iletisimTuru;

    @SerializedName("kullaniciId")
    private int kullaniciId;

    @SerializedName("kullaniciKodu")
    private String kullaniciKodu;

    @SerializedName("kullanimDurumu")
    private int kullanimDurumu;

    @SerializedName("loginDenemeSayisi")
    private int loginDenemeSayisi;

    @SerializedName("musteriId")
    private String musteriId;

    @SerializedName("parolaHatirlatmaTarihi")
    private String parolaHatirlatmaTarihi;

    @SerializedName("role")
    private String role;

    @SerializedName("siebelFlag")
    private int siebelFlag;

    /**
     * Held as a long while parolaHatirlatmaTarihi is held as a String, so the two date-like values
     * arrive in different forms and cannot be compared directly.
     */
    @SerializedName("sonParolaDegisiklikTarihi")
    private long sonParolaDegisiklikTarihi;

    /**
     * Also a long, so a missing key reads as 0.
     */
    @SerializedName("sonsdt")
    private long sonsdt;

    @SerializedName("tarifePaketAciklama")
    private String tarifePaketAciklama;

    /**
     * The field is named isPcomDataSaved but its accessors are isPcomDataSaved and
     * setPcomDataSaved, so a bean-style tool would see the property as "pcomDataSaved" while the
     * JSON key stays "isPcomDataSaved".
     */
    @SerializedName("isPcomDataSaved")
    private boolean isPcomDataSaved;

    @SerializedName("soyad")
    private String soyad;

    /**
     * Stays null when "tarifeBilgi" is missing, so reaching into its fields needs a null check.
     */
    @SerializedName("tarifeBilgi")
    private TariffInfo tarifeBilgi;

    @SerializedName("tarifePaket")
    private int tarifePaket;

    /**
     * This value is only stored and returned; no format or length is checked here.
     */
    @SerializedName("tckn")
    private String tckn;

    public String getSoyad ( ) {

        return soyad;

    }

    public TariffInfo getTarifeBilgi ( ) {

        return tarifeBilgi;

    }

    public int getTarifePaket ( ) {

        return tarifePaket;

    }

    public String getTarifePaketAciklama ( ) {

        return tarifePaketAciklama;

    }

    public String getTckn ( ) {

        return tckn;

    }


    public boolean isPcomDataSaved ( ) {

        return isPcomDataSaved;

    }

    public void setAboneId ( String aboneId ) {

        this.aboneId = aboneId;

    }

    public void setAboneTuru ( int aboneTuru ) {

        this.aboneTuru = aboneTuru;

    }

    public void setAd ( String ad ) {

        this.ad = ad;

    }

    public void setAltHizmetTuru ( int altHizmetTuru ) {

        this.altHizmetTuru = altHizmetTuru;

    }

    public void setCrmCustomerId ( int crmCustomerId ) {

        this.crmCustomerId = crmCustomerId;

    }

    public void setEldenFatura ( int eldenFatura ) {

        this.eldenFatura = eldenFatura;

    }

    public void setEposta ( String eposta ) {

        this.eposta = eposta;

    }

    public void setFaturaGonderimSekliId ( int faturaGonderimSekliId ) {

        this.faturaGonderimSekliId = faturaGonderimSekliId;

    }

    public void setFaturaHesapAdi ( String faturaHesapAdi ) {

        this.faturaHesapAdi = faturaHesapAdi;

    }

    public void setFaturaHesapNo ( String faturaHesapNo ) {

        this.faturaHesapNo = faturaHesapNo;

    }

    public void setGercekTuzel ( String gercekTuzel ) {

        this.gercekTuzel = gercekTuzel;

    }

    public void setGsm ( String gsm ) {

        this.gsm = gsm;

    }

    public void setHizmetNo ( String hizmetNo ) {

        this.hizmetNo = hizmetNo;

    }

    public void setHizmetTuru ( int hizmetTuru ) {

        this.hizmetTuru = hizmetTuru;

    }

    public void setHizmetTuruAciklama ( String hizmetTuruAciklama ) {

        this.hizmetTuruAciklama = hizmetTuruAciklama;

    }

    public void setIletisimTuru ( int iletisimTuru ) {

        this.iletisimTuru = iletisimTuru;

    }

    public void setKullaniciId ( int kullaniciId ) {

        this.kullaniciId = kullaniciId;

    }

    public void setKullaniciKodu ( String kullaniciKodu ) {

        this.kullaniciKodu = kullaniciKodu;

    }

    public void setKullanimDurumu ( int kullanimDurumu ) {

        this.kullanimDurumu = kullanimDurumu;

    }

    public void setLoginDenemeSayisi ( int loginDenemeSayisi ) {

        this.loginDenemeSayisi = loginDenemeSayisi;

    }

    public String getAboneId ( ) { return aboneId; }

    public void setMusteriId ( String musteriId ) {

        this.musteriId = musteriId;

    }

    public int getAboneTuru ( ) { return aboneTuru; }

    public void setParolaHatirlatmaTarihi ( String parolaHatirlatmaTarihi ) {

        this.parolaHatirlatmaTarihi = parolaHatirlatmaTarihi;

    }

    public String getAd ( ) { return ad; }

    /**
     * The parameter has the same name as the field, so the this. qualifier is needed; without it
     * the assignment would write to the parameter and leave the field unchanged.
     */
    public void setPcomDataSaved ( boolean isPcomDataSaved ) {

        this.isPcomDataSaved = isPcomDataSaved;

    }

    public int getAltHizmetTuru ( ) { return altHizmetTuru; }

    public void setRole ( String role ) {

        this.role = role;

    }

    public int getCrmCustomerId ( ) { return crmCustomerId; }

    public void setSiebelFlag ( int siebelFlag ) {

        this.siebelFlag = siebelFlag;

    }

    public int getEldenFatura ( ) { return eldenFatura; }

    public void setSonParolaDegisiklikTarihi ( long sonParolaDegisiklikTarihi ) {

        this.sonParolaDegisiklikTarihi = sonParolaDegisiklikTarihi;

    }

    public String getEposta ( ) { return eposta; }

    public void setSonsdt ( 
            long sonsdt ) {

        this.sonsdt = sonsdt;

    }

    public int getFaturaGonderimSekliId ( ) { return faturaGonderimSekliId; }

    public void setSoyad ( String soyad ) {

        this.soyad = soyad;

    }

    public String getFaturaHesapAdi ( ) { return faturaHesapAdi; }

    public void setTarifeBilgi ( TariffInfo tarifeBilgi ) {

        this.tarifeBilgi = tarifeBilgi;

    }

    public String getFaturaHesapNo ( ) { return faturaHesapNo; }

    public void setTarifePaket ( int tarifePaket ) {

        this.tarifePaket = tarifePaket;

    }

    public String getGercekTuzel ( ) { return gercekTuzel; }

    public void setTarifePaketAciklama ( String tarifePaketAciklama ) {

        this.tarifePaketAciklama = tarifePaketAciklama;

    }

    public String getGsm ( ) { return gsm; }

    public void setTckn ( String tckn ) {

        this.tckn = tckn;

    }

    public String getHizmetNo ( ) { return hizmetNo; }

    public int getHizmetTuru ( ) { return hizmetTuru; }

    public String getHizmetTuruAciklama ( ) { return hizmetTuruAciklama; }

    public int getIletisimTuru ( ) { return iletisimTuru; }

    public int getKullaniciId ( ) { return kullaniciId; }

    public String getKullaniciKodu ( ) { return kullaniciKodu; }

    public int getKullanimDurumu ( ) { return kullanimDurumu; }

    public int getLoginDenemeSayisi ( ) { return loginDenemeSayisi; }

    public String getMusteriId ( ) { return musteriId; }

    public String getParolaHatirlatmaTarihi ( ) { return parolaHatirlatmaTarihi; }

    public String getRole ( ) { return role; }

    public int getSiebelFlag ( ) { return siebelFlag; }

    public long getSonParolaDegisiklikTarihi ( ) { return sonParolaDegisiklikTarihi; }

    public long getSonsdt ( ) { return sonsdt; }

    /**
     * Static nested class, so it can be built without a UserDetail. Every field is a public raw
     * string, and the dates and the fee are not parsed.
     */
    public static class TariffInfo {

        @SerializedName("tarifeAciklama")
        public String tarifeAciklama;

        @SerializedName("tarifeAdi")
        public String tarifeAdi;

        @SerializedName("tarifeBaslangicTarihi")
        public String tarifeBaslangicTarihi;

        @SerializedName("tarifeBitisTarihi")
        public String tarifeBitisTarihi;

        @SerializedName("tarifeUcreti")
        public String tarifeUcreti;

    }

}

package com.zenmefen.oim.analytics.events;

import unnamed.ProcessResult;

public class FixedLineNewOrderEvent extends BaseEvent {

    /**
     * The two free-text strings are stored as given; only the result passes through getValue().
     */
    public FixedLineNewOrderEvent(ProcessResult result, String basvuruKanali, String islemTipi) {
        super("Ev-Yeni Ürün Başvuru");
        putString("İşlem Sonucu", result.getValue());
        putString("Başvuru Kanalı", basvuruKanali);
        putString("İşlem Tipi", islemTipi);
    }
}

package com.zenmefen.oim.analytics.events;

import unnamed.TransactionResult;

public class FixedLineNewOrderEvent extends BaseEvent {

    /**
     * The two free-text strings are stored as given; only the result passes through getValue().
     */
    public FixedLineNewOrderEvent(TransactionResult result, String basvuruKanali, String islemTipi) {
        super("Ev-Yeni Ürün Başvuru");
        putString("İşlem Sonucu", result.getValue());
        putString("Başvuru Kanalı", basvuruKanali);
        putString("İşlem Tipi", islemTipi);
    }
}

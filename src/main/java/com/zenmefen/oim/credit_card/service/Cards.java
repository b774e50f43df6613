package com.zenmefen.oim.credit_card.service;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Cards {

    @SerializedName("cards")
    public final List<Card> cards;

    /**
     * The list is stored as given, without a copy, so later changes to it by the caller show
     * through this object.
     */
    public Cards(List<Card> cards) {
        this.cards = cards;
    }

    public static class Card {
        /**
         * The JSON key vaultId is mapped to the field id; renaming the field does not change the
         * wire name.
         */
        @SerializedName("vaultId")
        public final String id;
        @SerializedName("name")
        final public String name;
        @SerializedName("pannedNumber")
        public final String number;
        @SerializedName("expireDate")
        public final String expireDate;
        @SerializedName("expired")
        public final boolean expired;

        public Card(String id, String name, String number, String expireDate, boolean expired) {
            this.id = id;
            this.name = name;
            this.number = number;
            this.expireDate = expireDate;
            this.expired = expired;
        }
    }
}

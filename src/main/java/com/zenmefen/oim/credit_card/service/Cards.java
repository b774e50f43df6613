package com.zenmefen.oim.credit_card.service;

import java.util.List;

import unnamed.JsonKey;

public class Cards {

    @JsonKey("cards")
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
        @JsonKey("vaultId")
        public final String id;
        @JsonKey("name")
        final public String name;
        @JsonKey("pannedNumber")
        public final String number;
        @JsonKey("expireDate")
        public final String expireDate;
        @JsonKey("expired")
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

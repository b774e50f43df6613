package com.melveren.oim.models;

import unnamed.JsonExpose;
import unnamed.JsonKey;

/**
 * Wrapper holding only the PGWResponseMessage key from UnderlyingResponseJSON.
 */
public  class PayBillUnderlyingResponseJSON {


        public PayBillUnderlyingResponseJSON() {
        }

        @JsonExpose
        @JsonKey("PGWResponseMessage")
        private PayBillPGWResponseMessage PGWResponseMessage;

        /**
         *
         * @return
         *     The PGWResponseMessage
         */
        public PayBillPGWResponseMessage getPGWResponseMessage() {
            return PGWResponseMessage;
        }

        /**
         *
         * @param PGWResponseMessage
         *     The PGWResponseMessage
         */
        public void setPGWResponseMessage(PayBillPGWResponseMessage PGWResponseMessage) {
            this.PGWResponseMessage = PGWResponseMessage;
        }




}

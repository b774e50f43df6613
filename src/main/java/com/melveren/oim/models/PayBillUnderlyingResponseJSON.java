package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Wrapper holding only the PGWResponseMessage key from UnderlyingResponseJSON.
 */
public  class PayBillUnderlyingResponseJSON {


        public PayBillUnderlyingResponseJSON() {
        }

        @Expose
        @SerializedName("PGWResponseMessage")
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

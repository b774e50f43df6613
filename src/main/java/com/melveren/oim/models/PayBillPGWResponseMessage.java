package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Like PGWResponseMessage, except that Data is typed as VPOSData.
 */
public class PayBillPGWResponseMessage {



        public PayBillPGWResponseMessage() {
        }

        @Expose
        @SerializedName("Data")
        private VPOSData Data;
        @Expose
        @SerializedName("Header")
        private Header Header;

        /**
         *
         * @return
         *     The Data
         */
        public VPOSData getData() {
            return Data;
        }

        /**
         *
         * @param Data
         *     The Data
         */
        public void setData(VPOSData Data) {
            this.Data = Data;
        }

        /**
         *
         * @return
         *     The Header
         */
        public Header getHeader() {
            return Header;
        }

        /**
         *
         * @param Header
         *     The Header
         */
        public void setHeader(Header Header) {
            this.Header = Header;
        }


}

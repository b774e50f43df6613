package com.zenmefen.oim.login.corporate;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CustomerCodeResponse extends BaseModel {

    @SerializedName("customerCodes")
    private List<CustomerCode> customerCodes;

    public List<CustomerCode> getCustomerCodes() {
        return customerCodes;
    }

    public static class CustomerCode {
        @SerializedName("code")
        private String code;
        @SerializedName("label")
        private String label;

        /**
         * The no-argument constructor leaves code and label null until they are filled from JSON.
         */
        public CustomerCode() {}

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public CustomerCode(String code, String label) {
            this.code = code;
            this.label = label;
        }
    }
}

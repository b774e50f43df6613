package com.zenmefen.oim.login.corporate;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Paging state is carried in currentPage and totalPage; if the keys are missing, both stay at
 * zero.
 */
public class MsisdnListResponse extends BaseModel {

    /**
     * The JSON key msisdnAndNameList maps to users. The list can be null when the key is absent.
     */
    @SerializedName("msisdnAndNameList")
    private List<UserInfo> users;

    @SerializedName("currentPage")
    private int currentPage;

    @SerializedName("totalPage")
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    public static class UserInfo {
        /**
         * firstName maps to name and lastName maps to surName; msisdn maps to number.
         */
        @SerializedName("firstName")
        private String name;
        @SerializedName("lastName")
        private String surName;
        @SerializedName("msisdn")
        private String number;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getSurName() {
            return surName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setSurName(String surName) {
            this.surName = surName;
        }
    }
}

/*
 * Holds one gift internet transfer row of a report. Callers choose the unit from the size of data.
 */
package com.zenmefen.oim.models;

/**
 * One gift internet transfer of a report: the other line, the amount (below 10 in GB, else MB),
 * the day and what was done (sent or requested).
 */
public class GiftDataReportVO {

    private String secondMsisdn;
    /**
     * The size is an int with no unit; by the class's own rule, 5 means 5 GB and 500 means 500 MB.
     */
    private int data;
    private String date;
    private String requestTypeDesc;

    public String getSecondMsisdn() {
        return secondMsisdn;
    }

    public int getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getRequestTypeDesc() {
        return requestTypeDesc;
    }
}

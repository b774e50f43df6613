/*
 * A Gson model of the six-period bill summary. Each period is its own named field rather than a
 * list entry, so firstPeriod is the newest and sixthPeriod the oldest.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /rest/kumulatifFaturaOzeti: the totals of the last six bill periods, newest first.
 */
public class BillSummaryResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public SummaryData data;

    public static class SummaryData {
        @SerializedName("firstPeriod")
        public PeriodItem firstPeriod;
        @SerializedName("secondPeriod")
        public PeriodItem secondPeriod;
        @SerializedName("thirdPeriod")
        public PeriodItem thirdPeriod;
        @SerializedName("fourthPeriod")
        public PeriodItem fourthPeriod;
        @SerializedName("fifthPeriod")
        public PeriodItem fifthPeriod;
        @SerializedName("sixthPeriod")
        public PeriodItem sixthPeriod;
    }

    /** One period: "yyyyMM" and its bill total. */
    public static class PeriodItem {
        @SerializedName("period")
        public String period;
        /**
         * A total missing from the reply stays 0, the same as a zero bill; a period missing from
         * the reply leaves its whole PeriodItem null.
         */
        @SerializedName("total")
        public double total;
    }
}

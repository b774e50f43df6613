/*
 * Gson-mapped fault-record answer built on BaseResponse. A result code of 0 counts as success, and
 * the Records array becomes the record list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

import java.util.List;

/**
 * The subscriber's fault records.
 */
public class RecordQueryResponse extends BaseResponse {

    @SerializedName("Records")
    private List<Record> records;

    public boolean isSuccess() {
        return getResultCode() == 0;
    }

    public List<Record> getRecords() {
        // Null when the answer carried no Records array, so check isSuccess and null before
        // iterating.
        return records;
    }

    /** One fault record: its number, the date it was opened, its state and what it is about. */
    public static class Record {
        @SerializedName("RecordNo")
        public String recordNo;
        @SerializedName("Date")
        public String date;
        @SerializedName("Status")
        public String status;
        @SerializedName("Description")
        public String description;
    }
}

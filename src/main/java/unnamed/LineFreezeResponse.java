/*
 * Gson model of the freeze details. Deserialization is the only thing that fills the fields, and
 * callers read them through getters. A key missing from the JSON leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

/**
 * The line's freeze: its contract (the address of its form), the frozen line, the period and the
 * products frozen with it.
 */
public class LineFreezeResponse extends BaseResponse {

    @SerializedName("Id")
    private String id;
    @SerializedName("LineNumber")
    private String lineNumber;
    /**
     * Both dates stay raw strings; nothing here parses them or checks their format.
     */
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    /**
     * All products arrive as one string, not as a list.
     */
    @SerializedName("Products")
    private String products;

    public String getId() {
        return id;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getProducts() {
        return products;
    }
}

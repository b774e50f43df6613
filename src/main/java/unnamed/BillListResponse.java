package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tt.ohm.models.FaturaSorguData;

import java.util.List;

/**
 * Reply of /rest/faturaSorgulaByTckn: {"success", "bills": [...]}.
 */
public class BillListResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("bills")
    public List<FaturaSorguData> bills;
}

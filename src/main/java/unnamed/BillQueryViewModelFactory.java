package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.models.BillInfo;
import com.tt.ohm.models.DebtFileInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home-phone bill services the query and payment view models use: someone else's bills, the
 * legal follow-up files, and the card payment of bills and files. Each answers on the main thread
 * with the reply's JSON, or with null and the message to show.
 */
public class BillQueryViewModelFactory {

    /** A reply: its JSON, or null and the message to show. */
    public interface Callback {
        void onResult(JSONObject reply, String message);
    }

    private final Context context;
    private final Gson gson = new Gson();

    public BillQueryViewModelFactory(Context context) {
        this.context = context;
    }

    /** /rest/baskasiFaturaSorgulaByTckn: unpaid bills of someone else's T.C. identity number. */
    public void queryOthersBills(String tckn, Callback callback) {
        send("/rest/baskasiFaturaSorgulaByTckn", RequestParams.unpaidBillsFor(tckn, BillPaymentType.OTHERS_BILL_PAYMENT.getBillOperation()), callback);
    }

    /** /rest/yasalTakipSorgula: the legal follow-up files of a T.C. identity number. */
    public void queryLegalFiles(String tckn, Callback callback) {
        send("/rest/yasalTakipSorgula", RequestParams.forLegalFollowUp(tckn), callback);
    }

    /** The files of a {@link #queryLegalFiles} reply ("legalBills"). */
    public List<DebtFileInfo> legalFiles(JSONObject reply) {
        JSONArray files = reply.optJSONArray("legalBills");
        return files == null ? new ArrayList<>()
                : gson.fromJson(files.toString(), new TypeToken<List<DebtFileInfo>>() { }.getType());
    }

    /** /rest/odemeBaslat: checks the card for the amount; "secure3d" says whether the bank page must follow. */
    public void startCardPayment(float amount, String cardNumber, String expiryDate, String cvv, Callback callback) {
        send("/rest/odemeBaslat", RequestParams.forCardPayment(String.valueOf(amount), cardNumber, expiryDate, cvv), callback);
    }

    /** /rest/faturaOde: pays the bills by the card checked before. */
    public void payBills(List<BillInfo> bills, String tckn, String subscriberType, Callback callback) {
        send("/rest/faturaOde", RequestParams.forBillPayment(gson.toJson(bills), tckn, subscriberType), callback);
    }

    /** /rest/yasalTakipOde: pays the legal follow-up files by the card checked before. */
    public void payLegalDebts(List<DebtFileInfo> files, String tckn, Callback callback) {
        send("/rest/yasalTakipOde", RequestParams.forLegalPayment(gson.toJson(files), tckn), callback);
    }

    private void send(String path, List<FormParameter> params, Callback callback) {
        HttpRequest request = new HttpRequest(context, response -> {
            if (response == null) {
                callback.onResult(null, context.getString(R.string.teknik_ariza));
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                if (json.optBoolean("success")) {
                    callback.onResult(json, null);
                } else {
                    String message = PaymentOrderRepository.description(json);
                    callback.onResult(null, message != null ? message : context.getString(R.string.teknik_ariza));
                }
            } catch (Exception e) {
                callback.onResult(null, context.getString(R.string.teknik_ariza));
            }
        });
        request.setParams(params);
        request.setPath(path);
        request.setShowProgress(false);
        request.send(HttpRequest.TYPE_DEFAULT);
    }
}

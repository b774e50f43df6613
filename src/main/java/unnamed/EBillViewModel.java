/*
 * Drives the guest e-bill query. fetchBill raises the loading flag, asks the data source, and
 * turns the reply into a BillResult. A reply with PDF content is a success, paired with its file
 * name. Anything else is an error whose message is also posted once through captchaResult. init
 * must run before fetchBill, because the data source is unset until then.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melveren.oim.models.BillPdfResponseModel;

/**
 * The guest e-bill query: fetches the bill PDF; a reply without a PDF reports its message as a
 * captcha result (the captcha is used up and a new one is needed).
 */
public class EBillViewModel extends ViewModel {

    public enum Status {
        LOADING, SUCCESS, ERROR
    }

    /** A fetch state; on success data holds the bill and the file name to save it under. */
    public static class BillResult {

        public final Status status;
        public final Pair<BillPdfResponseModel, String> data;

        BillResult(Status status, Pair<BillPdfResponseModel, String> data) {
            this.status = status;
            this.data = data;
        }
    }

    private static final String DEFAULT_FILE_NAME = "efatura.pdf";

    private EBillDataSource dataSource;
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> captchaResult = new MutableLiveData<>();
    private final MutableLiveData<BillResult> billResult = new MutableLiveData<>();

    public void init(EBillDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public LiveData<Boolean> loadingLiveData() {
        return loading;
    }

    public LiveData<Event<String>> captchaResult() {
        return captchaResult;
    }

    public LiveData<BillResult> billResult() {
        return billResult;
    }

    public void fetchBill(String tckn, String captchaText, String notifyKey, Context context) {
        loading.setValue(true);
        // The LOADING state replaces any earlier result before the request goes out.
        billResult.setValue(new BillResult(Status.LOADING, null));
        dataSource.fetchBill(tckn, captchaText, notifyKey, bill -> {
            loading.setValue(false);
            if (bill != null && !TextUtils.isEmpty(bill.pdfContent)) {
                // A reply without a file name is saved under efatura.pdf.
                String name = TextUtils.isEmpty(bill.fileName) ? DEFAULT_FILE_NAME : bill.fileName;
                billResult.setValue(new BillResult(Status.SUCCESS, Pair.create(bill, name)));
            } else {
                billResult.setValue(new BillResult(Status.ERROR, null));
                // When there is no reply or no server message, a fixed general message is posted
                // instead.
                String message = bill != null && !TextUtils.isEmpty(bill.errorMessage)
                        ? bill.errorMessage : "Teknik bir arıza oluştu. Lütfen daha sonra tekrar deneyiniz.";
                captchaResult.setValue(new Event<>(message));
            }
        });
    }
}

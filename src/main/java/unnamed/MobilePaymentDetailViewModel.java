/*
 * Runs a payment query through a new repository and reports the outcome as LiveData. It also
 * supplies the user's number for the info row. Each getMobilePayments call returns a fresh
 * LiveData, so a caller observes only the one it got back.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.MicroPaymentVO;
import com.zenmefen.oim.models.MobilOdeme;
import com.zenmefen.oim.models.User;

import java.util.List;

/**
 * The payments charged to the signed-in line through mobile payment, by period and operator; one
 * instance for the app, so the last query outlives its screen.
 */
public class MobilePaymentDetailViewModel {

    private static final MobilePaymentDetailViewModel INSTANCE = new MobilePaymentDetailViewModel();

    private MobilePaymentDetailViewModel() {
    }

    public static MobilePaymentDetailViewModel getInstance() {
        return INSTANCE;
    }

    public String getPhoneNumber() {
        return User.getInstance().getCustomerBean().getMsisdn();
    }

    /**
     * Loading first, then the payments (data null when there were none) or the service's refusal.
     */
    public LiveData<Resource<List<MicroPaymentVO>>> getMobilePayments(String period, String operator) {
        // Starts as loading, so an observer sees that before the reply arrives; the callback then
        // sets the final value.
        MutableLiveData<Resource<List<MicroPaymentVO>>> result = new MutableLiveData<>(Resource.loading(null));
        new MobilePaymentRepository(AveaOIMApplication.getInstance()).loadPayments(period, operator, reply -> {
            // Any reply whose error code is not exactly "9999" becomes an error. It carries the
            // reply's message, or null when there was no reply at all.
            if (reply == null || !"9999".equals(reply.getErrorCode())) {
                result.setValue(Resource.error(reply == null ? null : reply.getErrorMessage(), null));
            } else {
                List<MicroPaymentVO> payments = reply.getMicroPaymentVOList();
                // An empty list is reported as a success with null data.
                result.setValue(Resource.success(payments.isEmpty() ? null : payments));
            }
        });
        return result;
    }
}

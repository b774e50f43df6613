/*
 * Keeps one process-wide holder of the guest's last unpaid bills and the picks among them:
 * saveBill refills it, selectBill copies bills across by index, and clear drops both lists.
 * getInstance is synchronized, but the lists themselves are not.
 */
package unnamed;

import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.BillInfoResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The guest's last bill query, handed from the query screen to the payment screens: its unpaid
 * bills and the ones picked for payment.
 */
public class BillSession {

    private static BillSession instance;

    private final List<BillInfoBean> bills = new ArrayList<>();
    private final List<BillInfoBean> selectedBills = new ArrayList<>();

    public static synchronized BillSession getInstance() {
        if (instance == null) {
            instance = new BillSession();
        }
        return instance;
    }

    /** Keeps the unpaid bills of a query result, replacing the previous ones. */
    public void saveBill(BillInfoResponseModel result) {
        // Clearing first also drops earlier picks, even when the new result has no unpaid bills.
        clear();
        if (result.getUnpaidBill() != null && result.getUnpaidBill().getBillList() != null) {
            bills.addAll(result.getUnpaidBill().getBillList());
        }
    }

    public List<BillInfoBean> getBills() {
        return bills;
    }

    /** Picks the bill at the index for payment. */
    public void selectBill(int index) {
        // Selecting the same index twice adds the bill twice, and an index outside the list throws
        // IndexOutOfBoundsException.
        selectedBills.add(bills.get(index));
    }

    public List<BillInfoBean> getSelectedBills() {
        return selectedBills;
    }

    public void clear() {
        bills.clear();
        selectedBills.clear();
    }
}

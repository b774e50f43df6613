package unnamed;

import java.util.ArrayList;

/**
 * A screen holding bill lists whose selection it pays: the lists report their selection to it.
 */
public interface BillListView extends SelectedBillsListener {

    /** The selected unpaid bills or debt files. */
    @SuppressWarnings("rawtypes")
    void setBills(ArrayList bills);

    @Override
    @SuppressWarnings("rawtypes")
    default void onSelectedBillsChanged(ArrayList selectedBills) {
        setBills(selectedBills);
    }
}

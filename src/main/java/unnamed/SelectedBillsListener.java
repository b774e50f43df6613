/*
 * Callback that receives a raw list of the selected bills or debt files.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Receives the bills (or debt files) the user selected in a bill list.
 */
public interface SelectedBillsListener {

    @SuppressWarnings("rawtypes")
    void onSelectedBillsChanged(ArrayList selectedBills);
}

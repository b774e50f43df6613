/*
 * Forwards onResult to onSheetResult, whose body is empty, so a subclass that overrides onResult
 * without calling super never reaches onSheetResult.
 */
package unnamed;

import android.os.Bundle;

import com.zenmefen.oim.newlogin.bottomSheet.ModalBottomSheet;

/**
 * A {@link ModalAnchor} whose callers override either {@link #onResult} or its other name
 * {@link #onSheetResult}.
 */
public abstract class SheetResultListener implements ModalAnchor {

    @Override
    public void onResult(Bundle result, ModalBottomSheet sheet) {
        onSheetResult(result, sheet);
    }

    public void onSheetResult(Bundle result, ModalBottomSheet sheet) {
    }
}

/*
 * Declares the single callback through which a modal bottom sheet's view model hands back its
 * outcome.
 */
package unnamed;

import android.os.Bundle;

import com.zenmefen.oim.newlogin.bottomSheet.ModalBottomSheet;

/**
 * Where a modal bottom sheet reports its result: a bundle when the user confirmed, null when the
 * user chose the other way out.
 */
public interface ModalAnchor {

    void onResult(Bundle result, ModalBottomSheet sheet);
}

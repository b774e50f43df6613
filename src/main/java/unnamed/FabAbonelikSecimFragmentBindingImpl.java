/*
 * Concrete binding that wires each of the four buttons to a fixed action name on the navigation
 * view model. It accepts either view model through setVariable, recognised by the value's type.
 * Every setter raises the dirty flag and requests a rebind, and executeBindings has nothing to
 * bind, so it just clears the flag.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fab_abonelik_secim_fragment.xml that the data-binding mapper builds. */
public class FabAbonelikSecimFragmentBindingImpl extends FabAbonelikSecimFragmentBinding {

    private boolean dirty;

    public FabAbonelikSecimFragmentBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        // The listeners are set once here and read mNavigationViewModel only when clicked, so a
        // navigation model set later still receives the clicks.
        btnBirlestir.setOnClickListener(v -> navigateTo("BIRLESTIR"));
        btnEkleCikar.setOnClickListener(v -> navigateTo("EKLE_CIKAR"));
        btnHizliBasvur.setOnClickListener(v -> navigateTo("HIZLI_BASVUR"));
        btnAyarlar.setOnClickListener(v -> navigateTo("AYARLAR"));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private void navigateTo(String action) {
        // A click before setNavigationViewModel, or after it was set to null, is dropped without
        // effect.
        if (mNavigationViewModel != null) {
            mNavigationViewModel.navigateTo(action);
        }
    }

    @Override
    public void setViewModel(FabAbonelikSecimViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void setNavigationViewModel(FabNavigationViewModel navigationViewModel) {
        mNavigationViewModel = navigationViewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The value's type picks the setter; for example, a FabNavigationViewModel goes to
        // setNavigationViewModel. Any other value returns false, telling the caller it was not
        // taken.
        if (value instanceof FabAbonelikSecimViewModel) {
            setViewModel((FabAbonelikSecimViewModel) value);
            return true;
        }
        if (value instanceof FabNavigationViewModel) {
            setNavigationViewModel((FabNavigationViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}

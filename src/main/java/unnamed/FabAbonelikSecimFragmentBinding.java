/*
 * The constructor finds the list and the four buttons by id once, so the public fields are ready
 * before any variable is set. It also gives the list a LinearLayoutManager, which is vertical by
 * default. The two view models are kept in protected fields that the concrete subclass fills
 * through the abstract setters and that the getters read.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fab_abonelik_secim_fragment.xml (stands in for the data-binding compiler's output). */
public abstract class FabAbonelikSecimFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Button btnBirlestir;
    public final Button btnEkleCikar;
    public final Button btnHizliBasvur;
    public final Button btnAyarlar;

    protected FabAbonelikSecimViewModel mViewModel;
    protected FabNavigationViewModel mNavigationViewModel;

    protected FabAbonelikSecimFragmentBinding(DataBindingComponent component, View root) {
        // Zero observed fields: nothing in this binding is watched for changes.
        super(component, root, 0);
        // The layout must contain all five ids; without recycler_view, the setLayoutManager call
        // below would throw.
        recyclerView = root.findViewById(R.id.recycler_view);
        btnBirlestir = root.findViewById(R.id.btn_birlestir);
        btnEkleCikar = root.findViewById(R.id.btn_ekle_cikar);
        btnHizliBasvur = root.findViewById(R.id.btn_hizli_basvur);
        btnAyarlar = root.findViewById(R.id.btn_ayarlar);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public abstract void setViewModel(FabAbonelikSecimViewModel viewModel);

    public abstract void setNavigationViewModel(FabNavigationViewModel navigationViewModel);

    public FabAbonelikSecimViewModel getViewModel() {
        return mViewModel;
    }

    public FabNavigationViewModel getNavigationViewModel() {
        return mNavigationViewModel;
    }
}

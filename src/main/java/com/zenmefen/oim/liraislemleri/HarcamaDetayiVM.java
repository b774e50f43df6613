package com.zenmefen.oim.liraislemleri;

import android.app.Application;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zenmefen.oim.models.HarcamaDetay;

import unnamed.LiveDataTransforms;
import unnamed.MutableLiveValue;

public class HarcamaDetayiVM extends AndroidViewModel {

    private MutableLiveValue<String> expenseIdInput = new MutableLiveValue<>();

    public HarcamaDetayiVM(Application application) {
        super(application);
    }

    public MutableLiveValue<String> getExpenseIdInput() {
        return expenseIdInput;
    }

    /**
     * Builds a new mapped LiveData on every call, so callers should observe one instance rather
     * than call this again.
     */
    public LiveData<HarcamaDetay> getExpenseDetail() {
        return LiveDataTransforms.map(expenseIdInput, new Function<String, HarcamaDetay>() {
            @Override
            public HarcamaDetay apply(String input) {
                return parseDetail(input);
            }

            // Any parse failure yields null, so observers must handle a null detail.
            public HarcamaDetay parseDetail(String data) {
                try {
                    return new HarcamaDetay(data);
                } catch (Exception e) {
                    // Veri ayrıştırılırken hata oluştu
                    return null;
                }
            }
        });
    }
}

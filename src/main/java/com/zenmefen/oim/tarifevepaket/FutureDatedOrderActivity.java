package com.zenmefen.oim.tarifevepaket;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.obvevex.AveaOIM.R;

import unnamed.ViewModelFactory;
import unnamed.ViewModelContext;
import unnamed.FutureDatedOrderViewModel;

public class FutureDatedOrderActivity extends BaseMobileActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(getString(R.string.ileri_tarihli_islemlerim));

    // The view model is scoped to this activity so that the filter and list fragments both get
    // this same instance.
    ViewModelFactory factory = new ViewModelFactory(new ViewModelContext(this));
    FutureDatedOrderViewModel viewModel = new ViewModelProvider(this, factory)
        .get(FutureDatedOrderViewModel.class);
    viewModel.setQueryCompleted(false);

    // The fragment is added only on first creation. After recreation the fragment manager restores
    // the filter fragment itself.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(android.R.id.content,
              new FutureDatedOrderFilterFragment())
          .commit();
    }

  }


}

/*
 * Lists the tariffs the line can change to and opens one tariff's detail when its row is tapped.
 * The view model's loading and error events drive the base screen's progress and alert, and its
 * tariff list fills a LinearLayout with one inflated row per tariff. A tap swaps
 * TariffDetailFragment, given that tariff's id, into the content container on the back stack, so
 * back returns to the list. The title depends on the change type passed to start().
 */
package com.zenmefen.oim.tarifevepaket.tariff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.tarifevepaket.tariff.model.TariffInfo;

import java.util.List;

import unnamed.EventObserver;
import unnamed.TariffChangeType;
import unnamed.ViewModelFactoryProvider;

/**
 * The tariffs the line can change to; a tapped tariff opens its detail, from where the change is made.
 */
public class ChangeTariffActivity extends BaseMobileActivity {

    /**
     * Carries the change type from start() to onCreate(), where it picks the title.
     */
    public static final String EXTRA_CHANGE_TYPE = "change-type";

    public static void start(Context context, TariffChangeType type) {
        Intent intent = new Intent(context, ChangeTariffActivity.class);
        intent.putExtra(EXTRA_CHANGE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_tariff);
        // The extra is compared by identity with PreToPost, which gives tariff_pre_to_post; any
        // other value, or no extra at all (null), gives tariff_change_button.
        setToolbarTitle(getString(getIntent().getSerializableExtra(EXTRA_CHANGE_TYPE) == TariffChangeType.PreToPost
                ? R.string.tariff_pre_to_post : R.string.tariff_change_button));

        ViewModelFactoryProvider factory = ViewModelFactoryProvider.getInstance();
        // The shared provider is initialised with this activity before its factory is used, so the
        // view model is built with a ready factory.
        factory.init(this);
        TariffListViewModel viewModel = new ViewModelProvider(this, factory.getFactory()).get(TariffListViewModel.class);
        viewModel.getLoadingEvent().observe(this, this::showLoading);
        viewModel.getErrorEvent().observe(this, new EventObserver<>(this::showAlert));
        // Every list the tariffs LiveData emits goes to showTariffs, which rebuilds the rows each
        // time.
        viewModel.loadTariffs().observe(this, this::showTariffs);
    }

    private void showTariffs(List<TariffInfo> tariffs) {
        // A null list leaves the rows already shown in place.
        if (tariffs == null) {
            return;
        }
        LinearLayout list = findViewById(R.id.change_tariff_list);
        // Old rows are removed first, so a second emission replaces the list instead of appending
        // to it.
        list.removeAllViews();
        for (TariffInfo tariff : tariffs) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_tariff, list, false);
            ((TextView) row.findViewById(R.id.tv_tariff_name)).setText(tariff.getName());
            ((TextView) row.findViewById(R.id.tv_tariff_price)).setText(tariff.getPrice());
            // Each row's listener captures its own tariff, so tapping the third row opens the
            // third tariff's id.
            row.setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                    .replace(R.id.change_tariff_content, TariffDetailFragment.newInstance(tariff.getId()))
                    .addToBackStack(null)
                    .commit());
            list.addView(row);
        }
    }
}

package com.zenmefen.oim.more.network_services.call_blocking;

import android.os.Bundle;

import com.zenmefen.oim.BaseMobileActivity;
import com.obvevex.AveaOIM.R;

import unnamed.CallBlockingModule;
import unnamed.RemoteDataSource;
import unnamed.ViewModelComponent;

public class CallBlockingActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setScreenTitle(getString(R.string.network_services_call_blocking_service_title));

        CallBlockingModule module = new CallBlockingModule(this);

        RemoteDataSource dataSource = new RemoteDataSource(this);

        // The module and data source are handed to the component before initialize runs.
        final ViewModelComponent component = ViewModelComponent.builder();
        component.module(module);
        component.dataSource(dataSource);

        module.initialize();
    }


}

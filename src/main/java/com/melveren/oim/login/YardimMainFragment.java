package com.melveren.oim.login;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

public class YardimMainFragment extends BaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.yardimmain, container, false);

        TextView version = (TextView) v.findViewById(R.id.version);
        try {

            // Reads this app's own package, so the not-found case is not expected; if it happens
            // the version text keeps its layout default.
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),0);
            String v1 = "Version " + pInfo.versionName;
            version.setText(v1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return v;
    }
}

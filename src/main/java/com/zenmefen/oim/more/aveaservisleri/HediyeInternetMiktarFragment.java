package com.zenmefen.oim.more.aveaservisleri;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import unnamed.CommonUtils;
import unnamed.GlobalState;

public class HediyeInternetMiktarFragment extends BaseFragment {

    public String[] packageNames;
    public int position;

    public LinearLayout packageContainer;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.lira_yukle_paket_list, container, false);

        packageNames = getArguments().getStringArray("paketler");
        position = getArguments().getInt("pos");

        packageContainer = (LinearLayout) rootView.findViewById(R.id.layout_lira_yukleme_paket_list);

        addPackageButtons();

        return rootView;
    }

    public final void addPackageButtons() {

        // buton boyutlarını ekran genişliğine göre burada kendimiz hesaplıyoruz.
        final int margin = 80;
        final int windowWidth = CommonUtils.getScreenWidth(requireActivity());
        // Each button gets one third of the screen width after an 80dp margin is subtracted. For
        // example, at 1080px width and density 3, the margin is 240px, so each button is
        // (1080-240)/3 = 280px wide.
        final int buttonWidth = (windowWidth
            - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics())) / 3;
        final int buttonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        final int buttonMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // Page p shows indices 3p to 3p+2. For example, page 1 covers indices 3, 4 and 5. The loop
        // breaks early on the last partial page.
        for (int i = (position * 3); i < ((position + 1) * 3); i++) {
            if (i >= packageNames.length) {
                break;
            }

            final String name = packageNames[i];
            final View buttonLayout = LayoutInflater.from(requireActivity()).inflate(R.layout.lira_yukleme_button, null);
            final Button button = (Button) buttonLayout.findViewById(R.id.btn_hediye_paket);
            final FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(buttonWidth, buttonHeight);
            buttonLayoutParams.setMargins(buttonMargin, 0, buttonMargin, 0);
            button.setLayoutParams(buttonLayoutParams);
            button.setText(name);
            packageContainer.addView(buttonLayout);

            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // Deselects only the buttons on this page. Buttons on other pages keep their
                    // own selected state, but GlobalState.selectedPackage holds a single title, so
                    // only the last click counts.
                    for (int i = 0; i < packageContainer.getChildCount(); i++) {
                        final View layout = packageContainer.getChildAt(i);
                        final Button btn = (Button) layout.findViewById(R.id.btn_hediye_paket);
                        btn.setSelected(false);
                    }

                    button.setSelected(true);
                    // The parent screen reads this title to look up the package. It is also reset
                    // to null whenever a new package list is bound.
                    GlobalState.selectedPackage = name;
                }
            });
        }
    }
}

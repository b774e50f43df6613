package com.melveren.oim.abonelik;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.QuotaModel;

import java.util.ArrayList;
import java.util.List;

public class KotaSorgulamaMontlyFragment extends BaseFragment {

    private static final String KEY_DATA = "data";
    /**
     * Colours follow the order entries are added in updateChart: remaining, used, extra.
     */
    public static final int[] CHART_COLORS = {
            ColorTemplate.rgb("#05b4c8"),
            ColorTemplate.rgb("#e5e5e5"),
            ColorTemplate.rgb("#999999")
    };

    /**
     * A single colour for the one placeholder slice drawn when nothing remains.
     */
    public static final int[] ALERT_COLORS = {
            ColorTemplate.rgb("#E63323")
    };

    private QuotaModel quota;
    private PieChart pieChart;

    public static KotaSorgulamaMontlyFragment newInstance(QuotaModel quota) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, quota);
        KotaSorgulamaMontlyFragment fragment = new KotaSorgulamaMontlyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The quota must come from newInstance. Without arguments getArguments() is null and this
        // throws.
        quota = getArguments().getParcelable(KEY_DATA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kota_sorgulama_montly, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pieChart = view.findViewById(R.id.pieChart);
        RelativeLayout rlPieChart = view.findViewById(R.id.rlPieChart);

        // Styling is applied before data so the first draw uses it.
        setupChart();
        updateChart();
    }

    private void setupChart() {
        if (pieChart != null) {
            pieChart.getDescription().setEnabled(false);
            pieChart.setRotationEnabled(false);
            pieChart.getLegend().setEnabled(false);
            // A 75% hole leaves room for the centre text set in updateCenterText.
            pieChart.setHoleRadius(75f);
            pieChart.setTransparentCircleRadius(0f);
            pieChart.setDrawEntryLabels(false);
        }
    }

    private void updateChart() {
        if (pieChart != null) {
            updateCenterText();
            double rawAki = 0;
            // Package plus extra is truncated to int before usage is subtracted. For example, 50.7
            // + 10.0 becomes 60, and using 20.5 leaves 39.5, shown as 39.
            int total = (int) (quota.getPackageQuota() + quota.getExtraQuota());
            // Overuse clamps the remainder at zero instead of going negative.
            if (total < quota.getUsedQuota()) {
                rawAki = 0;
            } else {
                rawAki = total-quota.getUsedQuota();
            }
            // Anything under 1 truncates to 0 and is treated as exhausted.
            int aki = (int)rawAki;

            int terafik = (int)quota.getUsedQuota();
            int ek = (int)quota.getExtraQuota();

            List<PieEntry> pieEntries = new ArrayList<>();

            // With a remainder there are slices for remaining and used, plus extra when it is over
            // zero. Otherwise one slice of 100 fills the ring.
            if (aki > 0) {
                int ekKalan = Math.min(ek, aki);
                pieEntries.add(new PieEntry(aki - ekKalan, context.getResources().getString(R.string.KOTA_PAGE_kalan)));
                pieEntries.add(new PieEntry(terafik, context.getResources().getString(R.string.KOTA_PAGE_kullanilan)));
                if (ekKalan > 0) {
                    pieEntries.add(new PieEntry(ekKalan, context.getResources().getString(R.string.KOTA_PAGE_ek)));
                }
            } else {
                // The value 100 is arbitrary; a single slice fills the whole chart at any value.
                pieEntries.add(new PieEntry(100));
            }

            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(true);
            dataSet.setSliceSpace(2f);
            // A zero selection shift keeps a tapped slice from popping outward.
            dataSet.setSelectionShift(0f);
            if (aki > 0) {
                dataSet.setColors(CHART_COLORS);
            } else {
                dataSet.setColors(ALERT_COLORS);
            }

            PieData pieData = new PieData(dataSet);
            pieChart.setData(pieData);
            // The chart caches computed data, so it is told the data changed and then redrawn.
            pieChart.notifyDataSetChanged();
            pieChart.invalidate();
        }
    }

    private void updateCenterText() {
        // The remainder is computed the same way as in updateChart, so the text and the slices
        // agree on whether quota is left.
        double rawAki = 0;
        int total = (int) (quota.getPackageQuota() + quota.getExtraQuota());
        if (total < quota.getUsedQuota()) {
            rawAki = 0;
        } else {
            rawAki = total-quota.getUsedQuota();
        }

        int aki = (int)rawAki;

        if (aki > 0) {
            String gbTerm = aki + " GB\nKALAN KULLANIM";
            // The index of "GB" marks the span bounds. Amount and unit run to gbIndex + 2. The
            // label starts at gbIndex + 3, past the newline. For aki = 12, "12 GB\nKALAN KULLANIM"
            // gives gbIndex 3, a large span of 0 to 5, and a small span from 6 to the end.
            int gbIndex = gbTerm.indexOf("GB");
            Spannable spannable = new SpannableString(gbTerm);

            // color: amount and GB
            ForegroundColorSpan blueColor = new ForegroundColorSpan(getResources().getColor(R.color.tt_blue));
            spannable.setSpan(blueColor, 0, gbIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // enlarge and bold: amount and GB
            RelativeSizeSpan largeTextSpan = new RelativeSizeSpan(1.5f);
            spannable.setSpan(largeTextSpan, 0, gbIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannable.setSpan(styleSpan, 0, gbIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // shrink and grey: KALAN KULLANIM
            RelativeSizeSpan smallerTextSpan = new RelativeSizeSpan(0.75f);
            spannable.setSpan(smallerTextSpan, gbIndex + 3, gbTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan greyColor = new ForegroundColorSpan(getResources().getColor(R.color.darker_grey_melveren));
            spannable.setSpan(greyColor, gbIndex + 3, gbTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            pieChart.setCenterText(spannable);
            pieChart.setCenterTextSize(16f);
            Typeface font = ResourcesCompat.getFont(requireContext(), R.font.centrale_sans_light);
            pieChart.setCenterTextTypeface(font);
        } else {
            // Shown when the truncated remainder is 0, including partial leftovers under 1 GB.
            String gbTerm = "PAKETİNİZ\nBİTMİŞTİR";
            Spannable spannable = new SpannableString(gbTerm);

            // enlarge, bold and grey: whole text
            RelativeSizeSpan largeTextSpan = new RelativeSizeSpan(1.3f);
            spannable.setSpan(largeTextSpan, 0, gbTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannable.setSpan(styleSpan, 0, gbTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan greyColor = new ForegroundColorSpan(getResources().getColor(R.color.darker_grey_melveren));
            spannable.setSpan(greyColor, 0, gbTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            pieChart.setCenterText(spannable);
            pieChart.setCenterTextSize(16f);
            Typeface font = ResourcesCompat.getFont(requireContext(), R.font.centrale_sans_light);
            pieChart.setCenterTextTypeface(font);
            // Sets a base text colour as well; the span over the full text already greys every
            // character.
            pieChart.setCenterTextColor(getResources().getColor(R.color.darker_grey_melveren));
        }
    }

}

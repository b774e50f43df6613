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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.WifiKotaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one WifiKotaModel as a donut chart with a centre label; the model arrives through the
 * arguments bundle under ARG_DATA, so it can be rebuilt after recreation.
 */
public class WifiKotaMonthlyFragment extends BaseFragment {

    public static final String ARG_DATA = "data";

    /**
     * Order matches the entries added in setupChart: index 0 colours the used slice, index 1 the
     * remaining slice.
     */
    public static final int[] CHART_COLORS = new int[]{
            ColorTemplate.rgb("#e5e5e5"), // kullanilan
            ColorTemplate.rgb("#05b4c8") // kalan
    };

    WifiKotaModel model;
    PieChart pieChart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by newInstance; creating the fragment any other way leaves
        // getArguments() null.
        model = getArguments().getParcelable(ARG_DATA);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pieChart = (PieChart) view.findViewById(R.id.pieChart);
        // Chart styling is applied before data so the first draw already uses the hole radius and
        // hidden labels.
        configureChart();
        setupChart();
   }

    /**
     * Use this instead of the constructor so the model survives fragment recreation by the pager.
     */
    public static WifiKotaMonthlyFragment newInstance(WifiKotaModel model) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, model);

        WifiKotaMonthlyFragment fragment = new WifiKotaMonthlyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kota_sorgulama_montly, container,false);
    }

    private void setupChart(){

        if(pieChart != null) {
            setCenterText();
            // When remaining is zero or less the chart shows a single full slice instead of
            // used/remaining.
            long remaining = model.getRemaining();
            long used = model.getUsed();

            List<PieEntry> dataEntries = new ArrayList<>();

            if (remaining > 0) {
                dataEntries.add(new PieEntry(used, activity.getResources().getString(R.string.KOTA_PAGE_kullanilan)));
                dataEntries.add(new PieEntry(remaining, activity.getResources().getString(R.string.KOTA_PAGE_kalan)));
            } else {
                // One placeholder entry of 100 fills the whole ring; its value only sets the
                // proportion, so any positive number gives the same picture.
                dataEntries.add(new PieEntry(100));
            }

            PieDataSet dataSet = new PieDataSet(dataEntries, "");
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(true);
            dataSet.setSliceSpace(2);
            // Selection shift 0 keeps a tapped slice from growing outside the ring even though
            // highlighting is on.
            dataSet.setSelectionShift(0);

            // Colour choice must follow the same remaining > 0 test as the entries, otherwise the
            // two-colour array would meet a one-entry set.
            if (remaining > 0)
                dataSet.setColors(CHART_COLORS);
            else
                dataSet.setColors(KotaSorgulamaMontlyFragment.ALERT_COLORS);

            PieData data = new PieData(dataSet);
            pieChart.setData(data);
            pieChart.notifyDataSetChanged();
            pieChart.invalidate();
        }
    }

    /**
     * Builds the centre label; with quota left it styles the amount up to and including "GB"
     * differently from the caption line.
     */
    private void setCenterText(){

        long remaining = model.getRemaining();
        String remainingTxt = model.getRemainingText();

        if(remaining > 0) {
            String centerText = remainingTxt + "\nKALAN KULLANIM";
            // start2 is -1 when the text has no "GB"; the spans then cover only index 0 to 1 and
            // the caption span starts at 2, mid-amount.
            int start2 = centerText.indexOf("GB");
            int end2 = centerText.length();

            Spannable spanRemaining = new SpannableString(centerText);

            int colorText = getResources().getColor(R.color.tt_blue);
            spanRemaining.setSpan(new ForegroundColorSpan(colorText), 0, start2 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            RelativeSizeSpan speedUpText = new RelativeSizeSpan(1.5f);
            spanRemaining.setSpan(speedUpText, 0, start2 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            StyleSpan boldSpanRemaining = new StyleSpan(Typeface.BOLD);
            spanRemaining.setSpan(boldSpanRemaining, 0, start2 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            RelativeSizeSpan sizeUsed = new RelativeSizeSpan(0.75f);
            // start2 + 3 skips "GB" and the newline, so the smaller grey style starts at the
            // caption. Example: "5 GB\nKALAN KULLANIM" gives start2 2, caption span from 5.
            spanRemaining.setSpan(sizeUsed, start2 + 3, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int darkGrey = getResources().getColor(R.color.darker_grey_melveren);
            spanRemaining.setSpan(new ForegroundColorSpan(darkGrey), start2 + 3, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            pieChart.setCenterText(spanRemaining);
            pieChart.setCenterTextSize(16f);
            pieChart.setCenterTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.centrale_sans_light));
        }else {
            String message = "PAKETİNİZ\nBİTMİŞTİR";
            Spannable centerText = new SpannableString(message);
            centerText.setSpan(new RelativeSizeSpan(1.3f), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            centerText.setSpan(new StyleSpan(Typeface.BOLD), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int darkGrey = getResources().getColor(R.color.darker_grey_melveren);
            centerText.setSpan(new ForegroundColorSpan(darkGrey), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            pieChart.setCenterText(centerText);
            pieChart.setCenterTextSize(16f);
            pieChart.setCenterTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.centrale_sans_light));
            pieChart.setCenterTextColor(getResources().getColor(R.color.darker_grey_melveren));
        }
    }

    private void configureChart(){

        if(pieChart != null) {

            pieChart.getDescription().setEnabled(false);
            pieChart.setRotationEnabled(false);
            pieChart.getLegend().setEnabled(false);
            pieChart.setHoleRadius(75);
            pieChart.setTransparentCircleRadius(0);
            pieChart.setDrawEntryLabels(false);
        }
    }
}

package com.norroto.common.monthyearpicker;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obvevex.AveaOIM.R;

/**
 * Text field that opens the month/year picker on click or focus; the text follows the template,
 * month first and year from index 3.
 */
public class MonthYearTextView extends TextView implements View.OnClickListener {

    private MonthYearPickerDialog picker;
    private String template;

    public MonthYearTextView(Context context) {
        super(context);
        init();
    }

    public MonthYearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MonthYearTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // super is used because the view listens to its own clicks.
        super.setOnClickListener(this);
        template = getResources().getString(R.string.month_year_text_legacy);
        picker = new MonthYearPickerDialog();
        picker.setTarget(this);
        // 11 years, from the current year up to ten years ahead.
        picker.setYearCount(11);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Gaining focus opens the picker just like a tap.
            performClick();
        }
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setExpirationDate(String month, String year) {
        // Empty parts leave the text unchanged.
        if(TextUtils.isEmpty(month) || TextUtils.isEmpty(year)) {
            return;
        }

        setText(String.format(template, month, year));

        // Moves focus to the next field down after a date is set.
        View view = focusSearch(FOCUS_DOWN);
        if (view != null) {
            view.requestFocus();
        }
    }

    private String getTextOrEmpty() {
        CharSequence text = getText();
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }

    public String getMonth() {
        String text = getTextOrEmpty();
        // Reads the first two characters as the month, e.g. "05" from "05/2031".
        return text.length() < 2 ? "" : text.substring(0, 2);
    }

    public String getYear() {
        String text = getTextOrEmpty();
        // Needs at least 7 characters and returns everything from index 3, e.g. "2031" from
        // "05/2031".
        return text.length() < 7 ? "" : text.substring(3);
    }

    @Override
    public void onClick(View v) {
        // Skips the open when the picker is already added, so it can't be shown twice.
        if (picker != null && !picker.isAdded()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();

            Fragment prev = fm.findFragmentByTag(picker.tag);
            if (prev != null) {
                // A stale fragment under the same tag is removed before showing again.
                fm.beginTransaction().remove(prev).commitAllowingStateLoss();
            }

            picker.show(fm, picker.tag);
        }
    }

    private FragmentActivity getActivity() {
        // The view's context must be a FragmentActivity, or this cast throws.
        return (FragmentActivity) getContext();
    }

}

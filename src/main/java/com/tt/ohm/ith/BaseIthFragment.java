package com.tt.ohm.ith;

import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * BaseIthFragment for storing constants and util methods used by ith operations
 *
 */
public class BaseIthFragment extends BaseFragment {

    public static final String START_DATE_KEY = "baslangicTarihi";//for storing start date in arguments
    public static final String END_DATE_KEY = "bitisTarihi";//for storing end date in arguments
    public static final String OPERATION_TYPE_KEY = "islemTipKey";//for storing operation type in arguments

    /**
     * sets text of a TextView with given date value
     * @param date date text will be set with
     * @param dateText textview to be set date text
     */
    public void setDateText(Date date, TextView dateText) {
        // Null date or view leaves the text and colour unchanged, so an unset date keeps whatever
        // placeholder the layout shows.
        if(date != null && dateText != null) {
            // The dd-MM-yyyy pattern must match the one the start date listener compares against,
            // or the equal-dates check stops matching.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            String dateString = formatter.format(date);
            dateText.setText(dateString);

            dateText.setTextColor(getResources().getColor(R.color.new_blue));
        }
    }

    @Override
    public void setupActionBar() {}
}

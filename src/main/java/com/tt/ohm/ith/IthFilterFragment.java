package com.tt.ohm.ith;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.models.IthOperationType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.tt.ohm.models.IthOperationDataType;
import unnamed.FormRequest;
import unnamed.LandLineRequestParams;
import unnamed.FormRequestCallback;

/**
 * IthFilterFragment for selecting filter arguments and updating list in IthSorgulamaFragment with selected arguments
 *
 */
public class IthFilterFragment extends BaseIthFragment implements View.OnClickListener {

    /**
     * Appends the fetched types and then one placeholder at the end; the adapter and the selection
     * listener both rely on that placeholder being the last list element.
     */
    FormRequestCallback operationTypesCallback = new FormRequestCallback() {//for fetching available operation type list
        @Override
        public void onResponse(String response) {
            try {
                IthOperationType ithOperationType = gson.fromJson(response, IthOperationType.class);
                List<IthOperationDataType> operationTypes = ithOperationType.getData();
                if(operationTypes != null) {
                    IthFilterFragment.this.operationTypes.addAll(operationTypes);
                    IthFilterFragment.this.operationTypes.add(new IthOperationDataType("İşlem Seçiniz"));//default case for spinner
                    OperationTypeAdapter adapter = new OperationTypeAdapter();
                    operationSpinner.setAdapter(adapter);
                    // getCount() is size - 1, so selecting that index selects the placeholder
                    // while the adapter never draws it; with 3 types plus placeholder, the count
                    // is 3 and the selection is 3.
                    operationSpinner.setSelection(adapter.getCount());//automatically set spinner to last item
                }
            } catch (Exception e) {
                //TODO: handle error
            }
        }
    };
    private Date startDate;//selected start date
    private Date endDate;//selected end date
    private List<IthOperationDataType> operationTypes;//available operation types
    /**
     * Integer.MIN_VALUE means no type chosen; applyFilter checks for it before indexing
     * operationTypes.
     */
    private int selectedOperationIndex;//selected operation type index
    private final int dateFilterType = 0;//filter by date option
    private final int operationFilterType = dateFilterType + 1;//filter by operation type option
    private TextView startDateText;
    private View startDateLayout;
    private TextView endDateText;
    private View endDateLayout;
    private RadioButton dateFilterRadio;
    private RadioButton operationTypeRadio;
    private Spinner operationSpinner;
    /**
     * The two radios are kept mutually exclusive by hand, each unchecking the other, and only the
     * chosen filter's inputs stay enabled.
     */
    private CompoundButton.OnCheckedChangeListener filterTypeListener = new CompoundButton.OnCheckedChangeListener() {//filter type switching listener
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(dateFilterRadio == buttonView) {
                operationTypeRadio.setChecked(!isChecked);
                operationSpinner.setEnabled(false);
                startDateLayout.setEnabled(true);
                endDateLayout.setEnabled(true);
            } else {
                dateFilterRadio.setChecked(!isChecked);
                operationSpinner.setEnabled(true);
                startDateLayout.setEnabled(false);
                endDateLayout.setEnabled(false);
            }
        }
    };
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {//start date selection listener
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar newCalendar = Calendar.getInstance();
            newCalendar.set(Calendar.YEAR, year);
            newCalendar.set(Calendar.MONTH, monthOfYear);
            newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            long time = newCalendar.getTimeInMillis();
            startDate = new Date(time);
            // Picking the same day as the displayed end date moves the start back one day, so the
            // range never collapses to zero days; e.g. end 10-05-2020 and pick 10-05-2020 gives
            // start 09-05-2020.
            if(endDateText != null) {//check start date compatibility with end date
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                String checkDate = formatter.format(startDate);
                if(endDateText.getText().toString().equals(checkDate)) {
                    newCalendar.add(Calendar.DATE, -1);
                    time = newCalendar.getTimeInMillis();
                    startDate = new Date(time);
                }
            }
            // Choosing a date also switches the filter to date mode.
            setDateText(startDate, startDateText);
            dateFilterRadio.setChecked(true);
        }
    };
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {//end date selection listener
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar newCalendar = Calendar.getInstance();
            newCalendar.set(Calendar.YEAR, year);
            newCalendar.set(Calendar.MONTH, monthOfYear);
            newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            long time = newCalendar.getTimeInMillis();
            endDate = new Date(time);
            setDateText(endDate, endDateText);
            dateFilterRadio.setChecked(true);
        }
    };
    private AdapterView.OnItemSelectedListener operationSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The last position is the placeholder; ignoring it keeps an earlier valid choice and
            // does not flip the radio.
            if(position == operationTypes.size() - 1) {//return for default case
                return;
            }
            operationTypeRadio.setChecked(true);
            selectedOperationIndex = position;//set selected operation type
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            //not implemented
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation and on every recreation, including return by back navigation, so
        // old picks and the filter that the list screen last applied are dropped.
        resetState();
        return inflater.inflate(R.layout.fragment_ith_filter, container, false);
    }

    private void resetState() {
        startDate = null;
        endDate = null;
        operationTypes = new ArrayList<IthOperationDataType>();
        // Sentinel for no operation type selected.
        selectedOperationIndex = Integer.MIN_VALUE;
        clearSearchArguments();
    }

    /**
     * clearing IthSorgulamaFragment arguments, if filter screen opens by back event clear old filter
     */
    private void clearSearchArguments() {
        // Takes the filter keys off the list fragment so that, if the user leaves this screen by
        // back, the list reloads without a filter; getArguments() is assumed non-null there.
        List<Fragment> fragments = new ArrayList<Fragment>(activity.getSupportFragmentManager().getFragments());
        fragments.add(getTargetFragment());//the list fragment waits in the back stack as this filter's target
        for(Fragment fragment : fragments) {//dirty approach for removing arguments in IthSorgulamaFragment onBackPressed
            if(fragment instanceof IthSorgulamaFragment) {
                fragment.getArguments().remove(START_DATE_KEY);
                fragment.getArguments().remove(END_DATE_KEY);
                fragment.getArguments().remove(OPERATION_TYPE_KEY);
                break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);//initializing components
        dateFilterRadio = (RadioButton) view.findViewById(R.id.rdIthTariheGore);
        dateFilterRadio.setOnCheckedChangeListener(filterTypeListener);
        operationTypeRadio = (RadioButton) view.findViewById(R.id.rdIthIslemTipineGore);
        operationTypeRadio.setOnCheckedChangeListener(filterTypeListener);
        startDateLayout = view.findViewById(R.id.layout_start_date);
        endDateLayout = view.findViewById(R.id.layout_end_date);
        startDateText = (TextView) view.findViewById(R.id.tv_start_date);
        endDateText = (TextView) view.findViewById(R.id.tv_end_date);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        operationSpinner = (Spinner) view.findViewById(R.id.islemSecSpinner);
        operationSpinner.setOnItemSelectedListener(operationSelectedListener);

        // The types load asynchronously, so the spinner stays empty until the callback sets its
        // adapter.
        loadOperationTypes();//loading operation types from server
        ((Button) view.findViewById(R.id.bDevam)).setOnClickListener(this);//continue button

        // Fills the date labels with the filter's dates, or with the last year by default.
        initDates();
    }

    private void loadOperationTypes() {
        FormRequest requestModel = new FormRequest(activity, operationTypesCallback);
        requestModel.setParams(LandLineRequestParams.forOperationTypes());
        requestModel.setPath("/rest/islemTipiSorgula");
        requestModel.setShowProgress(true);
        requestModel.send(Integer.valueOf(0));
    }

    private void initDates() {
        dateFilterRadio.setChecked(true);
        // Dates arrive as epoch milliseconds in strings; when a start is present the end is
        // assumed present too, since Long.valueOf on a missing end would throw.
        if(!TextUtils.isEmpty(getArguments().getString(START_DATE_KEY))) {//checking filtered times
            startDate = new Date(Long.valueOf(getArguments().getString(START_DATE_KEY)));
            setDateText(startDate, startDateText);
            endDate = new Date(Long.valueOf(getArguments().getString(END_DATE_KEY)));
            setDateText(endDate, endDateText);
        } else {//no filter applied
            Calendar calendar = Calendar.getInstance();
            endDate = new Date(calendar.getTimeInMillis());
            setDateText(endDate, endDateText);

            // With no saved filter the range runs from one year before now to now.
            calendar.add(Calendar.YEAR, -1);//loading operations for last year default
            startDate = new Date(calendar.getTimeInMillis());
            setDateText(startDate, startDateText);

        }
    }



    @Override
    public void setupActionBar() {
        String title = getArguments().getString("MenuHeaderName");
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        actionView.setVisibility(View.INVISIBLE);
    }

    @Override//implemented on click listener for changing date time and continue button
    public void onClick(View v) {
        if(v.getId() == R.id.layout_start_date) {
            // The filter-type constants are reused here as picker kinds: dateFilterType means
            // start, operationFilterType means end.
            showDatePicker(dateFilterType, startDateListener);//start date time type
        } else if(v.getId() == R.id.layout_end_date) {
            showDatePicker(operationFilterType, endDateListener);//end date time type
        } else if(v.getId() == R.id.bDevam) {//continue to query operation list
            applyFilter();
        }
    }

    /**
     * shows date time picker dialog
     * @param type show picker date limitations according to type (start date or end date)
     * @param listener listener for clicking date item
     */
    private void showDatePicker(int type, DatePickerDialog.OnDateSetListener listener) {
        Calendar maxCalendar = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        Date date;
        if(type == dateFilterType) {//set date time of selected type
            date = startDate;
        } else {
            date = endDate;
        }
        // With no stored date the picker opens on today.
        if(date != null) {
            calendar.setTimeInMillis(date.getTime());
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(activity, listener, year, month, day);
        // The end is limited to the start date through today, and the start to five years before
        // now through the end; with no opposite date set the picker has no limits.
        if(operationFilterType == type && startDate != null) {//end date between start date and today
            dialog.getDatePicker().setMinDate(startDate.getTime());
            dialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        } else if(type == dateFilterType && endDate != null) {//start date between 5 years ago and end date
            dialog.getDatePicker().setMaxDate(endDate.getTime());//date constraint according to selected dates
            maxCalendar.add(Calendar.YEAR, -5);
            dialog.getDatePicker().setMinDate(maxCalendar.getTimeInMillis());
        }
        dialog.show();
    }

    /**
     * applies filter usings selected operation type or date filter
     */
    private void applyFilter() {
        // The date range wins when both radios are on, but the change listener normally keeps
        // exactly one checked.
        if(dateFilterRadio.isChecked()) {
            if(startDate == null) {
                showWarningDialog(getString(R.string.ITH_warning_begin_date));
            } else if(endDate == null){
                showWarningDialog(getString(R.string.ITH_warning_end_date));
            } else {
                Bundle args = new Bundle();
                args.putString(START_DATE_KEY, String.valueOf(startDate.getTime()));
                args.putString(END_DATE_KEY, String.valueOf(endDate.getTime()));
                returnWithArguments(args);
            }
        } else if(operationTypeRadio.isChecked()) {
            if(selectedOperationIndex == Integer.MIN_VALUE) {
                showWarningDialog(getString(R.string.ITH_warning_operation_type));
            } else {
                Bundle args = new Bundle();
                // The index came from the spinner and is never the placeholder position.
                args.putString(OPERATION_TYPE_KEY, operationTypes.get(selectedOperationIndex).getId());
                returnWithArguments(args);
            }
        } else {
            showWarningDialog(getString(R.string.ITH_warning_filter_type));
        }
    }

    /**
     * returns to IthSorgulamaFragment using arguments for filtering operation type list
     * @param arguments filter arguments to add to IthSorgulamaFragment
     */
    private void returnWithArguments(Bundle arguments) {
        // The values go into the list fragment's own arguments and are read again in its onResume
        // after the back navigation below.
        // The list waits in the back stack, where the fragment manager no longer lists it: it is this
        // filter's target.
        Fragment fragment = getTargetFragment();
        if(fragment instanceof IthSorgulamaFragment) {
            fragment.getArguments().putAll(arguments);
        }
        // Popping back makes the list fragment resume and reload with the merged arguments.
        activity.onBackPressed();//return
    }

    /**
     * adapter for holding operation type values and dynamically creating spinner items
     */
    class OperationTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Hides the trailing placeholder from the drop-down.
            return operationTypes.size() - 1;//-1 for default case
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, without reusing convertView.
            View row = LayoutInflater.from(activity).inflate(R.layout.spinner_rows, null);
            TextView name = (TextView) row.findViewById(R.id.spinnerText);
            name.setText(operationTypes.get(position).getText());
            return row;
        }
    }

}

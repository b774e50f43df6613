package com.zenmefen.oim.dialog.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.zenmefen.oim.dialog.BaseDialogFragment;
import com.obvevex.AveaOIM.R;

import unnamed.SimpleListAdapter;

/**
 * Liste seçim dialog olarak gösterir
 */
public class SimpleListFragmentDialog extends BaseDialogFragment {

    public final String TAG = "SimpleListFragmentDialog";
    private static final String KEY_DATA = "data";
    private ListItemClickListener listItemClickListener;

    /**
     * Items click listener
     */
    public interface ListItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Factory method
     */
    public static SimpleListFragmentDialog newInstance(String[] data) {

        Bundle args = new Bundle();
        args.putStringArray(KEY_DATA, data);

        SimpleListFragmentDialog fragment = new SimpleListFragmentDialog();
        // Data goes into the arguments bundle rather than a field so the fragment manager can
        // restore it when it recreates the dialog.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragment's lifecycle methods starts here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_simple_list, container, false);
        String[] data = getArguments().getStringArray(KEY_DATA);

        // Without data there is nothing to pick, so the dialog closes itself; the inflated view is
        // still returned.
        if (data == null) {
            dismiss();
        } else {
            ListView listView = view.findViewById(R.id.lv_simple_list);
            listView.setAdapter(new SimpleListAdapter(data, getContext()));
            // The dialog is dismissed before the listener runs, so a listener that opens another
            // dialog does not stack on this one. The position is the index into the data array.
            listView.setOnItemClickListener((parent, view1, position, id) -> {

                // Dismiss previous dialog instance and call the listener if it is set.
                dismiss();

                if (listItemClickListener != null) {
                    listItemClickListener.onItemClick(position);
                }
            });
        }

        return view;
    }

    /**
     * Sets {@link ListItemClickListener} that listen items click
     */
    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing without a listener is refused, because a click would then only close the dialog
        // and report nothing.
        if (listItemClickListener == null) {
            throw new IllegalStateException("ListItemClickListener cannot be null." +
                    " User setListItemClickListener() to set listener");
        }
        super.show(manager, tag);
    }
}

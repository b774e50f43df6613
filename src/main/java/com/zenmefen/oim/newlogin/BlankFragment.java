package com.zenmefen.oim.newlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankItem;
import unnamed.BlankItemAdapter;
import unnamed.BlankScreenConfig;
import unnamed.FragmentBlankBinding;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BlankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BlankFragment extends Fragment {
    private static final String ARG_PARAM1 = "name";

    public String type;

    public BlankFragmentListener listener;

    public List<BlankItem> data;

    /**
     * Calls the listener after every visibility change so the host can redraw its layout; a null
     * listener is skipped.
     */
    public static void setVisibilityAndNotify(View view, int visibility, BlankFragmentListener listener) {
        view.setVisibility(visibility);
        if (listener != null) listener.onUpdateArrangement();
    }

    public BlankFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment BlankFragment.
     */
    public static BlankFragment newInstance(String param1) {
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement BlankFragmentListener, otherwise attaching fails with a
        // ClassCastException.
        try {
            listener = (BlankFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnCloseListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            data = new ArrayList<>();
            String[] adapterProperties = new String[]{
                    getResources().getString(R.string.sec),
                    getResources().getString(R.string.cikar),
                    getResources().getString(R.string.ekle),
                    ""
            };
            // Throws a NullPointerException if the argument is missing, and an unknown type leaves
            // data empty.
            switch (type) {
                case "Mobil":
                    // Add 11 test items
                    for (int i = 1; i < 12; i++) {
                        data.add(new BlankItem("0555XXXX71" + i, 0, adapterProperties));
                    }
                    break;
                case "İnternet":
                case "Ev Telefonu":
                    // Adds 4 items; i % 3 + 1 gives 2, 3, 1, 2 for i = 1 to 4.
                    for (int i = 1; i < 5; i++) {
                        data.add(new BlankItem("43259XXXX2" + i, i % 3 + 1, adapterProperties));
                    }
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        FragmentBlankBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_blank, container, false);
        // The two arrays are read side by side: emptyDefinitions holds the text for each
        // definition when there is no data.
        String[] definitions = new String[]{
                getResources().getString(R.string.hesap_ekle_cikar),
                getResources().getString(R.string.numara_sec),
                getResources().getString(R.string.basvur),
                getResources().getString(R.string.birlestir)
        };
        String[] emptyDefinitions = new String[]{
                "",
                "",
                getResources().getString(R.string.no_existing_account),
                getResources().getString(R.string.check_tt_melveren_accounts)
        };
        BlankScreenConfig config = new BlankScreenConfig(type, listener, data, definitions, emptyDefinitions);
        // "İnternet" sets 1 and "Ev Telefonu" sets 2 on the config; "Mobil" keeps its default; any
        // other type binds no config.
        switch (type) {
            case "Mobil":
                binding.a(config);
                break;
            case "İnternet":
                config.a(1);
                binding.a(config);
                break;

            case "Ev Telefonu":
                config.a(2);
                binding.a(config);
                break;
        }
        binding.z.setAdapter(new BlankItemAdapter(data));

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached host activity is not kept alive through this reference.
        listener = null;
    }

    public interface BlankFragmentListener {
        void onCloseArrangement();

        void onUpdateArrangement();
    }
}

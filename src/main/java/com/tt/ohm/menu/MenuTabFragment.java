/*
 * Builds a plain ListView in code from MenuItemRepository's children of this fragment's tag. A tap
 * passes the tapped item's tag id to the host activity when the host implements MenuTabListener.
 */
package com.tt.ohm.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuItemInfo;
import unnamed.MenuItemRepository;

/**
 * A menu tab: lists the menu items under the tab whose tag id is this fragment's tag, and hands the
 * chosen item to the host.
 */
public class MenuTabFragment extends Fragment {

    /** The host opens the chosen menu item. */
    public interface MenuTabListener {
        void openMenuItem(String serviceName);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // String.valueOf turns a null tag into the text "null", and that text is then used for the
        // lookup.
        final List<MenuItemInfo> items = MenuItemRepository.getChildren(String.valueOf(getTag()));
        List<String> names = new ArrayList<>();
        for (MenuItemInfo item : items) {
            names.add(item.getName());
        }
        ListView listView = new ListView(requireContext());
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        // position indexes items directly because names were built from items in the same order;
        // if the host does not implement the listener, taps do nothing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (getActivity() instanceof MenuTabListener) {
                ((MenuTabListener) getActivity()).openMenuItem(items.get(position).getTagId());
            }
        });
        return listView;
    }
}

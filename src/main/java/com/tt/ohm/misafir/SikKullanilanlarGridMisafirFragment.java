package com.tt.ohm.misafir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

import java.util.ArrayList;

import unnamed.MenuItem2;
import unnamed.AppConstants;
import unnamed.MenuPageAdapter;

/**
 * One page of the frequently used items grid; pageIndex chooses which slice of the shared list is
 * shown.
 */
public class SikKullanilanlarGridMisafirFragment extends BaseMisafirFragment {
    public GridView gridView;
    public MenuPageAdapter adapter;
    public ArrayList<MenuItem2> pageItems;
    public int pageSize=AppConstants.pagerItemCount;
    public int pageIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sikkullanilanlar_gridview,
                container, false);
        gridView = (GridView) view.findViewById(R.id.gridView_sikKullanilanlar);

        pageItems = new ArrayList<>();
        // With a page size of 8, page 2 shows items 16 to 23, or fewer on the last page.
        int startIndex = pageIndex * pageSize;
        for (int i = 0; i < pageSize; i++) {

            // Stops at the end of the shared list so a short final page does not read past it. If
            // startIndex is already past the end, this equality check never matches.
            if(startIndex + i == AveaOIMApplication.frequentMenus.size())
                break;

            pageItems.add(AveaOIMApplication.frequentMenus.get(startIndex + i));

        }

        adapter = new MenuPageAdapter(activity, pageItems);
        gridView = (GridView) view.findViewById(R.id.gridView_sikKullanilanlar);
        gridView.setAdapter(adapter);

        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Move events are consumed so the grid does not scroll by itself; other events
                // pass through to item clicks.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        System.out.println("Grid_Action_Up");
                    }
                    return false;
                }

            }
        });
        return view;
    }

    @Override
    public void setupHeader() {

    }
}

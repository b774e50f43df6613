package com.tt.ohm.sikkullanilanlar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.MenuItem2;

import unnamed.MenuPageAdapter;

/**
 * One page of the frequently used menu items; pageIndex must be set before the view is created.
 */
public class SikKullanilanlarGridFragment extends Fragment{
	
	public GridView gridView;
    public ArrayList<MenuItem2> menuItems;
    public MenuPageAdapter gridAdapter;
    public MenuPageActivity activity;
    public int pageIndex;
    public int pageSize = AppConstants.pagerItemCount;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
    
        View view = inflater.inflate(R.layout.sikkullanilanlar_gridview, container, false);

        gridView = (GridView) view.findViewById(R.id.gridView_sikKullanilanlar);
        menuItems = new ArrayList<MenuItem2>();
        
        // With pageSize 8 and pageIndex 2, items 16 to 23 are taken, or fewer on the last page.
        int startIndex = pageIndex * pageSize;
        int endIndex = pageSize;
        int currentIndex = 0;
        
        for(int i = 0; i < endIndex; i++){
        	
        	currentIndex = startIndex + i;
        	
        	// Stops at the end of the shared list; a startIndex past the end is never equal to
        	// size, so get would throw.
        	if(currentIndex == AveaOIMApplication.frequentMenus.size())
    			break;
	       	menuItems.add(AveaOIMApplication.frequentMenus.get(currentIndex));
        }
        
        
        activity = (MenuPageActivity) getActivity();
        gridAdapter = new MenuPageAdapter(activity, menuItems);
        
        gridView = (GridView) view.findViewById(R.id.gridView_sikKullanilanlar);
        gridView.setAdapter(gridAdapter);
        // Move events are consumed so the grid never scrolls; taps still reach the items.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            
        	@Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume move events so the grid does not scroll
                if(event.getAction() == MotionEvent.ACTION_MOVE){
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    System.out.println("Grid_Action_Up");
                }
                return false;
            }
        });
        return view;
    }
}

package com.tt.ohm.misafir;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.login.OHMHomeViewControllerNew;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.DialogUtils;
import unnamed.HttpRequest;
import unnamed.MenuItem2;
import unnamed.MenuResponse;
import unnamed.MisafirPagerAdapter;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

public class SikKullanilanlarMisafirFragment extends BaseMisafirFragment {
    public ViewPager viewPager;
    public CirclePageIndicator pageIndicator;
    public MisafirPagerAdapter adapter;
    public Button registerButton;

    public ResponseCallback resultListener = new ResponseCallback() {
        @Override
        public void onResponse(String response) {

            if (response == null) {
                return;
            }

            MenuResponse menuResponse = null;
            try {
                Log.i("SikKullanilanlarMisafir", "Result from server: \n" + response);
                menuResponse = SikKullanilanlarMisafirFragment.this.jsonParser.fromJson(response, MenuResponse.class);

                // The shared list is replaced rather than appended to, so repeated responses never
                // duplicate entries.
                AveaOIMApplication.frequentMenus = new ArrayList<>();

                // A response without a menus array throws here; menuResponse is already non-null,
                // so no error message is shown in that case.
                for (MenuItem2 menuItem : menuResponse.menus) {
                    AveaOIMApplication.frequentMenus.add(menuItem);
                }
                SikKullanilanlarMisafirFragment.this.setupPager();

            } catch (Exception e) {
                // Parse failures fall through to the error message below
            }

            // Only a failed parse of the whole response leaves this null; a null response returns
            // earlier without any message.
            if (menuResponse == null) {
                SikKullanilanlarMisafirFragment.this.showMessage(
                        SikKullanilanlarMisafirFragment.this.context.getString(R.string.GENERIC_ERROR_MESSAGE),
                        DialogUtils.ERROR);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.misafir_sikkullanilanlar, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.pager_sikkullanilanlar);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator_sikkullanilanlar);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.relativeLayout_sikullanilanlar);
        registerButton = (Button) view.findViewById(R.id.uyeolbuttonmisafir);

        // The listener must be attached before the menu request, so the item count can be set by
        // the time pages are built.
        measurePagerHeight();
        emptyHook();
        loadMenu();
        activity.isGuest = true;

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guest screen is finished after the switch, so back does not return to it.
                Intent i = new Intent(activity, OHMHomeViewControllerNew.class);
                startActivity(i);
                activity.finish();
            }
        });

        activity.invalidateOptionsMenu();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The header is set before super.onResume on every resume, so the title is restored after
        // returning from another screen.
        setHeader();
        super.onResume();
    }

    @Override
    public void setHeader() {
        headerTitle = getString(R.string.misafir_sikkullanilanlar_header);

        // The header views may not exist yet; then only headerTitle is stored and nothing is
        // drawn.
        if (headerTitleView == null || headerActionView == null) {
            return;
        }

        if (headerTitle != null && headerTitleView != null) {
            headerTitleView.setText(headerTitle);
        }

        headerActionView.setVisibility(View.GONE);
    }

    public void measurePagerHeight() {
        // Runs on every global layout pass, not just the first, so pagerItemCount is recomputed
        // whenever the pager is laid out again.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // Two items per 120dp of pager height
                            AppConstants.pagerItemCount = (int) ((viewPager.getHeight()
                                    / activity.getResources().getDisplayMetrics().density) / 120) * 2;
                        } catch (Exception e) {
                        }
                    }
                }
        );
    }

    public void setupPager() {
        int noSikMenu = AveaOIMApplication.frequentMenus.size();
        // With no menus the pager keeps no adapter and no touch listener, so it stays empty.
        if (noSikMenu > 0) {
            adapter = new MisafirPagerAdapter(getChildFragmentManager(), activity, noSikMenu);
            viewPager.setAdapter(adapter);
            pageIndicator.setViewPager(viewPager);

            viewPager.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event){

                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_MOVE:
                            System.out.println("Action_Move");

                            // Keep parent views from intercepting the drag.
                            viewPager.requestDisallowInterceptTouchEvent(true);
                            break;

                        case MotionEvent.ACTION_DOWN:
                            System.out.println("Action_Down");
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            System.out.println("Action_Cancel");
                            break;
                        case MotionEvent.BUTTON_BACK:
                            System.out.println("BUTTON_BACK");
                            break;

                        default :
                            break ;

                    }

                    // Returning false leaves the event for the pager's own swipe handling.
                    return false;

                }
            }) ;
        }
    }

    /**
     * The response is handled by resultListener, which fills the shared menu list and then builds
     * the pager.
     */
    public final void loadMenu() {
        HttpRequest request = new HttpRequest(activity, resultListener);
        request.setServiceUrl(RequestParams.getServiceUrl());
        request.setPath("/rest/misafirMenuler");
        request.setShowProgress(false);
        // Without a progress dialog or cancel option, the request runs in the background while the
        // screen is usable.
        request.setCancelable(false);
        request.start(new Integer[]{0});
    }


    public final void emptyHook() {
        // Nothing to implement
    }
}

package com.tt.ohm.eczaneuye;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Map container that passes touches on to the view drawn as a marker's info window.
 */
public class MapWrapperLayout extends RelativeLayout
{
    public Marker infoWindowMarker;
    public View infoWindow;
    public GoogleMap map;
    public int infoWindowYOffset;

    public MapWrapperLayout(Context context)
    {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setMarkerWithInfoWindow(Marker pMarker, View pInfoWindow)
    {
        this.infoWindowMarker = pMarker;
        this.infoWindow = pInfoWindow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        boolean ret = false;

        // Forward touches to the info window view, translated into its own coordinates
        if (infoWindowMarker != null && infoWindowMarker.isInfoWindowShown() && map != null && infoWindow != null)
        {
            // The marker's screen point is the bottom centre of the info window, lifted by
            // infoWindowYOffset.
            Point point = map.getProjection().toScreenLocation(infoWindowMarker.getPosition());
            MotionEvent copyEv = MotionEvent.obtain(ev);
            // Shifts the copy so (0,0) is the window's top left: x by half the width, y by the
            // height plus the offset.
            copyEv.offsetLocation(-point.x + (infoWindow.getWidth() / 2), -point.y + infoWindow.getHeight() + infoWindowYOffset);
            // The copy is passed on so the original event still reaches the map unchanged.
            ret = infoWindow.dispatchTouchEvent(copyEv);
        }

        // The map only gets the touch when the info window did not consume it.
        return ret || super.dispatchTouchEvent(ev);
    }
}

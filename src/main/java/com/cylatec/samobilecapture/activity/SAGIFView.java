package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylatec.samobilecapture.config.SAConfig;

import java.io.IOException;
import java.io.InputStream;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Plays an animated GIF through Movie, looping by wall-clock time and scaling it to fit the
 * measured size.
 */
public final class SAGIFView extends View
{
    private SAConfig config = null;
    private Movie movie;
    private long movieStart;

    private float mScaleX;
    private float mScaleY;

    public SAGIFView(Context context)
    {
        this(context, null);
    }

    public SAGIFView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SAGIFView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        movie = null;
        movieStart = 0;
        mScaleX = 0;
        mScaleY = 0;
        config = SAConfig.createConfig(context);

        try
        {
            // Movie drawing needs a software layer; hardware-accelerated canvases may not render
            // it.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        catch (Exception e)
        {
            DebugLogger.logException(config.isDebuggable(), e);
        }
    }

    private void decodeMovie(InputStream inputStream)
    {
        try
        {
            // decodeStream can return null; the following calls then throw and are only logged,
            // leaving movie null. The stream is never closed here.
            movie = Movie.decodeStream(inputStream);
            movie.width();
            movie.height();
            movie.duration();
        }
        catch (Exception e)
        {
            DebugLogger.logException(config.isDebuggable(), e);
        }
    }

    public void clearMovie()
    {
        try
        {
            // Only drops the reference; the view is not invalidated, so the last frame stays until
            // the next redraw.
            movie = null;
        }
        catch (Exception e)
        {
            DebugLogger.logException(config.isDebuggable(), e);
        }
    }

    public void loadFromAssets(String fileName)
    {
        try
        {
            InputStream inputStream = getContext().getAssets().open(fileName);
            decodeMovie(inputStream);
            // The view is measured again for the movie's size and scale, and drawn.
            requestLayout();
            invalidate();
        }
        catch (IOException e)
        {
            DebugLogger.logException(config.isDebuggable(), e);
        }
        catch (Exception e)
        {
            DebugLogger.logException(config.isDebuggable(), e);
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        try
        {
            if (movie == null)
            {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // The first drawn frame fixes the start time, and a new movie keeps the old start
            // time.
            if (movieStart == 0)
            {
                movieStart = now;
            }

            int duration = movie.duration();
            // A zero duration makes the modulo throw; the catch logs it and that frame is skipped.
            int currentOffset = (int) ((now - movieStart) % duration);
            movie.setTime(currentOffset);
            // The smaller axis factor keeps the aspect ratio. Both factors stay 0 until a measure
            // pass with a movie, so drawing first renders nothing.
            canvas.scale(Math.min(mScaleX, mScaleY), Math.min(mScaleX, mScaleY));
            movie.draw(canvas, 0, 0);
            // Invalidating every frame keeps the animation running continuously while a movie is
            // set.
            invalidate();
        }
        catch (Exception e)
        {
            DebugLogger.logException(config.isDebuggable(), e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (movie != null)
        {
            try
            {
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                int paddingTop = getPaddingTop();
                int paddingBottom = getPaddingBottom();

                int movieWidth = movie.width();
                // Clamping a zero size to 1 keeps desired sizes positive and avoids dividing by
                // zero below.
                if (movieWidth <= 0) { movieWidth = 1; }

                final int desiredWidth = Math.max(getSuggestedMinimumWidth(), movieWidth + paddingLeft + paddingRight);
                final int measureWidth = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
                // The factor is measured over desired size; for example a 400 px limit on a
                // desired 800 gives 0.5.
                mScaleX = (float) measureWidth / (float) desiredWidth;

                int movieHeight = movie.height();
                if (movieHeight <= 0) { movieHeight = 1; }

                final int desiredHeight = Math.max(getSuggestedMinimumHeight(), movieHeight + paddingTop + paddingBottom);
                final int measureHeight = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);
                mScaleY = (float) measureHeight / (float) desiredHeight;

                setMeasuredDimension(measureWidth, measureHeight);
            }
            catch (Exception e)
            {
                DebugLogger.logException(config.isDebuggable(), e);
            }
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

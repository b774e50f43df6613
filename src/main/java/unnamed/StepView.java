/*
 * Keeps a step count, a current index and a done flag, and each setter rebuilds the whole row from
 * them. Each step becomes an equally wide text view showing a tick or its 1-based number. Its
 * color, weight and selection are set by its place relative to the current step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The steps of an application as a row of numbers: done steps are ticked, the current one is
 * marked, the rest are plain.
 */
public class StepView extends LinearLayout {

    private static final int COLOR_DONE = Color.parseColor("#2E7D32");
    private static final int COLOR_CURRENT = Color.parseColor("#1565C0");
    private static final int COLOR_TODO = Color.parseColor("#9E9E9E");

    private int stepCount;
    private int currentStep;
    private boolean currentCompleted;

    public StepView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param total   number of steps
     * @param current index of the current step, from 0
     */
    public void setStepCount(int total, int current) {
        stepCount = total;
        currentStep = current;
        // A new count or position always starts with the current step not done.
        currentCompleted = false;
        render();
    }

    /** The current step is done. */
    public void setStepCompleted() {
        currentCompleted = true;
        render();
    }

    /** The current step is not done (again). */
    public void setStepDefault() {
        currentCompleted = false;
        render();
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    private void render() {
        removeAllViews();
        for (int i = 0; i < stepCount; i++) {
            TextView step = new TextView(getContext());
            // With 4 steps and current 2, not completed shows tick, tick, 3, 4, and completed
            // shows tick, tick, tick, 4. A current index at or past the count ticks every step.
            boolean done = i < currentStep || (i == currentStep && currentCompleted);
            step.setText(done ? "\u2713" : String.valueOf(i + 1));
            step.setGravity(Gravity.CENTER);
            step.setTextColor(done ? COLOR_DONE : i == currentStep ? COLOR_CURRENT : COLOR_TODO);
            step.setTypeface(null, i == currentStep ? Typeface.BOLD : Typeface.NORMAL);
            // The 18 is in sp, the unit this overload of setTextSize uses.
            step.setTextSize(18);
            step.setSelected(i == currentStep);
            // Zero width with weight 1 splits the row's width evenly among the steps.
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}

/*
 * Builds the switcher's views in the constructor and keeps items and buttons in two parallel lists
 * whose indexes are the menu positions. A button tap calls selectItem, which changes LatestLogin's
 * current channel and notifies the listener. setSelectedPosition only moves the highlight, without
 * touching LatestLogin or the listener. The main button does nothing until setOnClick supplies an
 * action.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmefen.oim.data.model.login.LatestLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating line switcher of the logged-in screens: a button at the bottom end of the screen,
 * with one button per line (channel) above it. Picking a line makes it the current channel and
 * tells the listener; the main button runs the click action.
 */
public class FabMenuController {

    private final ChannelChangeListener listener;
    private final FloatingActionButton fab;
    private final LinearLayout itemList;
    private final List<FabMenuItem> items = new ArrayList<>();
    private final List<MaterialButton> buttons = new ArrayList<>();
    private Runnable onClick;
    /**
     * -1 means no line is highlighted. Because it lies outside every valid position, the first
     * selectItem(0) is not skipped as a repeat.
     */
    private int selectedPosition = -1;

    public FabMenuController(AppCompatActivity activity, ChannelChangeListener listener) {
        this.listener = listener;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // 16dp converted to pixels and truncated by the cast: density 2.625 gives 42, density 3
        // gives 48.
        int margin = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.END);
        itemList = new LinearLayout(activity);
        itemList.setOrientation(LinearLayout.VERTICAL);
        fab = new FloatingActionButton(activity);
        fab.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.run();
            }
        });
        column.addView(itemList);
        column.addView(fab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        content.addView(column, params);
    }

    public void addItem(FabMenuItem item) {
        // The position is taken before the add, so the first item gets 0, and each button's
        // listener keeps its own index.
        final int position = items.size();
        items.add(item);
        MaterialButton button = new MaterialButton(itemList.getContext());
        button.setText(item.title);
        button.setIcon(item.icon);
        button.setIconTint(item.tint);
        button.setOnClickListener(v -> selectItem(position));
        buttons.add(button);
        itemList.addView(button);
        updateSelection();
    }

    /**
     * Selects the item of the given position as the current line and reports the change.
     */
    public void selectItem(int position) {
        // Out-of-range positions and a tap on the highlighted line are ignored, so the listener
        // fires only on a real change.
        if (position < 0 || position >= items.size() || position == selectedPosition) {
            return;
        }
        setSelectedPosition(position);
        // The channel comes from the item's channelIndex, not its menu position. An item added
        // first with channelIndex 2 selects ChannelType.fromPosition(2).
        LatestLogin.getInstance().setCurrentChannel(ChannelType.fromPosition(items.get(position).channelIndex));
        if (listener != null) {
            listener.onChannelChanged();
        }
    }

    /**
     * Marks the item as selected without reporting a change.
     */
    public void setSelectedPosition(int position) {
        // There is no range check here: -1 clears the highlight, and any index outside the list
        // highlights nothing.
        selectedPosition = position;
        updateSelection();
    }

    public void setLoading(boolean loading) {
        // While loading is true, both the main action and line switching are blocked, because
        // every button is disabled.
        fab.setEnabled(!loading);
        for (MaterialButton button : buttons) {
            button.setEnabled(!loading);
        }
    }

    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
    }

    private void updateSelection() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == selectedPosition);
            // Every button is made visible on each update; only the selected flag differs between
            // them.
            buttons.get(i).setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Binds the call blocking number list. It finds the header, activation, number input, button and
 * list views, sends clicks and text edits to NumberListViewModel, and in bind redraws the screen
 * from the model's activated and number LiveData. The listeners use viewModel without a null
 * check, so setViewModel must run before the user can touch the views. setViewModel fills the
 * static header once and asks for a full rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.call_blocking.content.list.NumberListViewModel;

/** Binding of layout/network_services_call_blocking_list.xml (stands in for the data-binding compiler's output). */
public class NetworkServicesCallBlockingListBinding extends LayoutBinding {

    public final ImageView icon;
    public final TextView title;
    public final TextView description;
    public final Button activationButton;
    public final EditText numberEditText;
    public final Button contactButton;
    public final Button addButton;
    public final Button announceButton;
    public final RecyclerView recyclerView;

    private NumberListViewModel viewModel;

    public NetworkServicesCallBlockingListBinding(DataBindingComponent component, View root) {
        // The 2 matches the two registration slots, 0 and 1, used in bind.
        super(component, root, 2);
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
        activationButton = root.findViewById(R.id.activation_button);
        numberEditText = root.findViewById(R.id.number_edit_text);
        contactButton = root.findViewById(R.id.contact_button);
        addButton = root.findViewById(R.id.add_button);
        announceButton = root.findViewById(R.id.announce_button);
        recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        numberEditText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke goes to onNumberChanged with the live text, before the LiveData
                // is updated.
                viewModel.onNumberChanged(s);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Writes only when the text differs, which stops a loop. When bind puts the same
                // number back through TextBinding.set, this finds it equal and does not set it
                // again.
                if (!s.toString().equals(viewModel.number().getValue())) {
                    viewModel.number().setValue(s.toString());
                }
            }
        });
        activationButton.setOnClickListener(v -> viewModel.onToggleActivation());
        contactButton.setOnClickListener(v -> viewModel.onPickContact());
        addButton.setOnClickListener(v -> viewModel.onSubmit());
        announceButton.setOnClickListener(v -> viewModel.onChangeAnnounce());
        bindRoot(root);
    }

    public static NetworkServicesCallBlockingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.network_services_call_blocking_list, parent, attach);
    }

    public void setViewModel(NumberListViewModel viewModel) {
        this.viewModel = viewModel;
        // The header comes from the toolbar config only here and is not part of bind, so a later
        // config change is not shown.
        ToolbarConfig header = viewModel.getToolbarConfig();
        icon.setImageResource(header.getIcon());
        title.setText(header.getTitle());
        description.setText(header.getDescription());
        invalidateAll();
    }

    @Override
    protected void bind() {
        // A rebind before setViewModel draws nothing.
        if (viewModel == null) {
            return;
        }
        // Registering on every bind keeps the observation on the current model's LiveData: slot 0
        // is activated, slot 1 is the number.
        updateLiveDataRegistration(0, viewModel.activated());
        updateLiveDataRegistration(1, viewModel.number());
        // A null activated value counts as inactive. The input and add button are disabled and the
        // list is hidden.
        boolean active = Boolean.TRUE.equals(viewModel.activated().getValue());
        activationButton.setText(active ? R.string.network_services_call_blocking_deactivate : R.string.network_services_call_blocking_activate);
        numberEditText.setEnabled(active);
        addButton.setEnabled(active);
        recyclerView.setVisibility(active ? View.VISIBLE : View.GONE);
        // Goes through TextBinding, which the text watcher's equality check relies on to avoid a
        // feedback loop.
        TextBinding.set(numberEditText, viewModel.number().getValue());
    }
}

/*
 * Wires a contact form's views to a ContactUsViewModel: three choice texts, three text inputs and
 * two buttons. The constructor finds every view by id once. setViewModel then draws the choices,
 * links each input to its view-model field through FragmentPostpaidOrderEditBinding.bindText, and
 * routes each tap to the matching view-model method. A choice text shows its field's value, or a
 * hint string while the value is null, and is redrawn when the field reports a change.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_contact_us.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentContactUsBinding extends ViewDataBinding {

    /** The service type, topic type and topic choices (a tap opens their list). */
    public final TextView itemOne;
    public final TextView itemTwo;
    public final TextView itemThree;
    public final EditText phoneEdit;
    public final EditText emailEdit;
    public final EditText messageEdit;
    public final Button sendButton;
    public final Button callButton;

    protected ContactUsViewModel viewModel;

    protected FragmentContactUsBinding(DataBindingComponent component, View root) {
        // Zero observable slots, so the base class watches nothing; changes reach the views only
        // through the callbacks added in setViewModel.
        super(component, root, 0);
        itemOne = root.findViewById(R.id.item_one);
        itemTwo = root.findViewById(R.id.item_two);
        itemThree = root.findViewById(R.id.item_three);
        phoneEdit = root.findViewById(R.id.contact_phone);
        emailEdit = root.findViewById(R.id.contact_email);
        messageEdit = root.findViewById(R.id.contact_message);
        sendButton = root.findViewById(R.id.contact_send);
        callButton = root.findViewById(R.id.contact_call);
    }

    /**
     * Returns the binding that DataBindingUtil builds for this layout; when attachToRoot is false
     * the caller must add the root view itself.
     */
    public static FragmentContactUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, root, attachToRoot);
    }

    /** Shows the view model's form and sends the taps and typing to it. */
    public void setViewModel(ContactUsViewModel viewModel) {
        // viewModel must not be null, since its fields are read on the next lines; the stored
        // reference is what getViewModel returns.
        this.viewModel = viewModel;
        // Each choice is drawn right away, so a value the view model already holds replaces the
        // hint before any change is reported.
        bindChoice(itemOne, viewModel.serviceType, R.string.contact_service_type_hint);
        bindChoice(itemTwo, viewModel.topicType, R.string.contact_topic_type_hint);
        bindChoice(itemThree, viewModel.topic, R.string.contact_topic_hint);
        FragmentPostpaidOrderEditBinding.bindText(phoneEdit, viewModel.phone);
        FragmentPostpaidOrderEditBinding.bindText(emailEdit, viewModel.email);
        FragmentPostpaidOrderEditBinding.bindText(messageEdit, viewModel.message);
        // The lambdas capture the viewModel parameter, not the field, so they keep calling this
        // instance even if the field is later set to another one.
        itemOne.setOnClickListener(v -> viewModel.onServiceTypeClicked());
        itemTwo.setOnClickListener(v -> viewModel.onTopicTypeClicked());
        itemThree.setOnClickListener(v -> viewModel.onTopicClicked());
        sendButton.setOnClickListener(v -> viewModel.onSendClicked());
        callButton.setOnClickListener(v -> viewModel.onCallClicked());
    }

    public ContactUsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Shows the field's value in view and falls back to the hint resource while the value is null;
     * e.g. null shows the service-type hint, and "Internet" shows Internet.
     */
    private static void bindChoice(TextView view, ObservableField<String> field, int hint) {
        Runnable show = () -> {
            String value = field.get();
            view.setText(value == null ? view.getContext().getString(hint) : value);
        };
        // Runs once now, so the view is right before the first change arrives.
        show.run();
        // The callback ignores which property changed and simply redraws from field.get().
        FragmentPostpaidOrderEditBinding.whileAttached(view, field, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                show.run();
            }
        });
    }
}

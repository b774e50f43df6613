package com.melveren.oim.ayarlar;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.AppState;
import unnamed.ContactInfo;
import unnamed.ContactInfoCache;
import unnamed.ContactInfoRequest;
import unnamed.ContactInfoTask;
import unnamed.MessageRequest;
import unnamed.MessageSendTask;
import unnamed.ServiceType;
import unnamed.ServiceTypeCache;
import unnamed.ServiceTypeRequest;
import unnamed.ServiceTypeTask;
import unnamed.Topic;
import unnamed.TopicCache;
import unnamed.TopicType;
import unnamed.TopicTypeCache;

/**
 * Contact form: loads contact info, then service types, topic types and topics, each choice
 * narrowing the next.
 */
public class BizeulasinFragment extends BaseFragment {

    Button sendButton;
    EditText messageEdit, mailEdit, phoneEdit;
    public LinearLayout contentLayout, headerLayout, loadingLayout;
    LinearLayout serviceTypeLayout, topicTypeLayout, topicLayout;
    public TextView headerText;
    TextView serviceTypeText, topicText, topicTypeText;

    ServiceType selectedServiceType;
    TopicType selectedTopicType;
    Topic selectedTopic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Mode 30 is applied only when the app is still in its default mode.
        if (AppState.activeMode == AppState.defaultMode) {
            helper.applyMode(30);
        }

        View view = inflater.inflate(R.layout.fragment_bize_ulasin, container, false);

        contentLayout = (LinearLayout) view.findViewById(R.id.bizeulasin_content);
        headerLayout = (LinearLayout) view.findViewById(R.id.bizeulasin_header);
        loadingLayout = (LinearLayout) view.findViewById(R.id.bizeulasin_loading);
        serviceTypeLayout = (LinearLayout) view.findViewById(R.id.bizeulasin_service_type);
        topicTypeLayout = (LinearLayout) view.findViewById(R.id.bizeulasin_topic_type);
        topicLayout = (LinearLayout) view.findViewById(R.id.bizeulasin_topic);

        sendButton = (Button) view.findViewById(R.id.bizeulasin_send);

        serviceTypeText = (TextView) view.findViewById(R.id.bizeulasin_service_type_text);
        topicTypeText = (TextView) view.findViewById(R.id.bizeulasin_topic_type_text);
        topicText = (TextView) view.findViewById(R.id.bizeulasin_topic_text);

        messageEdit = (EditText) view.findViewById(R.id.bizeulasin_message);
        mailEdit = (EditText) view.findViewById(R.id.bizeulasin_mail);
        phoneEdit = (EditText) view.findViewById(R.id.bizeulasin_phone);

        headerText = (TextView) view.findViewById(R.id.bizeulasin_header_text);

        bindBaseViews(view);
        sendButton.setOnClickListener(clickListener);
        serviceTypeLayout.setOnClickListener(clickListener);
        topicTypeLayout.setOnClickListener(clickListener);
        topicLayout.setOnClickListener(clickListener);

        // use cached data if already exists
        if (ContactInfoCache.getCached(user.getId()) == null) {
            // request server to get contact info
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.contentLayout.setVisibility(View.GONE);

            ContactInfoRequest request = new ContactInfoRequest(user);
            new ContactInfoTask(BizeulasinFragment.this).execute(request.buildParams());
        } else {
            // With cached contact info the fields are filled at once, and only service types may
            // still need fetching.
            fillContactFields();
            loadServiceTypesIfMissing();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("InternetBizeUlasin");
    }

    public View.OnClickListener clickListener = new ClickRouter(this);

    /**
     * Validates in display order and stops at the first failure, so the user sees one message at a
     * time.
     */
    public void sendMessage() {
        String message = messageEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String platformName = context.getResources().getString(R.string.channel);
        String mail = mailEdit.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showMessage("Lütfen Telefon numarası giriniz");
            return;
        } else if (!isValidPhone(phone)) {
            showMessage("Lütfen geçerli telefon numarası giriniz");
            return;
        } else if (TextUtils.isEmpty(mail)) {
            showMessage("Lütfen mail adresi giriniz");
            return;
        } else if (!isValidMail(mail)) {
            showMessage("Lütfen geçerli mail adresi giriniz");
            return;
        } else if (selectedServiceType == null) {
            showMessage("Lütfen hizmet türünü seçiniz");
            return;
        } else if (selectedTopicType == null) {
            showMessage("Lütfen konu tipini seçiniz");
            return;
        } else if (selectedTopic == null) {
            showMessage("Lütfen konu seçiniz");
            return;
        } else if (TextUtils.isEmpty(message)) {
            showMessage("Lütfen mesajınızı giriniz");
            return;
        }

        MessageRequest request = new MessageRequest(user);
        request.setMail(mail);
        request.setPhone(phone);
        request.setMessage(message);
        // The server gets the selection names, not their ids.
        request.setServiceType(selectedServiceType.name);
        request.setTopicType(selectedTopicType.name);
        request.setTopic(selectedTopic.name);
        request.setPlatformName(platformName);
        new MessageSendTask(this).execute(request.toJson());
    }

    public void showServiceTypeDialog() {
        ServiceTypeCache cache = ServiceTypeCache.instance;
        // Without loaded service types the tap does nothing and shows no message.
        if (cache == null) {
            return;
        }
        final int serviceTypeIndex;
        AlertDialog.Builder serviceTypeDialog = new AlertDialog.Builder(context);
        serviceTypeDialog.setTitle("Hizmet Türü");
        String[] serviceTypeItems = new String[cache.serviceTypes.size()];
        for (int i = 0; i < serviceTypeItems.length; i++) {
            serviceTypeItems[i] = cache.serviceTypes.get(i).name;
        }

        // Pre-checks the current choice; -1 means none checked.
        serviceTypeIndex = findServiceTypeIndex();
        serviceTypeDialog.setSingleChoiceItems(serviceTypeItems, serviceTypeIndex, new ServiceTypePickListener(this, serviceTypeIndex, cache));
        AlertDialog serviceTypeAlert = serviceTypeDialog.create();
        serviceTypeAlert.show();
    }

    /**
     * Matches by id, so a selection still resolves after the cache list is rebuilt; any failure,
     * such as a null cache, gives -1.
     */
    public int findServiceTypeIndex() {
        try {
            if (selectedServiceType == null) {
                return -1;
            } else {
                List<ServiceType> serviceTypeList = ServiceTypeCache.instance.serviceTypes;
                for (int i = 0; i < serviceTypeList.size(); i++) {
                    if (serviceTypeList.get(i).id.equals(selectedServiceType.id)) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public void showTopicTypeDialog() {
        final TopicTypeCache cache = TopicTypeCache.instance;
        // Topic types depend on the chosen service type, so that must be chosen first.
        if (selectedServiceType == null) {
            showMessage("Lütfen hizmet türünü seçiniz");
            return;
        }
        if (cache == null) {
            return;
        }
        final int topicTypeIndex;
        AlertDialog.Builder topicTypeDialog = new AlertDialog.Builder(context);
        topicTypeDialog.setTitle("Konu Tipi");
        String[] topicTypeItems = new String[cache.topicTypes.size()];
        for (int i = 0; i < topicTypeItems.length; i++) {
            topicTypeItems[i] = cache.topicTypes.get(i).name;
        }

        topicTypeIndex = findTopicTypeIndex();
        topicTypeDialog.setSingleChoiceItems(topicTypeItems, topicTypeIndex, new TopicTypePickListener(this, topicTypeIndex, cache));
        AlertDialog topicTypeAlert = topicTypeDialog.create();
        topicTypeAlert.show();
    }

    /**
     * Unlike findServiceTypeIndex this is not wrapped in try, so a null TopicTypeCache.instance
     * would throw when a topic type is selected.
     */
    public int findTopicTypeIndex() {
        if (selectedTopicType == null) {
            return -1;
        } else {
            List<TopicType> topicTypeList = TopicTypeCache.instance.topicTypes;
            for (int i = 0; i < topicTypeList.size(); i++) {
                if (topicTypeList.get(i).id.equals(selectedTopicType.id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void showTopicDialog() {
        final TopicCache cache = TopicCache.instance;
        // Topics depend on the chosen topic type.
        if (selectedTopicType == null) {
            showMessage("Lütfen konu tipini seçiniz");
            return;
        }
        if (cache == null) {
            return;
        }
        final int topicIndex;
        AlertDialog.Builder topicDialog = new AlertDialog.Builder(context);
        topicDialog.setTitle("Konu");
        String[] topicItems = new String[cache.topics.size()];
        for (int i = 0; i < topicItems.length; i++) {
            topicItems[i] = cache.topics.get(i).name;
        }

        topicIndex = findTopicIndex();
        topicDialog.setSingleChoiceItems(topicItems, topicIndex, new TopicPickListener(this, cache));
        AlertDialog topicAlert = topicDialog.create();
        topicAlert.show();
    }

    public int findTopicIndex() {
        if (selectedTopic == null) {
            return -1;
        } else {
            List<Topic> topicList = TopicCache.instance.topics;
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).id.equals(selectedTopic.id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void fillContactFields() {
        ContactInfoCache contactCache = ContactInfoCache.instance;
        ContactInfo contactInfo = contactCache.info;
        // Phone falls back from the main number to the alternate, then to the user's own number;
        // empty strings count as missing.
        if (contactInfo.phone != null && contactInfo.phone.length() != 0) {
            phoneEdit.setText(contactInfo.phone);
        } else if (contactInfo.alternatePhone != null && contactInfo.alternatePhone.length() != 0) {
            phoneEdit.setText(contactInfo.alternatePhone);
        } else {
            phoneEdit.setText(user.getPhoneNumber());
        }

        if (contactInfo.email != null && contactInfo.email.length() != 0) {
            mailEdit.setText(contactInfo.email);
        } else {
            mailEdit.setText(user.getEmail());
        }
    }

    /**
     * Fetches service types only when nothing is cached for this user id; the loading view hides
     * content until the task returns.
     */
    public void loadServiceTypesIfMissing() {
        // use cached data if already exists
        if (ServiceTypeCache.getCached(user.getId()) == null) {
            // request server to get services
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.contentLayout.setVisibility(View.GONE);

            ServiceTypeRequest serviceTypeRequest = new ServiceTypeRequest(user);
            new ServiceTypeTask(BizeulasinFragment.this).execute(serviceTypeRequest.buildParams());
        }
    }

    /**
     * Routes taps on the send button and the three selector rows by view id.
     */
    private static final class ClickRouter implements android.view.View.OnClickListener {
        final com.melveren.oim.ayarlar.BizeulasinFragment owner;

        ClickRouter(com.melveren.oim.ayarlar.BizeulasinFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.bizeulasin_send:
                    this.owner.sendMessage();
                    break;
                case R.id.bizeulasin_service_type:
                    this.owner.showServiceTypeDialog();
                    break;
                // Topic and topic type ids are not in the order they appear on screen; ids decide the
                // mapping, not position.
                case R.id.bizeulasin_topic:
                    this.owner.showTopicDialog();
                    break;
                case R.id.bizeulasin_topic_type:
                    this.owner.showTopicTypeDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles a service type pick from the dialog.
     */
    private static final class ServiceTypePickListener implements android.content.DialogInterface.OnClickListener {
        final com.melveren.oim.ayarlar.BizeulasinFragment owner;
        final int serviceTypeIndex;
        final unnamed.ServiceTypeCache serviceTypeCache;

        ServiceTypePickListener(com.melveren.oim.ayarlar.BizeulasinFragment owner, int i, unnamed.ServiceTypeCache serviceTypeCache) {
            this.owner = owner;
            this.serviceTypeIndex = i;
            this.serviceTypeCache = serviceTypeCache;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Picking the row already selected changes nothing, so dependent choices survive.
            if (this.serviceTypeIndex != which) {
                this.owner.selectedServiceType = this.serviceTypeCache.serviceTypes.get(which);
                unnamed.TopicRequest topicRequest = new unnamed.TopicRequest(this.owner.user);
                topicRequest.setServiceTypeId(this.owner.selectedServiceType.id);
                // A new service type requests its topic list and clears both lower-level choices and
                // their labels, so stale topics cannot be sent.
                new unnamed.TopicTask(this.owner).execute(new java.util.ArrayList[]{topicRequest.buildParams()});
                this.owner.serviceTypeText.setText(this.owner.selectedServiceType.name);
                this.owner.topicTypeText.setText(this.owner.context.getResources().getString(R.string.bizeulasin_topic_type_hint));
                this.owner.selectedTopicType = null;
                this.owner.topicText.setText(this.owner.context.getResources().getString(R.string.bizeulasin_topic_hint));
                this.owner.selectedTopic = null;
            }
            dialog.dismiss();
        }
    }

    /**
     * Handles a topic type pick; a different pick reloads the data for it and clears only the topic.
     */
    private static final class TopicTypePickListener implements android.content.DialogInterface.OnClickListener {
        final com.melveren.oim.ayarlar.BizeulasinFragment owner;
        final int topicTypeIndex;
        final unnamed.TopicTypeCache topicTypeCache;

        TopicTypePickListener(com.melveren.oim.ayarlar.BizeulasinFragment owner, int i, unnamed.TopicTypeCache topicTypeCache) {
            this.owner = owner;
            this.topicTypeIndex = i;
            this.topicTypeCache = topicTypeCache;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Re-picking the current row keeps the chosen topic.
            if (this.topicTypeIndex != which) {
                this.owner.selectedTopicType = this.topicTypeCache.topicTypes.get(which);
                unnamed.TopicTypeRequest topicTypeRequest = new unnamed.TopicTypeRequest(this.owner.user);
                topicTypeRequest.setTopicTypeId(this.owner.selectedTopicType.id);
                new unnamed.TopicTypeTask(this.owner).execute(new java.util.ArrayList[]{topicTypeRequest.buildParams()});
                this.owner.topicTypeText.setText(this.owner.selectedTopicType.name);
                this.owner.topicText.setText(this.owner.context.getResources().getString(R.string.bizeulasin_topic_hint));
                this.owner.selectedTopic = null;
            }
            dialog.dismiss();
        }
    }

    /**
     * Handles a topic pick, the last level; nothing depends on it.
     */
    private static final class TopicPickListener implements android.content.DialogInterface.OnClickListener {
        final com.melveren.oim.ayarlar.BizeulasinFragment owner;
        final unnamed.TopicCache topicCache;

        TopicPickListener(com.melveren.oim.ayarlar.BizeulasinFragment owner, unnamed.TopicCache topicCache) {
            this.owner = owner;
            this.topicCache = topicCache;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Always stored, even when the same row is picked again, since no reload follows.
            this.owner.selectedTopic = this.topicCache.topics.get(which);
            dialog.dismiss();
            this.owner.topicText.setText(this.owner.selectedTopic.name);
        }
    }
}

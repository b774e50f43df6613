package com.melveren.oim.ayarlar;

import com.obvevex.AveaOIM.R;

/**
 * Handles a service type pick from the dialog.
 */
class BizeulasinFragment$2 implements android.content.DialogInterface.OnClickListener {
    final com.melveren.oim.ayarlar.BizeulasinFragment owner;
    final int serviceTypeIndex;
    final unnamed.ServiceTypeCache serviceTypeCache;

    BizeulasinFragment$2(com.melveren.oim.ayarlar.BizeulasinFragment owner, int i, unnamed.ServiceTypeCache serviceTypeCache) {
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

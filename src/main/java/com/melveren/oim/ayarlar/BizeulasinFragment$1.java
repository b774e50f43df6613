package com.melveren.oim.ayarlar;

import com.obvevex.AveaOIM.R;

/**
 * Routes taps on the send button and the three selector rows by view id.
 */
class BizeulasinFragment$1 implements android.view.View.OnClickListener {
    final com.melveren.oim.ayarlar.BizeulasinFragment owner;

    BizeulasinFragment$1(com.melveren.oim.ayarlar.BizeulasinFragment owner) {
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

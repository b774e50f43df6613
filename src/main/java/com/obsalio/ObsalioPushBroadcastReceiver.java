package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import kotlin.Lazy;

/**
 * Receives push intents and routes each action to internal handling and then to an overridable
 * hook; subclasses override the empty on* methods to react.
 */
public class ObsalioPushBroadcastReceiver extends BroadcastReceiver
{
    public static final String ACTION_PUSH_REGISTER = "com.obsalio.push.intent.REGISTER";
    public static final String ACTION_PUSH_RECEIVE = "com.obsalio.push.intent.RECEIVE";
    public static final String ACTION_PUSH_OPEN = "com.obsalio.push.intent.OPEN";
    public static final String ACTION_PUSH_BUTTON_CLICKED = "com.obsalio.push.intent.BUTTON";
    public static final String ACTION_PUSH_DISMISS = "com.obsalio.push.intent.DISMISS";

    // Obsalio Carousel Push Actions
    public static final String ACTION_CAROUSEL_PUSH_PREV = "com.obsalio.push.intent.carousel.PREV";
    public static final String ACTION_CAROUSEL_PUSH_NEXT = "com.obsalio.push.intent.carousel.NEXT";
    public static final String ACTION_CAROUSEL_PUSH_ITEM = "com.obsalio.push.intent.carousel.ITEM";
    public static final String ACTION_CAROUSEL_PUSH_OPEN = "com.obsalio.push.intent.carousel.OPEN";

    private final Lazy<c0> pushManager = ObsalioKoinJavaComponent.inject(c0.class);
    private final Lazy<NMCarouselManager> carouselManager = ObsalioKoinJavaComponent.inject(NMCarouselManager.class);
    private final Lazy<ObsalioLogger> logger = ObsalioKoinJavaComponent.inject(ObsalioLogger.class);

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        Bundle data = intent.getExtras();
        // Every action reads its payload from the extras, so an intent without extras is logged
        // and dropped before any handling.
        if (data == null)
        {
            logger.getValue().e("Bundle was null!! - OnReceive!!");
            return;
        }

        // Missing key yields 0, so actions without a notification id pass 0 downstream.
        final int notificationId = data.getInt("key.notification.id");
        ObsalioPushObject pushObject;
        // Switching on a null action throws, so an intent with extras but no action fails here.
        switch (action)
        {
            case ACTION_PUSH_REGISTER:
                onPushRegister(context,
                        data.getString("key.sender.id"),
                        data.getString("key.token"));
                break;

            case ACTION_PUSH_RECEIVE:
                // The parsed push object may be null; onPushReceive is the only hook marked
                // @Nullable.
                onPushReceive(context, data, y.a(data));
                break;

            case ACTION_PUSH_OPEN:
                pushObject = y.a(data);
                // Internal open handling runs before the subclass hook, so the hook sees any state
                // it sets.
                pushManager.getValue().b(context, pushObject);
                onPushOpen(context, data, pushObject);
                break;

            case ACTION_PUSH_BUTTON_CLICKED:
                pushObject = y.a(data);
                ObsalioInteractiveAction interactiveAction = null;
                // With no push object the button index is not read and a null action is passed on.
                if (pushObject != null) {
                    int clickedButtonIndex = data.getInt("key.clicked.button.index");
                    // An index outside the interactive action list throws here; a missing index
                    // key reads as 0.
                    interactiveAction = pushObject.getInteractiveActions().get(clickedButtonIndex);

                    // The clicked button's JSON and id overwrite the push object's own before it
                    // reaches the hook.
                    pushObject.setCustomJson(interactiveAction.getCustomJson());
                    pushObject.setActionId(interactiveAction.getId());
                }

                pushManager.getValue().a(context, pushObject, interactiveAction, notificationId);
                onPushButtonClicked(context, data, pushObject);
                break;

            case ACTION_PUSH_DISMISS:
                pushObject = y.a(data);
                pushManager.getValue().a(pushObject, notificationId);
                onPushDismiss(context, data, pushObject);
                break;

            // Obsalio Carousel Push Actions
            case ACTION_CAROUSEL_PUSH_PREV:
            case ACTION_CAROUSEL_PUSH_NEXT:
            case ACTION_CAROUSEL_PUSH_ITEM:
                // Previous, next and item clicks all rebuild the carousel from the same extras;
                // none calls a subclass hook.
                carouselManager.getValue().build(data);
                break;

            case ACTION_CAROUSEL_PUSH_OPEN:
            {
                pushObject = y.a(data);
                // The start index tells the open handler which carousel item was shown when
                // opened.
                final int index = data.getInt(NMCarouselManager.getKEY_CAROUSEL_PUSH_START_INDEX());

                pushManager.getValue().a(context, pushObject, notificationId, index);
                // A carousel open reaches subclasses through the same onPushOpen hook as a plain
                // open.
                onPushOpen(context, data, pushObject);
                break;
            }

            default:
                logger.getValue().d("Unknown action has been received!");
                break;
        }
    }

    /**
     * Hooks run on the broadcast thread after internal handling and do nothing by default.
     */
    public void onPushRegister(Context context, String senderId, String pushToken)
    {

    }

    public void onPushReceive(Context context, Bundle data, @Nullable ObsalioPushObject pushObject)
    {

    }

    public void onPushOpen(Context context, Bundle data, ObsalioPushObject pushObject)
    {

    }

    public void onPushDismiss(Context context, Bundle data, ObsalioPushObject pushObject)
    {

    }

    public void onPushButtonClicked(Context context, Bundle data, ObsalioPushObject pushObject)
    {

    }
}

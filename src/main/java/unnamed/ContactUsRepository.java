/*
 * Builds each contact request from one ViewModelContext created from the fragment's context and
 * posts it with MoServiceCall, which returns LiveData of ContactResponse resources. Topic types
 * and topics add their parent id to the common body, and sendMessage adds the form fields and the
 * channel name. The call-center path goes through callCallCenter, which either dials or asks for
 * CALL_PHONE. The fragment must route a grant for CALL_PERMISSION_REQUEST back to dialCallCenter.
 * Build this only while the fragment is attached, because requireContext throws otherwise.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.obvevex.AveaOIM.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The contact services (contact info, service types, topic types, topics, sending a message) and
 * the call to the call center, for the contact screen.
 */
public class ContactUsRepository {

    public static final String INFO_PATH = "/moim/resources/contact/info/";
    public static final String SERVICE_TYPES_PATH = "/moim/resources/contact/servicetypes/";
    public static final String TOPIC_TYPES_PATH = "/moim/resources/contact/topictypes/";
    public static final String TOPICS_PATH = "/moim/resources/contact/topics/";
    public static final String MESSAGE_PATH = "/moim/resources/contact/message/";
    /** Permission request of the call to the call center. */
    public static final int CALL_PERMISSION_REQUEST = 2;

    private final Fragment fragment;
    /**
     * Made once; every request asks it for its base body through body().
     */
    private final ViewModelContext requestContext;

    public ContactUsRepository(Fragment fragment) {
        this.fragment = fragment;
        this.requestContext = new ViewModelContext(fragment.requireContext());
    }

    /**
     * Lets the view model resolve strings without holding a context.
     */
    public String getString(int resId) {
        return fragment.getString(resId);
    }

    public LiveData<Resource<ContactResponse>> getContactInfo() {
        return MoServiceCall.post(INFO_PATH, requestContext.body(), ContactResponse.class);
    }

    public LiveData<Resource<ContactResponse>> getServiceTypes() {
        return MoServiceCall.post(SERVICE_TYPES_PATH, requestContext.body(), ContactResponse.class);
    }

    public LiveData<Resource<ContactResponse>> getTopicTypes(String serviceTypeId) {
        return MoServiceCall.post(TOPIC_TYPES_PATH, requestContext.body("ServiceTypeId", serviceTypeId), ContactResponse.class);
    }

    public LiveData<Resource<ContactResponse>> getTopics(String topicTypeId) {
        return MoServiceCall.post(TOPICS_PATH, requestContext.body("TopicTypeId", topicTypeId), ContactResponse.class);
    }

    public LiveData<Resource<ContactResponse>> sendMessage(String phone, String mail, String serviceType,
                                                           String topicType, String topic, String message) {
        // Starts from the shared base body and adds the six form values and the platform name.
        JSONObject body = requestContext.body();
        try {
            body.put("Phone", phone);
            body.put("Mail", mail);
            body.put("ServiceType", serviceType);
            body.put("TopicType", topicType);
            body.put("Topic", topic);
            body.put("Message", message);
            body.put("PlatformName", fragment.getString(R.string.channel));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return MoServiceCall.post(MESSAGE_PATH, body, ContactResponse.class);
    }

    /** Calls the call center, asking for the phone permission first when it is missing. */
    public void callCallCenter() {
        // Without the permission, nothing is dialled here. The grant comes back to the fragment
        // with request code 2, which must then call dialCallCenter.
        if (PermissionHelper.hasPermission(fragment.requireContext(), Manifest.permission.CALL_PHONE)) {
            dialCallCenter();
        } else {
            PermissionHelper.requestPermission(fragment, CALL_PERMISSION_REQUEST, Manifest.permission.CALL_PHONE,
                    fragment.getString(R.string.permission_rationale_phone));
        }
    }

    public void dialCallCenter() {
        Intent call = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL places the call directly and needs CALL_PHONE, so call this only once that
        // permission is held.
        call.setData(Uri.parse("tel:" + fragment.getString(R.string.help_and_support_call_center_number_corporate)));
        fragment.startActivity(call);
    }
}

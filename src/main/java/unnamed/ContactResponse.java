/*
 * One Gson shape for every contact answer. Each call fills only the object or list it asks for and
 * leaves the others null; the result code and message come from BaseResponse.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

import java.util.List;

/**
 * Answers of the contact services: the subscriber's contact info, the service types, the topic
 * types of a service type, the topics of a topic type.
 */
public class ContactResponse extends BaseResponse {
    @SerializedName("ContactInfo")
    public ContactInfo contactInfo;
    @SerializedName("ServiceTypes")
    public List<ServiceType> serviceTypes;
    @SerializedName("TopicTypes")
    public List<TopicType> topicTypes;
    @SerializedName("Topics")
    public List<Topic> topics;
}

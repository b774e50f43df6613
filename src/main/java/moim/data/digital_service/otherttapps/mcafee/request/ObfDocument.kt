package moim.data.digital_service.otherttapps.mcafee.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keys come from SerializedName, not property names; content defaults to null, so a document can
 * be built without it.
 */
data class ObfDocument(
    @SerializedName("checkboxApprovalDate")
    val checkboxApprovalDate: String,
    @SerializedName("documentTemplateId")
    val documentTemplateId: String,
    @SerializedName("documentType")
    val documentType: String,
    @SerializedName("content")
    val content: String? = null
) : Serializable

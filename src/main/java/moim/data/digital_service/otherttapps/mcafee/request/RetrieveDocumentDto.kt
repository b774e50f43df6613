package moim.data.digital_service.otherttapps.mcafee.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import moim.data.digital_service.otherttapps.mcafee.response.MesafeliParameters

/**
 * Same keys as RetrieveDocumentServiceReq, but mesafeliParameters is optional and defaults to
 * null; this is the form nested inside SubmitDocumentServiceReq.
 */
data class RetrieveDocumentDto(
    @SerializedName("commitment")
    val commitment: Boolean,
    @SerializedName("processType")
    val processType: String,
    @SerializedName("tivibuGo")
    val tivibuGo: Boolean,
    @SerializedName("useCase")
    val useCase: String,
    @SerializedName("mesafeliParameters")
    val mesafeliParameters: MesafeliParameters? = null
) : Serializable

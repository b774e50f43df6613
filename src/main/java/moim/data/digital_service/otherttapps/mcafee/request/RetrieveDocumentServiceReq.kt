package moim.data.digital_service.otherttapps.mcafee.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import moim.data.digital_service.otherttapps.mcafee.response.MesafeliParameters

/**
 * Unlike RetrieveDocumentDto, mesafeliParameters is required here; property order differs, but the
 * JSON keys are the same.
 */
data class RetrieveDocumentServiceReq(
    @SerializedName("commitment")
    val commitment: Boolean,
    @SerializedName("mesafeliParameters")
    val mesafeliParameters: MesafeliParameters,
    @SerializedName("processType")
    val processType: String,
    @SerializedName("tivibuGo")
    val tivibuGo: Boolean,
    @SerializedName("useCase")
    val useCase: String
) : Serializable

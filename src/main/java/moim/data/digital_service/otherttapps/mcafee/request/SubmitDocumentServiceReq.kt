package moim.data.digital_service.otherttapps.mcafee.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nests RetrieveDocumentDto rather than RetrieveDocumentServiceReq, so mesafeliParameters may be
 * null.
 */
data class SubmitDocumentServiceReq(
    @SerializedName("obfDocument")
    val obfDocument: ObfDocument,
    @SerializedName("retrieveDocumentDto")
    val retrieveDocumentDto: RetrieveDocumentDto
) : Serializable

package moim.data.digital_service.otherttapps.mcafee.response;

import java.io.Serializable;

/**
 * The distance-contract parameters that the document requests (RetrieveDocumentServiceReq,
 * RetrieveDocumentDto) carry under "mesafeliParameters".
 */
public class MesafeliParameters implements Serializable {
}

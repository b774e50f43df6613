package com.obsalio;

import unnamed.KotlinMetadata;

@KotlinMetadata(data = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b`\u0018\u00002\u00020\u0001J&\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u00072\b\u0010\b\u001a\u0004\u0018\u00010\tH&\u00a8\u0006\n", version = {1, 6, 0}, kind = 1, strings = {"Lcom/obsalio/NMNetworkListener;", "", "onNetworkResponse", "", "request", "Lcom/obsalio/RequestBase;", "response", "Lcom/obsalio/ResponseBase;", "error", "Lcom/obsalio/ObsalioError;", "sdk_release"}, extraInt = 48)
public interface NMNetworkListener {
    void onNetworkResponse(RequestBase requestBase, ResponseBase responseBase, ObsalioError obsalioError);
}

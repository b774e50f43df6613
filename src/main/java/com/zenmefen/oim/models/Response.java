package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Generic API envelope: a numeric status code, a message and a payload of type D. All fields are
 * final, so an instance never changes after construction.
 */
public final class Response<D> {

	@SerializedName("code")
	public final int code;

	@SerializedName("message")
	public final String message;

	@SerializedName("data")
	public final D data;

	/**
	 * Eğer API dan dönen Service Code değeri 9999 ya da 1 ise İşlem başarılıdır.
	 */
	public static final int RETURN_CODE_SUCCESS_99 = 9999;
	public static final int RETURN_CODE_SUCCESS_1 = 1;

	public Response(int code, String message, D data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	/**
	 * Two codes count as success; any other value, including 0, is a failure.
	 */
	public boolean isSuccessful() {
		return code == RETURN_CODE_SUCCESS_99 || code == RETURN_CODE_SUCCESS_1;
	}

}

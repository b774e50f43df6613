package com.zenmefen.oim.data.remote;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {
    @FormUrlEncoded
    @POST("/posts")
    Call<Object> savePost(@Field("title") String title,
                                  @Field("body") String body,
                                  @Field("userId") long userId);
}

/*
 * Retrofit declarations for the generic calls ApiRequest makes; each takes its URL through @Url
 * and returns the raw ResponseBody, leaving decoding to the caller.
 */
package app.api;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface ApiService {

    @GET
    Observable<ResponseBody> get(@Url String url);


    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, Object> params);


    @GET
    Observable<ResponseBody> getWithParams(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * Sends the map as query parameters on a POST, not as a request body.
     */
    @POST
    Observable<ResponseBody> post(@Url String url, @QueryMap Map<String, Object> params);

    @POST
    Observable<ResponseBody> post(@Url String url, @Body RequestBody body);

    @Multipart
    @POST("File/upload")
    Observable<ResponseBody> uploadFiles(@Part List<MultipartBody.Part> partList);

    /**
     * Streaming leaves the body unbuffered, and a Call instead of an Observable lets the caller
     * run it directly.
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

}

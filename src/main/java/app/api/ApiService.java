package app.api;

import e.b.Observable;

import i.MultipartBody;
import i.RequestBody;
import i.ResponseBody;

import m.Call;

import m.s.Body;
import m.s.FieldMap;
import m.s.FormUrlEncoded;
import m.s.GET;
import m.s.Multipart;
import m.s.POST;
import m.s.Part;
import m.s.QueryMap;
import m.s.Streaming;
import m.s.Url;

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
     * This overload sends params in the query string, not the body.
     */
    @POST
    Observable<ResponseBody> post(@Url String url, @QueryMap Map<String, Object> params);

    @POST
    Observable<ResponseBody> post(@Url String url, @Body RequestBody body);

    /**
     * The only endpoint with a fixed relative path.
     */
    @Multipart
    @POST("File/upload")
    Observable<ResponseBody> uploadFiles(@Part List<MultipartBody.Part> partList);

    /**
     * Returns a Call rather than an Observable, so the caller runs it and reads the streamed body.
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

}

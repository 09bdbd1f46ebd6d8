/*
 * Retrofit contract for a multipart POST that uploads car-cleaning photos: one car_wash_id part
 * plus a map whose keys become the part names.
 */
package com.brirotra.hysharecar.utils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UploadService {
    // 上传清洁车图片
    @Multipart
    @POST("v1/CarCleans/")
    Observable<ResponseBody> uploadFileInfo(@Part("car_wash_id") RequestBody carWashId, @PartMap Map<String, RequestBody> fileNames);


}

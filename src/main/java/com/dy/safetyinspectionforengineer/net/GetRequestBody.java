/*
 * Wraps a JSON string in an OkHttp request body whose media type is application/json with UTF-8
 * charset.
 */
package com.dy.safetyinspectionforengineer.net;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 将要传参的json数据转换成RequestBody
 */
public class GetRequestBody {
    public static RequestBody getBody(String jsonObject) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),jsonObject);
    }

}

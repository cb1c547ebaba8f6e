/*
 * Receives a success flag plus the response body or error text from MyHttp.post.
 */
package com.tool.myHttp;

public interface MyHttpResponse {
    void onResult(boolean isSuccess, String content);
}

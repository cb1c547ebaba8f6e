/*
 * Sends JSON bodies by HTTP POST and reports each outcome asynchronously through a MyHttpResponse
 * callback. Callers take the shared instance from getInstance and call post. The OkHttp client is
 * built on the first post and reused afterwards, so its 10-second connect, read and write timeouts
 * apply to every request.
 */
package com.tool.myHttp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyHttp {
    private final String TAG = "MyHttp";

    private static MyHttp _I = null;
    private OkHttpClient client = null;

    public static MyHttp getInstance() {
        if (MyHttp._I == null) {
            MyHttp._I = new MyHttp();
        }

        return MyHttp._I;
    }

    public MyHttp() {
    }

    /**
     * The token travels in an access_token header. OkHttp runs the callback on its own dispatcher
     * thread, not the caller's, so handlers that touch UI must switch threads.
     */
    public void post(String url, String json, String token, MyHttpResponse resultCall) {
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));

        Request request = new Request.Builder()
                .url(url)
                .addHeader("access_token", token)
                .post(body)
                .build();

        if (this.client == null) {
            this.client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS) // 设置连接超时时间
                    .readTimeout(10, TimeUnit.SECONDS) // 设置读取数据超时时间
                    .writeTimeout(10, TimeUnit.SECONDS) // 设置写入数据超时时间
                    .build();
        }

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

                // A network failure reports false with an empty string.
                resultCall.onResult(false, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx replies deliver the body; any other status reports false with the HTTP
                // status message.
                if (response.isSuccessful()) {
                    String responseData = response.body().string();

                    resultCall.onResult(true, responseData);

                } else {
                    response.close();
                    resultCall.onResult(false, response.message());
                }
            }
        });
    }
}

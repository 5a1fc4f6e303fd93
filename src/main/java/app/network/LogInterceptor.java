/*
 * Logs each API call: the form fields of a POST request before it is sent, and the full response
 * body after it arrives. It then returns a response whose body is rebuilt from the text it read.
 */
package app.network;

import app.util.LogUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // 打印请求地址和参数  仅限使用POST请求
        if ("POST".equals(request.method())) {
            StringBuilder sb = new StringBuilder();
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    // Fields a=1 and b=2 build "a=1&b=2&", and the next step trims the trailing
                    // ampersand. Non-form bodies and other methods are not logged.
                    sb.append(body.name(i) + "=" + body.value(i) + "&");
                }
                if (sb.length() > 0) {
                    sb.delete(sb.length() - 1, sb.length());
                }

                LogUtils.log("Api++++",request.url()+"?"+ sb.toString());
            }
        }

        // 打印响应
        Response response = chain.proceed(chain.request());
        MediaType mediaType = response.body().contentType();
        // Reading the body consumes its one-time stream. The response is therefore returned with a
        // new body holding the same content and media type.
        String content = response.body().string();
        LogUtils.log("Api++++","response body:"+request.url()+ content);
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }
}

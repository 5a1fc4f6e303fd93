package app.network;

import app.util.Logger;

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
        if ("POST".equals(request.e())) {
            StringBuilder sb = new StringBuilder();
            if (request.a() instanceof FormBody) {
                FormBody body = (FormBody) request.a();
                for (int i = 0; i < body.a(); i++) {
                    sb.append(body.a(i) + "=" + body.b(i) + "&");
                }
                if (sb.length() > 0) {
                    sb.delete(sb.length() - 1, sb.length());
                }

                Logger.log("Api++++",request.h()+"?"+ sb.toString());
            }
        }

        // 打印响应
        Response response = chain.proceed(chain.request());
        MediaType mediaType = response.a().contentType();
        String content = response.a().string();
        Logger.log("Api++++","response body:"+request.h()+ content);
        return response.C().body(ResponseBody.create(mediaType, content)).a();
    }
}

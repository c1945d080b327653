package http;

import java.io.IOException;

/**
 * Http拦截器
 *
 */
public interface Interceptor {
    /**
     * Either returns its own Response or passes a request, possibly rebuilt, on via chain.proceed.
     */
    Response intercept(Chain chain) throws IOException;

    /**
     * 拦截器链
     *
     */
    interface Chain {
        /**
         * 用于返回当前正在处理中的请求
         *
         * @return 当前的请求实例
         */
        Request request();

        /**
         * 继续处理请求
         *
         * @param request 拦截器处理后的request实例
         * @return 处理得到的response实例
         */
        Response proceed(Request request) throws IOException;
    }

}

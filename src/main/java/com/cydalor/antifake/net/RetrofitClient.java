/*
 * Eagerly created singleton that builds Retrofit service proxies from one shared Retrofit.Builder.
 * request installs the normal OkHttp client, a null-serializing JSON converter and the RxJava call
 * adapter, while downLoad swaps in the download client. It also subscribes observables with a
 * caller transformer followed by io/main scheduling. HttpResultFunc unwraps envelopes and throws
 * NetException on any non-200 code.
 */
package com.cydalor.antifake.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cydalor.antifake.bean.HttpResult;
import com.cydalor.antifake.net.converter.JsonConverterFactory;
import com.cydalor.antifake.utils.ObservableUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * RetrofitClient封装单例类, 实现网络请求
 */
public class RetrofitClient {
    private static RetrofitClient ourInstance = new RetrofitClient();

    //构造方法私有
    private RetrofitClient() {

    }

    /**
     * request and downLoad both set client and baseUrl on this same builder right before calling
     * build, so each build uses the values from its own call.
     */
    private Retrofit.Builder builder = new Retrofit.Builder();

    //获取单例.
    public static RetrofitClient getInstance(){
        return ourInstance;
    }

    public <T> void goToSubscribe(Observable<T> observable,
                                  Observable.Transformer<T, T> transformer,Subscriber<T> subscriber) {
        // The caller's transformer runs before io_main, and the Subscription is discarded, so
        // cancellation must come from the transformer.
        observable.compose(transformer).compose(ObservableUtil.<T>io_main())
                .subscribe(subscriber);
    }

    /**
     * 创建接口服务实例
     */
    public <T> T request(String baseUrl, Class<T> classz) {
        Gson gson = new GsonBuilder()
                // 配置你的Gson
                .serializeNulls() // 默认gson.toJson() 不序列化为null值
                .create();

        builder.client(OkHttpFactory.getInstance().getOkHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(JsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        return builder.build()
                .create(classz);
    }

    /**
     * 创建用于下载的接口服务实例
     */
    public <T> T downLoad(String baseUrl, Class<T> classz) {
        builder.client(OkHttpFactory.getInstance().getDownloadOkHttpClient())
                .baseUrl(baseUrl);

        return builder.build()
                .create(classz);
    }

    /**
     * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     *
     * @param <T>   Subscriber真正需要的数据类型，也就是Data部分的数据类型
     */
    public static class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> httpResult) {
            // For example, code 200 returns getData, possibly null, to the subscriber, while 421
            // throws a NetException whose message is empty once the login screen has opened.
            if (httpResult.getCode() != 200) {
                throw new NetException(httpResult.getCode(), httpResult.getMsg());
            }
            return httpResult.getData();
        }
    }
}

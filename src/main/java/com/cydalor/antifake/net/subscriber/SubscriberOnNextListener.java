package com.cydalor.antifake.net.subscriber;

/**
 * 请求结果回调
 *
 * @param <T> 具体的响应数据类型
 */
public interface SubscriberOnNextListener<T> {
    /**
     * Receives the response result.
     */
    void onNext(T result);

    /**
     * Receives a message that is ready to show to the user.
     */
    void onError(String error);
}

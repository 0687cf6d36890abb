package com.cydalor.antifake.base.presenter;

/**
 * The owning view calls doDestroy when its lifecycle ends, so requests can stop there.
 */
public interface BasePresenter {

    /**
     * 错误的情况
     */
    void doError(Throwable e);

    /**
     * fragment 的生命周期结束 停止请求等操作
     */
    void doDestroy();
}

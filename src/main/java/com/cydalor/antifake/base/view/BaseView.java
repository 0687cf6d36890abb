/*
 * Contract for a view that is handed its presenter of type T.
 */
package com.cydalor.antifake.base.view;

public interface BaseView<T> {
    void setPresenter(T presenter);
}

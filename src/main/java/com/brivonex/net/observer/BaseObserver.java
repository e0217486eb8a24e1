/*
 * Adapts RxJava Observer callbacks to ObserverCallback. On subscription the Disposable is
 * registered with RxManager under getTag() when that tag is non-empty, and then onStart runs. Each
 * item goes to onSuccess, a Throwable is turned by ApiException.from into a code and message for
 * onError, and completion calls onFinish.
 */
package com.brivonex.net.observer;

import android.text.TextUtils;

import com.brivonex.net.exception.ApiException;
import com.brivonex.net.util.RxManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求观察者基类，把 Observer 的回调转给 ObserverCallback
 */
public abstract class BaseObserver<T> implements ObserverCallback<T>, Observer<T>
{
    @Override
    public void onSubscribe(Disposable d) {
        String tag = getTag();
        if (!TextUtils.isEmpty(tag)) {
            RxManager.getInstance().addDisposable(tag, d);
        }
        onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = ApiException.from(e);
        onError(exception.getCode(), exception.getMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * 获取标记；不为空时，订阅按此标记登记到 RxManager
     */
    protected String getTag(){
        return null;
    }
}

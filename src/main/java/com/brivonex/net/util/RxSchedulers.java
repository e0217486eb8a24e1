/*
 * Builds RxJava ObservableTransformers, applied with compose(), that choose the schedulers on
 * which a stream is subscribed, disposed and delivered. Each factory call returns a new
 * transformer that holds no state except the dialog captured by dialogTransformer. That
 * transformer also shows the dialog when the stream is subscribed and dismisses it when the stream
 * ends or is disposed.
 */
package com.brivonex.net.util;

import android.app.Dialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

/**
 * Rxjava统一线程转换管理类
 */

public class RxSchedulers {

    /**
     * Throwing here also blocks reflective instantiation; use only the static methods.
     */
    private RxSchedulers() {
        throw new UnsupportedOperationException("can't create RxSchedulers instance");
    }

    /**
     * IO-主线程
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        // Upstream work runs on the io pool and onNext, onError and onComplete arrive on the
        // Android main thread, so subscribers can update views directly.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Subscription and unsubscription share one scheduler, so disposal runs where the
                // subscription work runs.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 主线程-主线程
     */
    public static <T> ObservableTransformer<T, T> mainToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Any work upstream does when subscribed runs on the main thread here, so it must
                // not block, while disposal is still moved to the io pool.
                return upstream.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * IO-IO
     */
    public static <T> ObservableTransformer<T, T> ioToIo() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Results are delivered on an io thread as well, so subscribers must switch
                // threads before touching views.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.io());
            }
        };
    }

    /**
     * 进度弹出框
     */
    public static <T> ObservableTransformer<T, T> dialogTransformer(final Dialog dialog) {
        // The captured dialog is shared by every stream this transformer is composed onto, so two
        // overlapping streams show and dismiss the same dialog.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The first subscribeOn sets where upstream is subscribed. The later subscribeOn
                // sets where doOnSubscribe runs, so dialog.show() runs on the main thread.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                            @Override
                            public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                                // A null dialog is allowed; the transformer then only switches
                                // threads.
                                if (dialog != null) {
                                    dialog.show();
                                }
                            }
                        })
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doFinally(new io.reactivex.functions.Action() {
                            // doFinally runs once, after completion, error or disposal, so the
                            // dialog closes on success, failure and cancellation alike.
                            @Override
                            public void run() throws Exception {
                                // The null check matches the show side, so a null dialog never
                                // causes a NullPointerException here.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
            }
        };
    }
}

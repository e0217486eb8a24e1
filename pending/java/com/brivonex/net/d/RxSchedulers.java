package com.brivonex.net.d;

import android.app.Dialog;

import io.a.ab;
import io.a.ag;
import io.a.ah;
import io.a.f.g;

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
    public static <T> ah<T, T> ioToMain() {
        return new ah<T, T>() {
            @Override
            public ag<T> a(ab<T> upstream) {
                // Subscription and unsubscription share one scheduler, so disposal runs where the
                // subscription work runs.
                return upstream.subscribeOn(io.a.m.b_2.aFE())
                        .unsubscribeOn(io.a.m.b_2.aFE())
                        .observeOn(io.a.a.b.a_2.aBi());
            }
        };
    }

    /**
     * 主线程-主线程
     */
    public static <T> ah<T, T> ioToIo() {
        return new ah<T, T>() {
            @Override
            public ag<T> a(ab<T> upstream) {
                return upstream.subscribeOn(io.a.a.b.a_2.aBi())
                        .unsubscribeOn(io.a.m.b_2.aFE())
                        .observeOn(io.a.a.b.a_2.aBi());
            }
        };
    }

    /**
     * IO-IO
     */
    public static <T> ah<T, T> mainToMain() {
        return new ah<T, T>() {
            @Override
            public ag<T> a(ab<T> upstream) {
                return upstream.subscribeOn(io.a.m.b_2.aFE())
                        .unsubscribeOn(io.a.m.b_2.aFE())
                        .observeOn(io.a.m.b_2.aFE());
            }
        };
    }

    /**
     * 进度弹出框
     */
    public static <T> ah<T, T> dialogTransformer(final Dialog dialog) {
        return new ah<T, T>() {
            @Override
            public ag<T> a(ab<T> upstream) {
                // The first subscribeOn sets where upstream is subscribed. The later subscribeOn
                // sets where doOnSubscribe runs, so dialog.show() runs on aBi().
                return upstream.subscribeOn(io.a.m.b_2.aFE())
                        .unsubscribeOn(io.a.m.b_2.aFE())
                        .doOnSubscribe(new g<io.a.c.c_2>() {
                            @Override
                            public void accept(io.a.c.c_2 disposable) throws Exception {
                                // A null dialog is allowed; the transformer then only switches
                                // threads.
                                if (dialog != null) {
                                    dialog.show();
                                }
                            }
                        })
                        .subscribeOn(io.a.a.b.a_2.aBi())
                        .observeOn(io.a.a.b.a_2.aBi())
                        .doFinally(new io.a.f.a_2() {
                            @Override
                            public void run() throws Exception {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
            }
        };
    }
}

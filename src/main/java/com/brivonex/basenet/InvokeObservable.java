/*
 * Adapts a no-argument function into an Observable: each subscription calls it once, emitting its
 * result and completing, or reporting any thrown Exception through onError.
 */
package com.brivonex.basenet;

import kotlin.jvm.functions.Function0;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class InvokeObservable extends Observable {
    final Function0 method;

    @Override
    protected void subscribeActual(Observer observer) {
        try {
            observer.onNext(this.method.invoke());
            observer.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            observer.onError(e);
        }
    }

    InvokeObservable(Function0 method) {
        this.method = method;
    }
}

/*
 * Keeps RxJava subscriptions in named groups, plus one global group, so they can be disposed
 * together. A caller adds disposables under a string key and later calls clear(key) to dispose
 * that group and drop it. clear() disposes every group and the global one. One shared instance is
 * created lazily through Holder.
 */
package com.brivonex.net.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.WeakHashMap;

/**
 * Rxjava统一管理类
 */

public final class RxManager {
    /**
     * The map holds its String keys weakly, so a group can drop out once nothing else references
     * its key.
     */
    private final WeakHashMap<String, CompositeDisposable> disposableMap
            = new WeakHashMap<>();
    private final CompositeDisposable globalDisposable = new CompositeDisposable();

    public static RxManager getInstance() {
        return Holder.INSTANCE;
    }

    private RxManager() {

    }

    public void addDisposable(String key, Disposable disposable) {
        CompositeDisposable compositeDisposable
                = disposableMap.get(key);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
            disposableMap.put(key, compositeDisposable);
        }
        compositeDisposable.add(disposable);
    }

    public void addGlobalDisposable(Disposable disposable) {
        globalDisposable.add(disposable);
    }

    public void removeGlobalDisposable(Disposable disposable) {
        // RxJava's CompositeDisposable.remove also disposes the removed item.
        globalDisposable.remove(disposable);
    }

    public void clear(String key) {
        if (disposableMap.containsKey(key)) {
            CompositeDisposable compositeDisposable = disposableMap.get(key);
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
            disposableMap.remove(key);
        }
    }

    public void clear() {
        for (CompositeDisposable compositeDisposable : disposableMap.values()) {
            compositeDisposable.clear();
        }
        disposableMap.clear();
        globalDisposable.clear();
    }

    private static class Holder {
        private static final RxManager INSTANCE
                = new RxManager();
    }

}

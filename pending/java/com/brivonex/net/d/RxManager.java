package com.brivonex.net.d;

import io.a.c.b_2;
import io.a.c.c_2;

import java.util.WeakHashMap;

/**
 * Rxjava统一管理类
 */

public final class RxManager {
    /**
     * The keys are weak. An entry can vanish once no strong reference to the key String remains,
     * so callers should keep the key they registered with.
     */
    private final WeakHashMap<String, b_2> disposableMap
            = new WeakHashMap<>();
    private final b_2 globalDisposable = new b_2();

    public static RxManager getInstance() {
        return Holder.INSTANCE;
    }

    private RxManager() {

    }

    public void addDisposable(String key, c_2 disposable) {
        b_2 compositeDisposable
                = disposableMap.get(key);
        if (compositeDisposable == null) {
            compositeDisposable = new b_2();
            disposableMap.put(key, compositeDisposable);
        }
        compositeDisposable.e(disposable);
    }

    public void addGlobalDisposable(c_2 disposable) {
        globalDisposable.e(disposable);
    }

    public void removeGlobalDisposable(c_2 disposable) {
        globalDisposable.g(disposable);
    }

    public void clear(String key) {
        // The entry is removed after clearing, so a later addDisposable with the same key starts a
        // new group.
        if (disposableMap.containsKey(key)) {
            b_2 compositeDisposable = disposableMap.get(key);
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
            disposableMap.remove(key);
        }
    }

    /**
     * Clears every keyed group, empties the map, then clears the global group.
     */
    public void clear() {
        for (b_2 compositeDisposable : disposableMap.values()) {
            compositeDisposable.clear();
        }
        disposableMap.clear();
        globalDisposable.clear();
    }

    /**
     * Holder creates the singleton on the first getInstance call. The JVM's class initialisation
     * makes this thread-safe.
     */
    private static class Holder {
        private static final RxManager INSTANCE
                = new RxManager();
    }

}

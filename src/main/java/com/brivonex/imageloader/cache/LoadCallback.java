/*
 * Generic result callback: onSuccess receives the loaded resource, onFailure the exception.
 */
package com.brivonex.imageloader.cache;

public interface LoadCallback<T>{
    void onSuccess(T resource);

    void onFailure(Exception e);
}

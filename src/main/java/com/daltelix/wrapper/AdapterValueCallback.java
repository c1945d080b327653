package com.daltelix.wrapper;

/**
 * Result of an IM operation that yields a value.
 */
public interface AdapterValueCallback<T> {

    void onSuccess(T value);

    void onError(int code, String error);
}

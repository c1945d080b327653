package com.daltelix;

/**
 * Result of an IM operation that yields no value.
 */
public interface AdapterCallBack {

    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}

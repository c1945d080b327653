package net;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;
import ui.BaseView;

/**
 * Observer of one request. Subclasses read the envelope's code in onNext (1 is success, any other
 * code carries the server's msg) and chain to super. The view's progress dialog is dismissed when
 * the request ends; a transport error reaches onError, which the base logs without a toast.
 */
public class ApiObserver<T> extends DisposableObserver<T> {

    private static final String TAG = "ApiObserver";
    private final BaseView baseView;

    public ApiObserver(BaseView view) {
        this.baseView = view;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        if (baseView != null) {
            baseView.dismissProgress();
        }
    }

    @Override
    public void onComplete() {
        if (baseView != null) {
            baseView.dismissProgress();
        }
    }
}

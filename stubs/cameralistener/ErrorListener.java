// Stand-in for CJT CameraLibrary: listener.ErrorListener (named cameralistener by its callers), camera failures.
package cameralistener;

public interface ErrorListener {

    void onError();

    void onPermissionDenied();
}

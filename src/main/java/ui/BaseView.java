package ui;

/**
 * What every MVP view offers its presenter: a short message, and a progress dialog shown and
 * dismissed around a request.
 */
public interface BaseView {

    void showToast(String msg);

    void showProgress(String msg);

    void dismissProgress();
}

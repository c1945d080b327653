package app.mvp;

import presenter.BasePresenter;

/**
 * 占位presenter
 */
public class PlaceholderPresenter extends BasePresenter<Object> {
}

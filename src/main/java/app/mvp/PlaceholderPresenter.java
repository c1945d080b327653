package app.mvp;

import base.BasePresenter;

/**
 * 占位presenter
 */
public class PlaceholderPresenter extends BasePresenter<Object> {
}

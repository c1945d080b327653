package app.club;

import app.presenter.BasePresenter;

/**
 * Declares no members. With Object as the view type, no view callbacks are typed.
 */
public class EmptyPresenter extends BasePresenter<Object>{
}

/*
 * A presenter with no members of its own, parameterised on Object so any view type fits.
 */
package app.club;

import base.BasePresenter;

public class EmptyPresenter extends BasePresenter<Object>{
}

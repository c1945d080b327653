package base;

/**
 * The presenter side of the MVP contract, as the base screens see it: a view is attached when the
 * screen is created and detached when it is destroyed.
 */
public interface PresenterBase<V> {

    void attachView(V view);

    void detachView();
}

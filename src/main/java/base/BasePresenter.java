package base;

import api2.ClubApiService;
import app.network.RetrofitProvider;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters. view is null before attachView and after detachView, so callbacks that
 * arrive late check it. Requests are kept with addDisposable and disposed when the view detaches.
 */
public class BasePresenter<V> implements PresenterBase<V> {

    protected V view;
    protected ClubApiService apiService = RetrofitProvider.getApiService();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        disposables.clear();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}

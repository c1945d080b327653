package observer;

import net.ApiObserver;

/**
 * An ApiObserver for requests made without a view (fire-and-forget sends).
 */
public class ApiSubscriber<T> extends ApiObserver<T> {

    public ApiSubscriber() {
        super(null);
    }
}

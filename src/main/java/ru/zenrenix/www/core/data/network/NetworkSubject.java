package ru.zenrenix.www.core.data.network;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the last value received from the server for one kind of packet. It starts with initValue,
 * marked as not received; onClear() goes back to it. Kotlin callers read the value as
 * notNullValue.
 */
public class NetworkSubject<T> {

    private final T initValue;
    private final BehaviorSubject<NetworkHolder<T>> subject;

    public NetworkSubject(T initValue) {
        this.initValue = initValue;
        this.subject = BehaviorSubject.createDefault(new NetworkHolder<>(initValue, false));
    }

    public void onNext(T value) {
        subject.onNext(new NetworkHolder<>(value, true));
    }

    public void onClear() {
        subject.onNext(new NetworkHolder<>(initValue, false));
    }

    public T getNotNullValue() {
        NetworkHolder<T> holder = subject.getValue();
        return holder != null ? holder.getValue() : initValue;
    }

    public Observable<T> observeValue() {
        return subject.map(NetworkHolder::getValue);
    }

    public Observable<NetworkHolder<T>> observeNetworkHolder() {
        return subject.hide();
    }
}

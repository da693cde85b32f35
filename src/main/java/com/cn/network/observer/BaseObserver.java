/*
 * Adapts an RxJava Observer to two callbacks: each onNext item goes to onSuccess and an error goes
 * to onFailure, while the Disposable and completion are ignored.
 */
package com.cn.network.observer;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(@NonNull T t);

    public abstract void onFailure(Throwable e);
}

/*
 * Groups the subscriber bases the presenters use. The nested Subscriber routes each emitted item
 * to onSuccess, leaves start and completion empty, and makes subclasses handle errors.
 */
package com.fenritec.android.presenter;

/**
 * Subscriber base classes shared by the presenters.
 */
public class Subscribers {

    /**
     * Delivers each item to onSuccess; completion needs no handling. cancel() unsubscribes.
     */
    public abstract static class Subscriber<T> extends rx.Subscriber<T> {

        public abstract void onSuccess(T t);

        @Override
        public abstract void onError(Throwable e);

        @Override
        public void onStart() {
        }

        @Override
        public void onNext(T t) {
            // Called once per emitted item, so a stream of three items gives three onSuccess
            // calls.
            onSuccess(t);
        }

        @Override
        public void onCompleted() {
        }

        public void cancel() {
            unsubscribe();
        }
    }
}

/*
 * Hot subject: each onNext, onError and onComplete goes to every observer subscribed at that
 * moment, and earlier items are not replayed. Observers sit in an immutable array inside an
 * AtomicReference. add and remove replace that array by compare-and-set, so emission can loop over
 * a snapshot without locks. The TERMINATED sentinel marks the end: after it, new subscribers get
 * the stored error or completion at once, and further signals are dropped. Each observer is
 * wrapped in a PublishDisposable whose boolean records disposal.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject<T> extends Subject<T> {
    /**
     * TERMINATED and EMPTY are both zero-length but separate instances, and only identity
     * comparison tells them apart.
     */
    static final PublishDisposable[] TERMINATED = new PublishDisposable[0];
    static final PublishDisposable[] EMPTY = new PublishDisposable[0];
    /**
     * Set in onError before the swap to TERMINATED, so subscribeActual can tell an error end
     * (non-null) from completion (null).
     */
    Throwable error;
    final AtomicReference<PublishDisposable<T>[]> subscribers = new AtomicReference(EMPTY);

    PublishSubject() {
    }

    public static <T> PublishSubject<T> create() {
        return new PublishSubject();
    }

    @Override
    public final void onComplete() {
        if (this.subscribers.get() != TERMINATED) {
            // If two calls race, the loser's getAndSet returns the empty TERMINATED array, so each
            // observer is completed once.
            PublishDisposable[] array = this.subscribers.getAndSet(TERMINATED);
            int length = array.length;

            for(int index = 0; index < length; ++index) {
                PublishDisposable<T> s = array[index];
                // Disposed observers are skipped.
                if (!s.get()) {
                    s.downstream.onComplete();
                }
            }
        }

    }

    @Override
    public final void onSubscribe(Disposable s) {
        // The upstream is disposed only after termination; otherwise this does nothing.
        if (this.subscribers.get() == TERMINATED) {
            s.dispose();
        }

    }

    /**
     * Retries until the compare-and-set succeeds. It returns at once when the subject has
     * terminated, has no observers, or does not hold ps.
     */
    final void remove(PublishDisposable<T> ps) {
        while(true) {
            PublishDisposable<T>[] current = this.subscribers.get();
            if (current != TERMINATED && current != EMPTY) {
                label73: {
                    int len = current.length;
                    int j = -1;
                    int i = 0;

                    label77: {
                        while(true) {
                            if (i >= len) {
                                break label77;
                            }

                            if (current[i] == ps) {
                                j = i;
                                break;
                            }

                            ++i;
                        }
                    }

                    // Example: removing index 1 from [a,b,c] copies a, then c, giving [a,c].
                    // Removing the only entry reuses EMPTY instead of allocating an array.
                    if (j >= 0) {
                        PublishDisposable[] updated;
                        if (len == 1) {
                            updated = EMPTY;
                        } else {
                            updated = new PublishDisposable[len - 1];
                            System.arraycopy(current, 0, updated, 0, j);
                            System.arraycopy(current, j + 1, updated, j, len - j - 1);
                        }

                        // Another thread changed the array, so the loop rereads it and searches
                        // again.
                        if (!this.subscribers.compareAndSet(current, updated)) {
                            continue;
                        }
                        break label73;
                    }
                }
            }

            return;
        }
    }

    @Override
    public final void onError(Throwable t) {
        // After termination, the error goes to RxJavaPlugins' global handler instead of being
        // lost.
        if (this.subscribers.get() == TERMINATED) {
            RxJavaPlugins.onError(t);
        } else {
            if (t == null) {
                t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            this.error = t;
            PublishDisposable[] array = this.subscribers.getAndSet(TERMINATED);
            int length = array.length;

            for(int index = 0; index < length; ++index) {
                PublishDisposable<T> s = array[index];
                // A disposed observer's copy of the error also goes to the global handler.
                if (s.get()) {
                    RxJavaPlugins.onError(t);
                } else {
                    s.downstream.onError(t);
                }
            }
        }

    }

    @Override
    public final void onNext(T t) {
        if (this.subscribers.get() != TERMINATED) {
            // A null item becomes an error that terminates the subject.
            if (t == null) {
                this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            } else {
                // Snapshot read: observers added during this loop miss this item.
                PublishDisposable[] array = this.subscribers.get();
                int length = array.length;

                for(int index = 0; index < length; ++index) {
                    PublishDisposable<T> s = array[index];
                    if (!s.get()) {
                        s.downstream.onNext(t);
                    }
                }
            }

        }
    }

    @Override
    public final void subscribeActual(Observer<? super T> t) {
        // onSubscribe runs before add, so the observer can dispose during it. In that case add
        // still succeeds and remove then undoes it. If add fails, the subject has ended and the
        // terminal event is delivered directly.
        PublishDisposable<T> ps = new PublishDisposable(t, this);
        t.onSubscribe(ps);
        Throwable ex;
        if (this.add(ps)) {
            if (ps.get()) {
                this.remove(ps);
            }
        } else {
            ex = this.error;
            if (ex != null) {
                t.onError(ex);
            } else {
                t.onComplete();
            }
        }

    }

    boolean add(PublishDisposable<T> ps) {
        while(true) {
            PublishDisposable<T>[] current = this.subscribers.get();
            if (current == TERMINATED) {
                return false;
            }

            int len = current.length;
            // Copy-on-write: [a] becomes [a, ps]. A failed compare-and-set rebuilds from the fresh
            // array.
            PublishDisposable<T>[] updated = new PublishDisposable[len + 1];
            System.arraycopy(current, 0, updated, 0, len);
            updated[len] = ps;
            if (this.subscribers.compareAndSet(current, updated)) {
                return true;
            }
        }
    }

    /**
     * The AtomicBoolean value true means disposed.
     */
    static final class PublishDisposable<T> extends AtomicBoolean implements Disposable {
        final Observer<? super T> downstream;
        final PublishSubject<T> parent;

        PublishDisposable(Observer<? super T> downstream, PublishSubject<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public final void dispose() {
            // compareAndSet lets remove run once, even when dispose is called repeatedly or
            // concurrently.
            if (this.compareAndSet(false, true)) {
                this.parent.remove(this);
            }

        }

        @Override
        public final boolean isDisposed() {
            return this.get();
        }


    }
}

/*
 * Passes on only the upstream values for which a predicate holds, wrapping each subscriber in a
 * FilterObserver when subscribeActual runs. Values pushed through onNext are tested one by one;
 * when a fusion mode is active, the test is made in poll instead.
 */
package com.obnero.picer;

public final class ObservableFilter<T> extends AbstractObservableWithUpstream<T, T> {
    final Predicate<? super T> predicate;

    public ObservableFilter(Publisher<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, this.predicate));
    }
    
    static final class FilterObserver<T> extends BasicFuseableObserver<T, T> {
        final Predicate<? super T> predicate;

        FilterObserver(Observer<? super T> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            // With a nonzero sourceMode, values are taken from the queue by poll, which applies
            // the predicate, so onNext forwards null without testing anything.
            if (sourceMode != 0) {
                this.downstream.onNext(null);
            } else {
                boolean b;
                try {
                    b = this.predicate.test(t);
                } catch (Throwable e) {
                    // A predicate that throws hands the error to fail, and the value is dropped.
                    this.fail(e);
                    return;
                }

                if (b) {
                    this.downstream.onNext(t);
                }

            }
        }

        @Override
        public int requestFusion(int mode) {
            return this.transitiveBoundaryFusion(mode);
        }

        @Override
        public T poll() throws Exception {
            T v;
            // Skips queued values that fail the test; a null from the queue means it is empty and
            // ends the loop. Here, unlike onNext, a predicate exception propagates to the caller
            // of poll.
            do {
                v = this.queue.poll();
            } while(v != null && !this.predicate.test(v));

            return v;
        }
    }
}

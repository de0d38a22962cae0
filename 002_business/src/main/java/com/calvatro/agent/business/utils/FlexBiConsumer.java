/*
 * A named BiConsumer that also carries an optional requirement on its second argument. accept
 * forwards to the wrapped consumer, test checks the requirement, and the name is its string form.
 * accept does not consult test.
 */
package com.calvatro.agent.business.utils;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

public class FlexBiConsumer<T, U> implements BiConsumer<T, U>, Predicate<U> {

    private String name;

    private BiConsumer<T, U> delegate;

    private Predicate<U> requirement;

    public static
    <T, U> FlexBiConsumer<T, U> of(String name, BiConsumer<T, U> consumer, Predicate<U> requirement) {
        FlexBiConsumer<T, U> ret = new FlexBiConsumer<>();
        ret.name = name;
        ret.delegate = consumer;
        ret.requirement = requirement;
        return ret;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void accept(T t, U u) {
        delegate.accept(t, u);
    }

    @Override
    public boolean test(U t) {
        // A null requirement accepts every value.
        return requirement == null || requirement.test(t);
    }
}

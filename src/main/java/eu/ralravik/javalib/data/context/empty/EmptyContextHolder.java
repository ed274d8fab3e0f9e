package eu.ralravik.javalib.data.context.empty;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder whose data is fixed at construction; its context hands that data back at once.
 */
public abstract class EmptyContextHolder<E> implements ContextHolder<E> {

    private final E data;

    public EmptyContextHolder(E data) {
        this.data = data;
    }

    public E getData() {
        return data;
    }
}

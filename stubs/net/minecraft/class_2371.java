// Stand-in for Minecraft 1.21.1 class_2371 (DefaultedList): clear() refills a fixed-size list with its default.
package net.minecraft;

import java.util.*;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E initial;

    protected class_2371(List<E> delegate, E initial) {
        this.delegate = delegate;
        this.initial = initial;
    }

    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }

    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        return new class_2371<>(Arrays.asList((E[]) Collections.nCopies(size, Objects.requireNonNull(defaultValue)).toArray()), defaultValue);
    }

    public E get(int i) { return delegate.get(i); }

    public E set(int i, E e) { return delegate.set(i, Objects.requireNonNull(e)); }

    public void add(int i, E e) { delegate.add(i, Objects.requireNonNull(e)); }

    public E remove(int i) { return delegate.remove(i); }

    public int size() { return delegate.size(); }

    public void clear() {
        if (initial == null) delegate.clear();
        else Collections.fill(delegate, initial);
    }
}

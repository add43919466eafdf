/*
 * Builds read-only copies of lists and compares lists element by element. immutableCopyOf picks a
 * holder class by source size: sizes zero to five get the shared empty list or a class with one
 * field per element, and larger lists go into an array-backed class. Every holder implements the
 * ImmutableList marker, so copying a copy returns it unchanged. None of the holders override add,
 * set or remove, so AbstractList's defaults reject changes.
 */
package io.evdezo.collect;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

@Instrumented
public final class ImmutableLists {

    @SuppressWarnings("unchecked")
    public static <T> List<T> immutableCopyOf(List<T> sourceList) {
        // A list that is already an ImmutableList is returned as is rather than copied again. A
        // null source passes this test and then fails on size().
        if (sourceList instanceof ImmutableList) {
            return sourceList;
        }

        switch (sourceList.size()) {
            case 0:
                // Size zero returns the platform's shared empty list, cast to the caller's element
                // type; this is safe because it holds nothing.
                return (List<T>) Collections.emptyList();

            case 1:
                return new SingletonList<>(sourceList.get(0));

            case 2:
                return new PairList<>(sourceList.get(0), sourceList.get(1));

            case 3:
                return new TripleList<>(sourceList.get(0), sourceList.get(1), sourceList.get(2));

            case 4:
                return new QuadList<>(
                        sourceList.get(0),
                        sourceList.get(1),
                        sourceList.get(2),
                        sourceList.get(3)
                );

            case 5:
                return new QuintList<>(
                        sourceList.get(0),
                        sourceList.get(1),
                        sourceList.get(2),
                        sourceList.get(3),
                        sourceList.get(4)
                );
        }

        // Six or more elements, for example a list of 8, go into an ArrayBackedList over the array
        // that toArray returns, with length 8.
        Object[] elementCopy = sourceList.toArray();
        return new ArrayBackedList<>(elementCopy);
    }

    /**
     * Returns true for the same list object. Otherwise both lists must have the same size, and
     * each pair of elements at the same index must pass the check below.
     */
    public static <T> boolean listsEqual(List<? extends T> firstList, List<? extends T> secondList) {
        if (firstList == secondList) {
            return true;
        }

        int sizeA = firstList.size();
        if (sizeA != secondList.size()) {
            return false;
        }

        for (int idx = 0; idx < sizeA; idx++) {
            // Elements are compared with == rather than equals. Two distinct String objects with
            // the same text therefore make the lists differ.
            if (firstList.get(idx) != secondList.get(idx)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Marks the holder classes so that immutableCopyOf can skip them. It also extends
     * RandomAccess, which tells callers that get(index) is cheap.
     */
    public interface ImmutableList<E> extends List<E>, RandomAccess {
    }

    /**
     * Holds exactly one element. Index 0 returns it, and any other index throws.
     */
    public static final class SingletonList<E> extends AbstractList<E> implements ImmutableList<E> {
        public final E element;

        public SingletonList(E element) {
            this.element = element;
        }

        @Override
        public E get(int index) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            return element;
        }

        @Override
        public int size() {
            return 1;
        }
    }

    /**
     * Holds two elements in fields. Indexes 0 and 1 map to first and second, and any other index
     * throws.
     */
    public static final class PairList<E> extends AbstractList<E> implements ImmutableList<E> {
        public final E first;
        public final E second;

        public PairList(E first, E second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public E get(int index) {
            switch (index) {
                case 0:
                    return first;
                case 1:
                    return second;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        @Override
        public int size() {
            return 2;
        }
    }

    /**
     * Holds three elements, for indexes 0 to 2.
     */
    public static final class TripleList<E> extends AbstractList<E> implements ImmutableList<E> {
        public final E first;
        public final E second;
        public final E third;

        public TripleList(E first, E second, E third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public E get(int index) {
            switch (index) {
                case 0:
                    return first;
                case 1:
                    return second;
                case 2:
                    return third;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        @Override
        public int size() {
            return 3;
        }
    }

    /**
     * Holds four elements, for indexes 0 to 3.
     */
    public static final class QuadList<E> extends AbstractList<E> implements ImmutableList<E> {
        public final E first;
        public final E second;
        public final E third;
        public final E fourth;

        public QuadList(E first, E second, E third, E fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

        @Override
        public E get(int index) {
            switch (index) {
                case 0:
                    return first;
                case 1:
                    return second;
                case 2:
                    return third;
                case 3:
                    return fourth;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        @Override
        public int size() {
            return 4;
        }
    }

    /**
     * Holds five elements, for indexes 0 to 4. This is the largest fixed-field holder before the
     * array form takes over.
     */
    public static final class QuintList<E> extends AbstractList<E> implements ImmutableList<E> {
        public final E first;
        public final E second;
        public final E third;
        public final E fourth;
        public final E fifth;

        public QuintList(E first, E second, E third, E fourth, E fifth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            this.fifth = fifth;
        }

        @Override
        public E get(int index) {
            switch (index) {
                case 0:
                    return first;
                case 1:
                    return second;
                case 2:
                    return third;
                case 3:
                    return fourth;
                case 4:
                    return fifth;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        @Override
        public int size() {
            return 5;
        }
    }

    /**
     * Holds six or more elements in a public array. Size is the array length, and the caller must
     * not change the array after handing it over.
     */
    public static final class ArrayBackedList<E> extends AbstractList<E> implements ImmutableList<E> {
        public final Object[] elements;

        public ArrayBackedList(Object[] elements) {
            this.elements = elements;
        }

        @Override
        @SuppressWarnings("unchecked")
        public E get(int index) {
            // An index outside the array throws ArrayIndexOutOfBoundsException, which is a
            // subclass of IndexOutOfBoundsException.
            return (E) elements[index];
        }

        @Override
        public int size() {
            return elements.length;
        }
    }
}

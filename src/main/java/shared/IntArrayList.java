package shared;

import java.util.Arrays;

/** A growable list of unboxed ints, for repeated and packed int fields. */
public final class IntArrayList implements ListCollection {
    private int[] ints = new int[10];
    private int size;

    public void addInt(int value) {
        if (size == ints.length) {
            ints = Arrays.copyOf(ints, size * 3 / 2 + 1);
        }
        ints[size++] = value;
    }

    @Override
    public boolean add(Object element) {
        addInt((Integer) element);
        return true;
    }

    public int getInt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return ints[index];
    }

    public int size() {
        return size;
    }
}

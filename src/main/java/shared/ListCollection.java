package shared;

/** A list that repeated-field readers append to. */
public interface ListCollection {
    boolean add(Object element);
}

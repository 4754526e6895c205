package actions;

/** Something that supplies the value of a flag. */
public interface ActionSource {
    Object getFlagValue();
}

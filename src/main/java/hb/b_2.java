package hb;

/** Log levels, from most to least verbose; NONE logs nothing. */
public enum b_2 {
    DEBUG, INFO, ERROR, NONE
}

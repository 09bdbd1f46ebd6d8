package android.databinding;

/**
 * The data-binding runtime helper that generated bindings call to read a boxed value; the served
 * runtime (1.3.1) predates it. Only the overload the bindings use is here.
 */
public class DynamicUtil {

    /**
     * The value, or 0 for null, as data binding reads a missing Integer.
     */
    public static int safeUnbox(java.lang.Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}

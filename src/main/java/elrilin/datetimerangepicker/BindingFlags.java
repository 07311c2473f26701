package elrilin.datetimerangepicker;

/** Property ids of the picker's bindings (the module's generated BR). */
public class BindingFlags {
    public static final int DATA_CHANGED = 0;
    public static final int VIEW_MODEL = 1;
}

/*
 * The constructor adds the app module's mapper as the only child, so every layout lookup made
 * through this merged mapper is answered by it.
 */
package androidx.databinding;

/** The app's merged mapper, as data binding generates it: the app module's mapper and, through it, its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenvetia.app.DataBinderMapperImpl());
    }
}

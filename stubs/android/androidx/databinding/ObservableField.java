/* A stand-in for the data-binding runtime's ObservableField (androidx.databinding), until the binding stand-in lands. */
package androidx.databinding;

public class ObservableField<T> {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}

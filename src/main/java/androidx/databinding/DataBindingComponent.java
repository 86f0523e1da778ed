package androidx.databinding;

/**
 * The data binding compiler writes this interface into every app that uses data binding (it is in
 * no library jar); it has a getter for each class whose binding adapters are instance methods. The
 * app has none, so it is empty. DataBinderMapperImpl names it.
 */
public interface DataBindingComponent {
}

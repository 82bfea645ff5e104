// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served by the
// registry): the binding-component type. This app's bindings use no custom adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}

// Stand-in for AndroidX data binding's DataBindingComponent (the data binding runtime is not served
// by a registry here): the binding adapters' component a binding is made with. The app names none.
package androidx.databinding;

public interface DataBindingComponent {
}

// Stand-in for AndroidX data binding's ViewDataBinding (the data binding runtime is not served by a
// registry here): the base of a layout's binding, which holds the layout's root view. Only the
// members the app's bindings use.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}

/*
 * Exposes a view's accessibility-heading flag as a boxed Boolean. It reports a change only when
 * the inherited booleansEqual finds the old and new values unequal. setValue unboxes the value, so
 * a null value throws NullPointerException.
 */
package unnamed;

import android.view.View;

public class HeadingProperty extends ViewCompatHelper.AccessibilityProperty {
    public HeadingProperty(int res, Class<?> type, int impl) {
        super(res, type, impl);
    }

    @Override
    public Object getValue(View view) {
        return view.isAccessibilityHeading();
    }

    @Override
    public void setValue(View view, Object value) {
        view.setAccessibilityHeading(((Boolean) value).booleanValue());
    }

    @Override
    public boolean shouldUpdate(Object oldValue, Object newValue) {
        return !booleansEqual((Boolean) oldValue, (Boolean) newValue);
    }
}

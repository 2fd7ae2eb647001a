/*
 * Holds up to three WheelView columns of an options picker. It stores the item lists for each
 * column (flat, nested and doubly nested), the label formatters, the change listener and the
 * cyclic and linkage flags.
 */
package unnamed;

import android.view.View;

import com.contrarywind.view.WheelView;

import java.util.List;

public class PickerViewHolder<T> {

    public ChangeListener changeListener;
    public LabelFormatter labelFormatter1;
    public LabelFormatter labelFormatter2;
    /**
     * Wheels are set to cycle unless a caller changes this.
     */
    public boolean cyclic = true;
    public boolean linkage;
    public WheelView wheel1;
    public WheelView wheel2;
    public WheelView wheel3;
    public List<T> options1Items;
    /**
     * Each level adds one list of nesting over the previous column's items.
     */
    public List<List<T>> options2Items;
    public List<List<List<T>>> options3Items;
    public View view;

    /**
     * The view must contain widgets with ids options1, options2 and options3. findViewById returns
     * null for any that are missing, and the matching wheel field is then null.
     */
    public PickerViewHolder(View view, boolean linkage) {
        this.linkage = linkage;
        this.view = view;
        wheel1 = (WheelView) view.findViewById(R.id.options1);
        wheel2 = (WheelView) view.findViewById(R.id.options2);
        wheel3 = (WheelView) view.findViewById(R.id.options3);
    }

}

/*
 * View callback receiving both tab results together, plus a selected position.
 */
package unnamed;

public interface TabCallback extends BaseView {
    void onResult(String tab1Result, String tab2Result);
    void onPositionSelected(int position);
}

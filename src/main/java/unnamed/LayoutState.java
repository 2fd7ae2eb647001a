/*
 * Mutable holder for the state of one layout pass: the space available, the next position, the
 * directions of travel through items and layout, and the start and end lines.
 */
package unnamed;

public class LayoutState {

    public boolean infinite;
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public boolean recycle = true;

    public int startLine = 0;

    public int endLine = 0;
    public boolean preLayout;

    @Override
    public String toString() {
        // Leaves out infinite, recycle and preLayout, and labels fields with m-prefixed names.
        return "LayoutState{" +
                "mAvailable=" + available +
                ", mCurrentPosition=" + currentPosition +
                ", mItemDirection=" + itemDirection +
                ", mLayoutDirection=" + layoutDirection +
                ", mStartLine=" + startLine +
                ", mEndLine=" + endLine +
                '}';
    }
}

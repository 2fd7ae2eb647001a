package unnamed;

import com.hikvision.hikconnect.playui.base.view.RemoteFileTimeBar;

import java.util.Comparator;

/**
 * Orders the record segments of a time bar for drawing: lower levels first, so that a segment of
 * a higher level (an alarm record over a plain one) paints over those it overlaps.
 */
public class SegmentComparator implements Comparator<RemoteFileTimeBar.FileSegment> {
    public SegmentComparator(RemoteFileTimeBar timeBar) {
    }

    @Override
    public int compare(RemoteFileTimeBar.FileSegment first, RemoteFileTimeBar.FileSegment second) {
        return Integer.compare(first.level, second.level);
    }
}

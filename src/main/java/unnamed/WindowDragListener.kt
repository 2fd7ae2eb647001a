package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment

/** Dragging a window of the older live page: the live page's listener, over this page's delete-area flag. */
class WindowDragListener(fragment: MainLivePlayFragment) :
    RuleDragSelectionListener(fragment, fragment::setDeleteAreaSelected, { fragment.deleteAreaSelected })

package com.elvoro.iVMS.ui.control.util;

/** Tells a page about its widgets through a listener the page hands in. */
public class WidgetHelper {
    public interface Listener {
    }
}

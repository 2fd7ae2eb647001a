/*
 * Sends a params map to the view with the given tag under the event name topLoadingFinish.
 * canCoalesce is false, so each event is delivered on its own and the coalescing key of 0 has no
 * effect.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class LoadingFinishEvent extends Event<LoadingFinishEvent> {

  public final WritableMap params;

  public LoadingFinishEvent(int viewTag, WritableMap params) {
    super(viewTag);
    this.params = params;
  }

  @Override
  public String getEventName() {
    return "topLoadingFinish";
  }

  @Override
  public boolean canCoalesce() {
    return false;
  }

  @Override
  public short getCoalescingKey() {
    return 0;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), params);
  }
}

/*
 * Exposes a start event, an end event and an XML stream Location.
 */
package unnamed;

import javax.xml.stream.Location;

public interface LocatedEventSource {
  SourceEvent getStartEvent();
  SourceEvent getEndEvent();
  Location getLocation();
}

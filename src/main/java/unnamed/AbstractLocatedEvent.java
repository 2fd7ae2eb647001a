/*
 * Base for located events that carry two fixed strings given at construction. It reports them as
 * the primary and secondary value, always reports no extra value, and always counts as defined.
 * The locator, public id and system id go to LocationEvent.
 */
package unnamed;

import java.net.URL;

import javax.xml.stream.Location;

public abstract class AbstractLocatedEvent extends LocationEvent {

  public final String primaryValue;
  public final String secondaryValue;

  public AbstractLocatedEvent(Location locator, String publicId, URL systemId, String primaryValue, String secondaryValue) {
    super(locator, publicId, systemId);
    this.primaryValue = primaryValue;
    this.secondaryValue = secondaryValue;
  }

  @Override
  public String getPrimaryValue() {
    return primaryValue;
  }

  @Override
  public String getSecondaryValue() {
    return secondaryValue;
  }

  @Override
  public String getExtraValue() {
    return null;
  }

  @Override
  public boolean isDefined() {
    return true;
  }

}

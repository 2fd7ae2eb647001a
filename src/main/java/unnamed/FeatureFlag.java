/*
 * Declares a flag's mask value and whether it is enabled by default.
 */
package unnamed;

public interface FeatureFlag {
   int getMask();

   boolean enabledByDefault();
}

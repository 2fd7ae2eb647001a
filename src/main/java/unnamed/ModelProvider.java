/*
 * Supplies a `FixedButton` model to code that holds the provider.
 */
package unnamed;

public interface ModelProvider
{
    public abstract FixedButton getModel();
}

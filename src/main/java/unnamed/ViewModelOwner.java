/*
 * Exposes a default ViewModelProvider.Factory for creating view models.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public interface ViewModelOwner {

    ViewModelProvider.Factory getDefaultViewModelProviderFactory();

}

/*
 * Supplies the list of GestureHandler objects registered for a given Android View.
 */
package unnamed;

import android.view.View;

import com.swmansion.gesturehandler.GestureHandler;

import java.util.ArrayList;

public interface GestureHandlerProvider {
  ArrayList<GestureHandler> getGestureHandlers(View view);
}

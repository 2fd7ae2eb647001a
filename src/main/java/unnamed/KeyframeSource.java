/*
 * Supplies an animated value, its keyframes, and whether it stays constant.
 */
package unnamed;

import java.util.List;

public interface KeyframeSource<K, A> {
  KeyframeValue<K, A> getValue();
  List<Keyframe2<K>> getKeyframes();
  boolean isStatic();
}

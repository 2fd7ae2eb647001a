package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;

/**
 * This is a special keyframe class that accepts a keyframe with the Value being a control point with a given start and end tangent
 */
public class PathKeyframe extends Keyframe2<PointF> {
  public final Keyframe2<PointF> keyframe;
  public Path path;

  public PathKeyframe(LottieComposition composition, Keyframe2<PointF> keyframe) {
    super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
        keyframe.startFrame, keyframe.endFrame);
    this.keyframe = keyframe;

    createPath();
  }

  public void createPath() {
    // Path stays null when there is no end value or when start and end coincide.
    boolean endPointEqualsStartPoint = endValue != null && startValue != null
        && startValue.equals(endValue.x, endValue.y);
    if (endValue == null || endPointEqualsStartPoint) {
      return;
    }
    // Built from the start and end values and the wrapped keyframe's cp1 and cp2.
    this.path = ShapeUtils.createPath(startValue, endValue, keyframe.cp1, keyframe.cp2);
  }
}

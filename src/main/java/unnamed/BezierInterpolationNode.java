/*
 * Maps an input node's value through a cubic Bezier easing curve whose ends sit at (0,0) and (1,1)
 * and whose two inner control points come from the config. evaluate() uses Newton's method to find
 * the curve parameter t whose x equals the input, then returns y at that t as a Double. The
 * coefficient points in BezierControlPoints are scratch space that each evaluation fills again.
 */
package unnamed;

import android.graphics.PointF;

import com.facebook.react.bridge.ReadableMap;
import com.swmansion.reanimated.MapUtils;

public class BezierInterpolationNode extends ReanimatedNode {
    public final int inputNodeId;
    public final BezierControlPoints bezierPoints;

    public BezierInterpolationNode(int aNodeId, ReadableMap aConfig, ReanimatedNodesManager aNodesManager) {
        super(aNodeId, aConfig, aNodesManager);
        // The input node id is required; mX1, mY1, mX2 and mY2 are read as doubles and narrowed to
        // float.
        inputNodeId = MapUtils.getInt(aConfig, "input", "Reanimated: Argument passed to bezier node is either of wrong type or is missing.");
        float x1 = (float)aConfig.getDouble("mX1");
        float y1 = (float)aConfig.getDouble("mY1");
        float x2 = (float)aConfig.getDouble("mX2");
        float y2 = (float)aConfig.getDouble("mY2");
        bezierPoints = new BezierControlPoints(x1, y1, x2, y2);
    }

    @Override
    public Object evaluate() {
        // The input node's value must be a Double, or this cast throws.
        Double rawInput = (Double) mNodesManager.getNodeValue(inputNodeId);
        BezierControlPoints controlPoints = bezierPoints;
        float inputFloat = rawInput.floatValue();
        float toffset = inputFloat;
        // The loop runs while i > 1, so it takes at most 13 Newton steps; it stops early once x(t)
        // is within 0.001 of the input.
        int NewtonIterations = 14;
        // Newton's method: solve x(t) = input for t
        for (int i = NewtonIterations; i > 1; i--) {
            // Polynomial form of the x curve: c = 3·p1, b = 3·(p2−p1)−c, a = 1−c−b, so x(t) =
            // ((a·t + b)·t + c)·t. For example, p1=(0,0) and p2=(1,1) give c=0, b=3, a=−2; an
            // input of 0.5 starts at t=0.5, x is 0.5, and the loop ends at once.
            float x2 = controlPoints.coefficientC.x = 3.0F * controlPoints.point1.x;
            float x1 = controlPoints.coefficientB.x = 3.0F * (controlPoints.point2.x - controlPoints.point1.x) - x2;
            controlPoints.coefficientA.x = 1.0F - x2 - x1;
            float currentTime = ((controlPoints.coefficientA.x * toffset + controlPoints.coefficientB.x) * toffset + controlPoints.coefficientC.x) * toffset - inputFloat;
            if (Math.abs(currentTime) < 0.001) break;
            // The derivative is x'(t) = (3a·t + 2b)·t + c, and the Newton step is t -= (x(t) −
            // input) / x'(t).
            float subtractionValue = (3.0F * controlPoints.coefficientA.x * toffset + 2.0F * controlPoints.coefficientB.x) * toffset + controlPoints.coefficientC.x;
            toffset -= currentTime / subtractionValue;
        }
        float y2 = controlPoints.coefficientC.y = 3.0F * controlPoints.point1.y;
        float y1 = controlPoints.coefficientB.y = 3.0F * (controlPoints.point2.y - controlPoints.point1.y) - y2;
        controlPoints.coefficientA.y = 1.0F - y2 - y1;

        // y(t) uses the same form with the y coefficients; in the example above these equal the x
        // ones, so 0.5 comes back out.
        return (double)(((controlPoints.coefficientA.y * toffset + controlPoints.coefficientB.y) * toffset + controlPoints.coefficientC.y) * toffset);
    }

    public static class BezierControlPoints {
        public PointF coefficientA;
        public PointF coefficientB;
        public PointF coefficientC;
        public PointF point1;
        public PointF point2;

        public BezierControlPoints(float x1, float y1, float x2, float y2) {
            PointF point1 = new PointF(x1, y1);
            PointF point2 = new PointF(x2, y2);
            this.coefficientA = new PointF();
            this.coefficientB = new PointF();
            this.coefficientC = new PointF();
            this.point1 = point1;
            this.point2 = point2;
        }
    }
}

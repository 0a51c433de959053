/*
 * Holds blink-counting fields and computes an eye aspect ratio from six landmark points.
 * eyeAspectRatio adds the two vertical distances, points 1–5 and 2–4, and divides that sum by
 * twice the horizontal distance, points 0–3. reset zeroes every counter and clears the closed
 * flag.
 */
package eye.metrics;

import java.util.List;

import face.landmark.detect.model.Landmarks.Point;

public final class EyeRatio {
    public int distance;
    public int closedFrames;
    public int openFrames;
    public int blinkTotal;
    public boolean eyeClosed;

    public float distance(Point firstPoint, Point secondPoint) {
        float x = Math.abs(firstPoint.x - secondPoint.x);
        float y = Math.abs(firstPoint.y - secondPoint.y);
        float diffX = (float) Math.pow(x, 2);
        float diffY = (float) Math.pow(y, 2);
        return (float) Math.sqrt(diffX + diffY);
    }

    /**
     * each eyeList has 6 points
     */
    public float eyeAspectRatio(List<? extends Point> eyeList) {
        float distance1 = distance(eyeList.get(1), eyeList.get(5));
        float distance2 = distance(eyeList.get(2), eyeList.get(4));
        float distance3 = distance(eyeList.get(0), eyeList.get(3));
        // Example: verticals 2 and 2 with a horizontal of 8 give 4/16 = 0.25. If points 0 and 3
        // coincide, the divisor is zero and the result is Infinity or NaN. A list shorter than six
        // points fails on get.
        float ratio = (distance1 + distance2) / (2 * distance3);
        return Math.abs(ratio);
    }

    public void reset() {
        distance = 0;
        closedFrames = 0;
        openFrames = 0;
        blinkTotal = 0;
        eyeClosed = false;
    }
}

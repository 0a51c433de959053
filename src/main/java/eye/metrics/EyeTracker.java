package eye.metrics;

import face.landmark.detect.model.Landmarks.Point;

/**
 * Public tracking fields (a start position, two scores and a flag) plus a Euclidean distance
 * between two landmark points, computed the same way as in BlinkState and EyeRatio.
 */
public final class EyeTracker {
    public int startX;
    public int startY;
    public float scoreA;
    public float scoreB;
    public boolean tracking;

    public float distance(Point firstPoint, Point secondPoint) {
        float x = Math.abs(firstPoint.x - secondPoint.x);
        float y = Math.abs(firstPoint.y - secondPoint.y);
        float diffX = (float) Math.pow(x, 2);
        float diffY = (float) Math.pow(y, 2);
        return (float) Math.sqrt(diffX + diffY);
    }
}

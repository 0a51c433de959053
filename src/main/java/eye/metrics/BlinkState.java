package eye.metrics;

import face.landmark.detect.model.Landmarks.Point;

/**
 * Mutable public fields for one eye's blink tracking, plus a Euclidean distance between two
 * landmark points and a reset that zeroes every field. Example: points (0,0) and (3,4) give
 * sqrt(9+16) = 5.
 */
public final class BlinkState {
    public int anchorX;
    public int anchorY;
    public float ratio;
    public boolean closed;
    public float smoothed;
    public int frames;
    public int blinks;

    public float distance(Point firstPoint, Point secondPoint) {
        float x = Math.abs(firstPoint.x - secondPoint.x);
        float y = Math.abs(firstPoint.y - secondPoint.y);
        float diffX = (float) Math.pow(x, 2);
        float diffY = (float) Math.pow(y, 2);
        return (float) Math.sqrt(diffX + diffY);
    }

    public void reset() {
        anchorX = 0;
        anchorY = 0;
        ratio = 0.0f;
        closed = false;
        smoothed = 0.0f;
        frames = 0;
        blinks = 0;
    }
}

// Stand-in for the face-landmark SDK's landmark model (not served by any registry here).
package face.landmark.detect.model;

public class Landmarks {
    public static class Point {
        public float x;
        public float y;
    }
}

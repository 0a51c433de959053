// Stand-in for the face-detection SDK's landmark point (not served by any registry here).
package face.detection.model;

public class FacePoint {
    public float x;
    public float y;
}

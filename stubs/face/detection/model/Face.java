// Stand-in for the face-detection SDK's detected face (not served by any registry here): its box in
// the image and its landmark points.
package face.detection.model;

import android.graphics.Rect;

import java.util.List;

public class Face {
    public final Rect boundingBox;
    public final List<FacePoint> landmarks;

    public Face(Rect boundingBox, List<FacePoint> landmarks) {
        this.boundingBox = boundingBox;
        this.landmarks = landmarks;
    }

    public List<?> landmarkPoints() {
        return landmarks;
    }
}

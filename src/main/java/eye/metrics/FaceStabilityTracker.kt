package eye.metrics

import face.detection.model.Face
import face.detection.model.FacePoint
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class FaceStabilityTracker {
    var lastNosePoint: FacePoint? = null
    var lastTimeMillis: Long = 0
    /**
     * Euclidean distance in landmark units; (0,0) to (3,4) gives 5.
     */
    fun distance(facePoint1: FacePoint, facePoint2: FacePoint): Float {
        val distanceX = abs(facePoint1.x - facePoint2.x)
        val distanceY = abs(facePoint1.y - facePoint2.y)
        return sqrt(distanceX.toDouble().pow(2.0).toFloat() + distanceY.toDouble().pow(2.0).toFloat())
    }

    /**
     * The first call only records the nose point and returns false, so stillness needs at least
     * two frames.
     */
    fun isHeadStill(face: Face): Boolean {
        val previous = lastNosePoint

        // This is the first check, just need to set the tracking values
        if (previous == null) {
            lastNosePoint = face.landmarks[30]
            lastTimeMillis = System.currentTimeMillis()

            return false
        } else {
            val boundingBox = face.boundingBox

            // Landmarks 2 and 14 are the left and right face edges, 30 is the nose
            val leftFaceLandmark = face.landmarkPoints()[2] as FacePoint
            val rightFaceLandmark = face.landmarkPoints()[14] as FacePoint
            val noseLandmark = face.landmarkPoints()[30] as FacePoint

            // Make sure a user's head is the main focus of the image
            val leftToNoseDistance = distance(leftFaceLandmark, noseLandmark)
            // Each face edge must lie over a fifth of the box width from the nose; with width 200,
            // both distances must exceed 40.
            val isHeadImportant = leftToNoseDistance > boundingBox.width() / 5
                    && distance(rightFaceLandmark, noseLandmark) > boundingBox.width() / 5

            // Returning here keeps the old nose point and time, so the next speed spans the whole
            // gap.
            if (!isHeadImportant) {
                return false
            } else {
                val currentNosePoint = face.landmarks[30]
                val currentTimeMillis = System.currentTimeMillis()
                // Speed is units per millisecond; 15 units over 1000 ms gives 0.015, which passes.
                // Zero elapsed ms yields Infinity or NaN, which fails.
                val speed = distance(currentNosePoint, previous) / (currentTimeMillis - lastTimeMillis)

                // Updating our global values
                lastNosePoint = face.landmarks[30]
                lastTimeMillis = System.currentTimeMillis()

                return speed < 0.03
            }
        }
    }
}

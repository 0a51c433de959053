// Stand-in for the camera liveness SDK (com.velmebex.garrador, not in the first commit and not
// served): the actions a liveness check can ask for.
package com.velmebex.garrador.view;

public enum DetectAction {
    Blink, Nod, ShakeHead, Gaze
}

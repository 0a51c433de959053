// Stand-in for the camera liveness SDK's preview view (com.velmebex.garrador, not in the first
// commit and not served; a device service): a plain stand-in that lets the app's code run. It has
// no camera; when a check is started it reports one captured frame (the view as drawn, at least
// 480x640) as a passed check to the app's listener.
package com.velmebex.garrador.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class FaceVerifyView extends FrameLayout {

    public interface OnPhoneMoveListener {
        void move();
    }

    public interface OnVerifyCompleteListener {
        void success(List<Bitmap> data);

        void result(DetectAction action, Boolean passed);
    }

    public interface OnVerifyStatisticListener {
        void statistic(DetectAction action, Long time);

        void report();
    }

    private final List<OnPhoneMoveListener> phoneMoveListeners = new ArrayList<>();
    private OnVerifyCompleteListener onVerifyComplete;
    private OnVerifyStatisticListener onVerifyStatistic;
    private boolean resumed;

    public FaceVerifyView(Context context) {
        super(context);
    }

    public FaceVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Fragment fragment) {
    }

    public void init(Activity activity) {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
    }

    public void addOnPhoneMoveListener(OnPhoneMoveListener listener) {
        phoneMoveListeners.add(listener);
    }

    public void setOnVerifyComplete(OnVerifyCompleteListener listener) {
        onVerifyComplete = listener;
    }

    public void setOnVerifyStatistic(OnVerifyStatisticListener listener) {
        onVerifyStatistic = listener;
    }

    /** Captures a frame and reports it (on the main thread, after this call returns). */
    public void startVerify() {
        post(() -> {
            if (!resumed || onVerifyComplete == null) return;
            Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 480), Math.max(getHeight(), 640), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            canvas.drawColor(Color.GRAY);
            draw(canvas);
            if (onVerifyStatistic != null) onVerifyStatistic.report();
            List<Bitmap> frames = new ArrayList<>();
            frames.add(frame);
            onVerifyComplete.success(frames);
        });
    }
}

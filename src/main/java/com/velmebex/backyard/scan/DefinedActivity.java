package com.velmebex.backyard.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.FrameLayout;

import com.velmebex.backyard.commercialization.R;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

/**
 * Full-screen HMS scanner. On the first result with a non-empty value it finishes with RESULT_OK
 * and the HmsScan under EXTRA_SCAN_RESULT.
 */
public class DefinedActivity extends Activity {

    private FrameLayout rimLayout;

    private RemoteView remoteView;
    private static final String TAG = "DefinedActivity";

    /**
     * Intent extra key under which the scan result is returned.
     */
    public static final String EXTRA_SCAN_RESULT = "scanResult";

    /**
     * The scan box height in dp.
     */
    final int boxSize = 240;

    int screenWidth;

    int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defined);
        // Obtain the container that hosts the scan view.
        rimLayout = findViewById(R.id.rim);

        // Obtain the density of the screen.
        float Density = getResources().getDisplayMetrics().density;

        // Obtain the screen width.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Obtain the screen height.
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        Rect rect = new Rect();
        rect.left = 0;
        rect.right = screenWidth;
        // The scan box is a full-width band boxSize dp tall, centred vertically. Example: density
        // 3 and height 2400 px give 720 px, so top is 840 and bottom is 1560.
        rect.top = screenHeight / 2 - (int) (Density * boxSize) / 2;
        rect.bottom = screenHeight / 2 + (int) (Density * boxSize) / 2;


        // Instantiate the RemoteView object and set the parameters in the current activity, bounding box, and scanning mode.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();


        // Add an onResultCallback() to handle the callback when the scanning is successful.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                if (result.length > 0 && result[0] != null) {
                    System.out.println("........................" + result[0].originalValue);
                }
                //Check the result.
                if (result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    // The whole HmsScan object is sent, not its string, so callers must read the
                    // extra back as that type.
                    intent.putExtra(DefinedActivity.EXTRA_SCAN_RESULT, result[0]);
                    setResult(RESULT_OK, intent);
                    DefinedActivity.this.finish();
                }
            }
        });


        // Load lifecycle onCreate().
        remoteView.onCreate(savedInstanceState);

        // Set the layout parameters.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Set the view to be added in the activity.
        rimLayout.addView(remoteView, params);

        // Start the animation.
        remoteView.animate().start();


    }

    @Override
    protected void onDestroy() {
        // remoteView is only assigned in onCreate, so these forwards assume onCreate completed.
        super.onDestroy();

        // Load lifecycle onDestroy().
        remoteView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Load lifecycle onPause().
        remoteView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Load lifecycle onResume().
        remoteView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Load lifecycle onStart().
        remoteView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Load lifecycle onStop().
        remoteView.onStop();
    }
}

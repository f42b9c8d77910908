/*
 * Plain stand-in for the Qualcomm drone-controller video surface, which no registry serves: a
 * plain SurfaceView the control layout inflates; the stream handler is given its surface.
 */
package com.qualcomm.qti.dronecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GStreamerSurfaceView extends SurfaceView {

    public GStreamerSurfaceView(Context context) {
        super(context);
    }

    public GStreamerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

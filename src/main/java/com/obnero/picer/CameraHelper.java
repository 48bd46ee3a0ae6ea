/*
 * Turns the screen rotation into the angle by which the camera preview must be turned, using a
 * lazily created shared instance. The angle depends on the camera whose id is in
 * CamerayifangActivity.mCurrentCamId at call time, so that field must name the active camera
 * before the call.
 */
package com.obnero.picer;

import android.hardware.Camera;
import android.view.Surface;

import com.mitemex.yifang.CamerayifangActivity;

public class CameraHelper {
    private static CameraHelper instance;

    public static CameraHelper getInstance() {
        if (instance == null) instance = new CameraHelper();
        return instance;
    }

    /**
     * 计算预览图片需要旋转的角度
     */
    public int getDisplayOrientation(int rotation) {
        int degrees = 0;
        // Any other value, ROTATION_0 included, counts as 0 degrees.
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(CamerayifangActivity.mCurrentCamId, cameraInfo);
        int result;

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: sensor orientation 270 with ROTATION_0 gives (270 + 0) % 360 = 270,
            // then 360 - 270 = 90.
            result = ((360 - ((cameraInfo.orientation + degrees) % 360)) % 360);  // compensate the mirror
        } else { // back-facing
            // Back example: orientation 90 with ROTATION_90 gives (90 - 90 + 360) % 360 = 0;
            // adding 360 keeps the result non-negative before the modulo.
            result = ((cameraInfo.orientation - degrees) + 360) % 360;
        }
        return result;
    }
}

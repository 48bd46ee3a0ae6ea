/*
 * Plain static holders with no behaviour; every field is mutable, shared across the process, and
 * starts at zero.
 */
package com.mitemex.yifang;

/**
 * The camera screen's shared state: the open camera's id and the preview size that
 * AutoFitTextureView measured. Only these statics are used.
 */
public class CamerayifangActivity {
    public static int mCurrentCamId = 0;
    public static int previewWidth;
    public static int previewHeight;
}

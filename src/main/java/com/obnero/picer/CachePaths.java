/*
 * Builds fixed directory path strings once, when the class first loads: output folders for crop,
 * splice and text under a root directory plus an app folder name, and two buffer trees that each
 * hold slice, splice and add_text subfolders.
 */
package com.obnero.picer;

import java.io.File;

public class CachePaths {
    public static final String ROOT_DIR = RootDirProvider.getRootDir() + File.separator + AppDirNames.getAppDirName();
    public static final String CROP_DIR = ROOT_DIR + File.separator + "切图";
    public static final String SPLICE_DIR = ROOT_DIR + File.separator + "拼图";
    public static final String TEXT_DIR = ROOT_DIR + File.separator + "文字";
    /**
     * This buffer tree sits under the app instance's files directory, so App.getInstance() must
     * return an instance when this class first loads.
     */
    public static final String BUFFER_DIR = App.getInstance().getFilesDir() + File.separator + "buffer";
    public static final String SLICE_DIR = BUFFER_DIR + File.separator + "slice";
    public static final String SPLICE_BUFFER_DIR = BUFFER_DIR + File.separator + "splice";
    public static final String ADD_TEXT_BUFFER_DIR = BUFFER_DIR + File.separator + "add_text";

    /**
     * This second buffer tree sits under the shared root instead, mirroring the subfolder names
     * above.
     */
    public static final String BUFFER_ROOT = RootDirProvider.getRootDir() + File.separator + AppDirNames.getAppDirName() + File.separator + "buffer";
    public static final String SLICE_ROOT = BUFFER_ROOT + File.separator + "slice";
    public static final String SPLICE_ROOT = BUFFER_ROOT + File.separator + "splice";
    public static final String ADD_TEXT_ROOT = BUFFER_ROOT + File.separator + "add_text";

}

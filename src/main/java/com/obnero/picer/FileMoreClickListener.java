/*
 * Single-method callback that passes the FileEntity whose button was tapped.
 */
package com.obnero.picer;

import com.obnero.picer.bean.FileEntity;

/**
 * A work's "more" button was tapped.
 */
public interface FileMoreClickListener {
    void onMoreClick(FileEntity entity);
}

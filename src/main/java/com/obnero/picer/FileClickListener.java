/*
 * Single-method callback that hands over the tapped FileEntity.
 */
package com.obnero.picer;

import com.obnero.picer.bean.FileEntity;

public interface FileClickListener {
    void onFileClick(FileEntity item);
}

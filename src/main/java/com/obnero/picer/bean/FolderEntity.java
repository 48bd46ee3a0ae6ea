/*
 * Groups a list of FileEntity items under one folder's bucket id, name and path; there are no
 * setters, so only the list's own contents can change after construction.
 */
package com.obnero.picer.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class FolderEntity {
    private String bucketID;
    private String folderName;
    private String folderPath;
    private ArrayList<FileEntity> files;

    public FolderEntity(String bucketID, String folderName, String folderPath, ArrayList<FileEntity> files) {
        this.bucketID = bucketID;
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.files = files;
    }

    public String getBucketID() {
        return bucketID;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public ArrayList<FileEntity> getFiles() {
        return files;
    }
}

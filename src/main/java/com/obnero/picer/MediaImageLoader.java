/*
 * Reads image records from the platform media store and scans the app's own output directories,
 * turning each into FileEntity objects for the picker screens. The shared instance is reached
 * through getInstance, which also fills the static content resolver that loadImages and
 * loadFolders query, so those two rely on getInstance having run first. Both media queries read
 * every row newest first and skip paths FileOps does not treat as images; loadFolders then groups
 * the rows into FolderEntity buckets. loadFilesByType and loadAppDirectories work on the file
 * system instead and sort their results by origin update time, newest first.
 */
package com.obnero.picer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;

import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.bean.FolderEntity;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaImageLoader {
    private static volatile MediaImageLoader INSTANCE;
    /**
     * The volatile field and the second null check inside the lock make the resolver assignment
     * run once, even when several threads pass the first check together.
     */
    public static MediaImageLoader getInstance() {
        if(INSTANCE == null) {
            synchronized (MediaImageLoader.class) {
                if(INSTANCE == null) {
                    // The resolver is set once, in the locked block, before the instance is
                    // published.
                    resolver = App.getInstance().getContentResolver();
                    INSTANCE = InstanceHolder.INSTANCE;
                }
            }
        }
        return INSTANCE;
    }
    static class InstanceHolder {
        public static final MediaImageLoader INSTANCE = new MediaImageLoader();
    }

    /**
     * Static and assigned only inside getInstance, so it stays null until that method has run.
     */
    private static ContentResolver resolver;

    /**
     * Returns images of one media bucket, or of every bucket when bucketId is null or empty, in
     * the cursor's newest-first order. Any exception, including a missing column from
     * getColumnIndexOrThrow, is printed and ends the scan, and the images collected up to that
     * point are returned.
     */
    public ArrayList<FileEntity> loadImages(String bucketId) {
        ArrayList<FileEntity> allImages = new ArrayList<FileEntity>();
        try {
            try (Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, null,
                    null, null, "date_modified desc")) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String fullPath = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                        if(!FileOps.isImageFile(fullPath)) {
                            continue;
                        }
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(Media._ID));
                        String currentBucketId = cursor.getString(cursor.getColumnIndexOrThrow(Media.BUCKET_ID));
                        // An empty filter accepts every row; otherwise the row's bucket ID must
                        // match exactly.
                        if (!TextUtils.isEmpty(bucketId) && !TextUtils.equals(bucketId, currentBucketId)) {
                            continue;
                        }
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(Media.SIZE));
                        long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(Media.DATE_MODIFIED));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME));
                        String parent = cursor.getString(cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME));
                        // The content URI is built from the row ID, e.g. ID 42 gives the external
                        // images URI with /42 appended.
                        Uri uri = ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id);
                        // Falls back to the name taken from the path when the display name is
                        // empty, and to the on-disk length when the stored size is 0 (File.length
                        // also yields 0 for a missing file).
                        title = TextUtils.isEmpty(title) ? FileOps.getFileName(fullPath) : title;
                        size = size == 0 ? new File(fullPath).length() : size;
                        // DATE_MODIFIED is in seconds, so multiplying by 1000 gives milliseconds,
                        // e.g. 1234 becomes 1234000.
                        FileEntity fileEntity = new FileEntity(title, fullPath, uri, size, dateModified * 1000, parent);
                        allImages.add(fileEntity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allImages;
    }

    /**
     * Returns folders grouped by bucket ID, led by a combined folder with an empty ID and path
     * that holds every image. On an exception the partly built list is returned, which may lack
     * that leading folder.
     */
    public ArrayList<FolderEntity> loadFolders() {
        ArrayList<FolderEntity> folderEntities = new ArrayList<>();
        try {
            try (Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, null,
                    null, null, "date_modified desc")) {
                if (cursor != null) {
                    // Keyed by bucket ID; HashMap gives no defined order, so folders other than
                    // the leading ones come out in arbitrary order, while each file list keeps the
                    // cursor's newest-first order.
                    Map<String, ArrayList<FileEntity>> imageGroup = new HashMap<>();
                    while (cursor.moveToNext()) {
                        String fullPath = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                        if(!FileOps.isImageFile(fullPath)) {
                            continue;
                        }
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(Media._ID));
                        String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(Media.BUCKET_ID));
                        ArrayList<FileEntity> files = imageGroup.get(bucketId);
                        if (files == null) {
                            files = new ArrayList<>();
                            imageGroup.put(bucketId, files);
                        }
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(Media.SIZE));
                        long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(Media.DATE_MODIFIED));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME));
                        String parent = cursor.getString(cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME));
                        Uri uri = ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id);
                        title = TextUtils.isEmpty(title) ? FileOps.getFileName(fullPath) : title;
                        size = size == 0 ? new File(fullPath).length() : size;
                        FileEntity fileEntity = new FileEntity(title, fullPath, uri, size, dateModified * 1000, parent);
                        files.add(fileEntity);
                    }
                    ArrayList<FileEntity> allFiles = new ArrayList<>();
                    FolderEntity screenshotsFolder = null, cameraFolder = null;
                    for(String bucketId : imageGroup.keySet()) {
                        ArrayList<FileEntity> files = imageGroup.get(bucketId);
                        if(files == null || files.size() == 0) {
                            continue;
                        }
                        // Because rows arrive newest first, the first file is the bucket's most
                        // recent image; its parent name labels the folder and its parent directory
                        // becomes the folder path.
                        FileEntity firstFile = files.get(0);
                        if(firstFile == null) {
                            continue;
                        }
                        // Buckets are matched by display name, not by path. Their files are kept
                        // out of allFiles here and prepended below. A second bucket of the same
                        // name is listed with the others.
                        if(cameraFolder == null && TextUtils.equals("Camera", firstFile.getParentName())) {
                            cameraFolder= new FolderEntity(bucketId, firstFile.getParentName(), new File(firstFile.getFullPath()).getParent(), files);
                            continue;
                        } else if(screenshotsFolder == null && TextUtils.equals("Screenshots", firstFile.getParentName())) {
                            screenshotsFolder= new FolderEntity(bucketId, firstFile.getParentName(), new File(firstFile.getFullPath()).getParent(), files);
                            continue;
                        }
                        folderEntities.add(new FolderEntity(bucketId, firstFile.getParentName(), new File(firstFile.getFullPath()).getParent(), files));
                        allFiles.addAll(files);
                    }
                    // Camera first, then Screenshots, ahead of the other folders
                    if(screenshotsFolder != null) {
                        folderEntities.add(0, screenshotsFolder);
                        allFiles.addAll(0, screenshotsFolder.getFiles());
                    }
                    if(cameraFolder != null) {
                        folderEntities.add(0, cameraFolder);
                        allFiles.addAll(0, cameraFolder.getFiles());
                    }
                    // The combined folder holds the same FileEntity objects as the bucket folders,
                    // not copies.
                    folderEntities.add(0, new FolderEntity("", "所有图片", "",  allFiles));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folderEntities;
    }

    /**
     * Picks a cache directory by type label, falling back to ROOT_DIR for any label not matched
     * below, and returns its jpg files newest first by origin update time.
     */
    public ArrayList<FileEntity> loadFilesByType(String fileType) {
        String path = CachePaths.ROOT_DIR;
        switch (fileType) {
            case "拼图": {
                path = CachePaths.SPLICE_DIR;
                break;
            }
            case "文字": {
                path = CachePaths.TEXT_DIR;
                break;
            }
            case "切图": {
                path = CachePaths.CROP_DIR;
                break;
            }
        }
        List<File> files = FileOps.listFiles(path, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // The filter has a side effect: directories are never returned, and a directory
                // with no entries is deleted as it is visited.
                if(pathname.isDirectory()) {
                    if(pathname.list().length == 0) {
                        pathname.delete();
                    }
                    return false;
                }
                // Only an extension exactly equal to lowercase jpg passes, since TextUtils.equals
                // is case-sensitive.
                return TextUtils.equals("jpg", FileOps.getExtension(pathname));
            }
        }, true);
        ArrayList<FileEntity> datas = new ArrayList<>();
        for(File file : files) {
            String fullPath = file.getAbsolutePath();
            String title = FileOps.getFileName(fullPath);
            // Unlike the media loaders, the parent here is a directory path rather than a bucket
            // display name, and lastModified is already in milliseconds.
            FileEntity fileEntity = new FileEntity(title, fullPath, UriUtils.getUriFromFile(file), file.length(), file.lastModified(), file.getParent());
            datas.add(fileEntity);
        }
        if(datas.size() > 0) {
            Collections.sort(datas, new Comparator<FileEntity>() {
                @Override
                public int compare(FileEntity o1, FileEntity o2) {
                    return compareByOriginTime(o1, o2);
                }

                public int compareByOriginTime(FileEntity o1, FileEntity o2) {
                    // Returning the sign instead of the difference cast to int avoids overflow on
                    // large gaps, and o2 minus o1 puts larger times first, e.g. times 5 and 9 give
                    // offset 4, so 9 sorts ahead.
                    long offset = o2.getOriginUpdateTime() - o1.getOriginUpdateTime();
                    if(offset > 0L) {
                        return 1;
                    } else if(offset < 0L) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        return datas;
    }

    /**
     * Lists the top-level entries of CROP_DIR as entities without a URI, each carrying the
     * absolute paths of its own entries as children. Returns an empty list when CROP_DIR is not a
     * directory or has no entries.
     */
    public ArrayList<FileEntity> loadAppDirectories() {
        ArrayList<FileEntity> datas = new ArrayList<>();
        File path = new File(CachePaths.CROP_DIR);
        if(!FileOps.isDirectory(path)) {
            return datas;
        }
        File[] listFiles = path.listFiles();
        if(listFiles.length == 0) {
            return datas;
        }
        for(File file : listFiles) {
            if(FileOps.isHidden(file)) {
                continue;
            }
            // list returns null for a non-directory, so plain files are dropped here along with
            // empty directories.
            String[] names = file.list();
            if(names == null || names.length == 0) {
                continue;
            }
            ArrayList<String> children = new ArrayList<>();
            for(String name : names) {
                // Children follow the order list returns, which the platform does not sort.
                children.add(file.getAbsolutePath() + File.separator + name);
            }
            String fullPath = file.getAbsolutePath();
            String title = FileOps.getFileName(fullPath);
            FileEntity fileEntity = new FileEntity(title, fullPath, null, file.length(), file.lastModified(), file.getParent(), children);
            datas.add(fileEntity);
        }
        if(datas.size() > 0) {
            Collections.sort(datas, new Comparator<FileEntity>() {
                @Override
                public int compare(FileEntity o1, FileEntity o2) {
                    return compareByOriginTime(o1, o2);
                }

                // Same newest-first ordering as in loadFilesByType.
                public int compareByOriginTime(FileEntity o1, FileEntity o2) {
                    long offset = o2.getOriginUpdateTime() - o1.getOriginUpdateTime();
                    if(offset > 0L) {
                        return 1;
                    } else if(offset < 0L) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        return datas;
    }
}

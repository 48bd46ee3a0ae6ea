/*
 * Describes one file or folder entry (name, path, content Uri, size, modification time, parent
 * folder and child folder names) and makes it parcelable so it can travel between components.
 * Getters for size and time return display strings built by getFileSizeStr and DateUtils.format,
 * while getOriginUpdateTime keeps the raw value. The constructor taking only dataType and fileName
 * fills just those two fields, leaving the rest null or zero.
 */
package com.obnero.picer.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.obnero.picer.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

@Keep
public class FileEntity implements Parcelable {
    private int dataType;
    private String fileName;//文件名
    private String fullPath;//路径
    private Uri uri;//Uri
    private long fileSize;//文件大小
    private long updateTime;//更新时间

    private String parentName;//父文件夹
    private ArrayList<String> childes;//子文件夹

    public FileEntity(String fileName, String fullPath, Uri uri, long fileSize, long updateTime, String parentName) {
        this.fileName = fileName;
        this.fullPath = fullPath;
        this.uri = uri;
        this.fileSize = fileSize;
        this.updateTime = updateTime;
        this.parentName = parentName;
    }

    public FileEntity(String fileName, String fullPath, Uri uri, long fileSize, long updateTime, String parentName, ArrayList<String> childes) {
        this.fileName = fileName;
        this.fullPath = fullPath;
        this.uri = uri;
        this.fileSize = fileSize;
        this.updateTime = updateTime;
        this.parentName = parentName;
        this.childes = childes;
    }

    public FileEntity(int dataType, String fileName) {
        this.dataType = dataType;
        this.fileName = fileName;
    }

    public int getDataType() {
        return dataType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFullPath() {
        return fullPath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getFileSize() {
        return getFileSizeStr(fileSize);
    }

    public long getOriginUpdateTime() {
        return updateTime;
    }

    public String getUpdateTime() {
        return DateUtils.format(updateTime);
    }

    public String getParentName() {
        return parentName;
    }

    public ArrayList<String> getChildes() {
        return childes;
    }

    public void setChildes(ArrayList<String> childes) {
        this.childes = childes;
    }

    /**
     * Picks the largest binary unit the size reaches and prints two decimals in the device locale;
     * for example 1536 is below 1 << 20 but not below 1024, so it becomes 1536 / 1024 = "1.50KB".
     * Negative sizes return a fixed message instead of a number.
     */
    public static String getFileSizeStr(long size) {
        if (size < 0) return "shouldn't be less than zero!";
        if (size < 1024) {
            return String.format(Locale.getDefault(), "%.2fB", (double) size);
        } else if (size < (1 << 20)) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) size / (1 << 10));
        } else if (size < (1 << 30)) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) size / (1 << 20));
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", (double) size / (1 << 30));
        }
    }

    /**
     * Turns milliseconds into mm:ss, or h:mm:ss once minutes reach 60, zero-padding minutes and
     * seconds; for example 3,725,000 ms gives 3725 s and 62 min, so h = 1, m = 2, s = 5 and the
     * result is "1:02:05".
     */
    private String getDurationFormat(long duration) {
        if (duration == 0) return "00:00";
        long second = duration / 1000;
        long m = second / 60;
        long h;
        long s = second % 60;
        if (m >= 60) {
            h = m / 60;
            m = m % 60;
            return h + ":" + (m > 9 ? m : ("0" + m)) + ":" + (s > 9 ? s : ("0" + s));
        } else
            return (m > 9 ? m : ("0" + m)) + ":" + (s > 9 ? s : ("0" + s));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one place without the other corrupts every later value.
     */
    protected FileEntity(Parcel in) {
        dataType = in.readInt();
        fileName = in.readString();
        fullPath = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        fileSize = in.readLong();
        updateTime = in.readLong();
        parentName = in.readString();
        childes = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dataType);
        dest.writeString(fileName);
        dest.writeString(fullPath);
        dest.writeParcelable(uri, flags);
        dest.writeLong(fileSize);
        dest.writeLong(updateTime);
        dest.writeString(parentName);
        // A null childes list is written as a length marker that createStringArrayList reads back
        // as null.
        dest.writeStringList(childes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel and Intent APIs rebuild FileEntity instances and arrays of them.
     */
    public static final Creator<FileEntity> CREATOR = new Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel in) {
            return new FileEntity(in);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    };

    /**
     * Two entries match on type, name, path, Uri, size and update time; parentName and childes are
     * ignored. Anything that is not a FileEntity falls back to identity comparison.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof FileEntity) {
            FileEntity entity = (FileEntity) obj;
            return this.dataType == entity.dataType && this.fileName.equals(entity.fileName) && this.fullPath.equals(entity.fullPath) && this.uri.equals(entity.uri) && this.fileSize == entity.fileSize && this.updateTime == entity.updateTime;
        }
        return super.equals(obj);
    }

    @Override
    public String toString() {
        return "FileEntity{" + "dataType=" + dataType + ", fileName='" + fileName + '\'' + ", fullPath='" + fullPath + '\'' + ", uri=" + uri + ", fileSize=" + fileSize + ", updateTime=" + updateTime + ", parentName='" + parentName + '\'' + ", childes=" + childes + '}';
    }
}

/*
 * Pairs a Bitmap with an integer index and makes the pair parcelable.
 */
package com.obnero.picer.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ImagePiece implements Parcelable {
    /**
     * Defaults to index 0 and no bitmap when built with the empty constructor.
     */
    public int index = 0;
    public Bitmap bitmap = null;

    public ImagePiece() {
    }

    /**
     * Reads the index before the bitmap, matching the order writeToParcel uses; the bitmap comes
     * back null if none was written.
     */
    public ImagePiece(Parcel in) {
        index = in.readInt();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeParcelable(bitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagePiece> CREATOR = new Creator<ImagePiece>() {
        @Override
        public ImagePiece createFromParcel(Parcel in) {
            return new ImagePiece(in);
        }

        @Override
        public ImagePiece[] newArray(int size) {
            return new ImagePiece[size];
        }
    };
}

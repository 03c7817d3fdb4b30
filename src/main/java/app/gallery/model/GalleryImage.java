package app.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the image gallery: where it is (a url, a file path or a drawable id as text), its
 * likes and the two description lines shown under it.
 */
public class GalleryImage implements Parcelable {
    public String imageUrl;
    public int likeCount;
    public boolean liked;
    public String description;
    public String description2;

    public GalleryImage() {
    }

    protected GalleryImage(Parcel in) {
        imageUrl = in.readString();
        likeCount = in.readInt();
        liked = in.readInt() != 0;
        description = in.readString();
        description2 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeInt(likeCount);
        dest.writeInt(liked ? 1 : 0);
        dest.writeString(description);
        dest.writeString(description2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GalleryImage> CREATOR = new Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel in) {
            return new GalleryImage(in);
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };
}

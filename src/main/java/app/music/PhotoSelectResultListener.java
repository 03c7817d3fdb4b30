/*
 * Converts the gallery's LocalMedia results into LocalPhoto objects and hands the whole list to
 * the callback in one call. It copies size, the original, crop and compress paths, MIME type, and
 * the crop and compress flags. A null or empty result or a null callback produces no call, and
 * cancelling does nothing.
 */
package app.music;

import com.app.base.been.LocalPhoto;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoSelectResultListener implements OnResultCallbackListener<LocalMedia> {
   public final PhotoPicker picker;
   public final PhotoPicker.ResultCallback callback;

   public PhotoSelectResultListener(PhotoPicker picker, PhotoPicker.ResultCallback callback) {
      this.picker = picker;
      this.callback = callback;
   }

   public void onResult(List<LocalMedia> mediaList) {
      if (mediaList != null && !mediaList.isEmpty() && this.callback != null) {
         ArrayList<LocalPhoto> photos = new ArrayList<>();
         Iterator<LocalMedia> iterator = mediaList.iterator();

         while(iterator.hasNext()) {
            LocalMedia media = iterator.next();
            LocalPhoto photo = new LocalPhoto();
            photo.setWidth(media.getWidth());
            photo.setHeight(media.getHeight());
            photo.setPath(media.getPath());
            photo.setCropPath(media.getCutPath());
            photo.setCompressPath(media.getCompressPath());
            photo.setMimeType(media.getMimeType());
            // The flags travel with the paths so the receiver can tell whether the crop or
            // compress path holds a processed file.
            photo.setCrop(media.isCut());
            photo.setCompress(media.isCompressed());
            photos.add(photo);
         }

         this.callback.onPhotosSelected(photos);
      }

   }

   public void onCancel() {
   }
}

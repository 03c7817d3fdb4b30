/*
 * Opens the PictureSelector image gallery, configured from its public fields, and passes picked
 * images to a ResultCallback through PhotoSelectResultListener. Defaults allow one image, with a
 * camera entry, compression on and cropping off.
 */
package app.music;

import android.app.Activity;

import com.dordetro.health2.R;

import com.app.base.been.LocalPhoto;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureSelectorUIStyle;

import java.util.List;

public class PhotoPicker {
   public ResultCallback callback;
   public int maxSelectNum = 1;
   public boolean cutOut = true;
   public boolean withAspectRatio = false;
   public boolean isCamera = true;
   public int aspectRatioX = 1;
   public int aspectRatioY = 1;

   public void open(Activity activity, ResultCallback callback) {
      if (this.callback != callback) {
         this.callback = callback;
      }

      PictureSelectorUIStyle style = PictureSelectorUIStyle.ofNewStyle();
      style.picture_check_style = R.drawable.selector_picture_num;
      PictureSelectionModel model = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).isCamera(this.isCamera).setPictureUIStyle(style).imageEngine(GlideImageEngine.INSTANCE);
      // cutOut controls both the 90 quality setting and isCompress below, so turning it off also
      // disables compression.
      if (this.cutOut) {
         model.cutOutQuality(90);
      }

      // Cropping is enabled only with withAspectRatio, using aspectRatioX to aspectRatioY, which
      // is 1 to 1 by default.
      if (this.withAspectRatio) {
         model.withAspectRatio(this.aspectRatioX, this.aspectRatioY);
      }

      model.isCompress(this.cutOut).isEnableCrop(this.withAspectRatio).maxSelectNum(this.maxSelectNum).forResult(new PhotoSelectResultListener(this, callback));
   }

   public interface ResultCallback {
      void onPhotosSelected(List<LocalPhoto> photos);
   }
}

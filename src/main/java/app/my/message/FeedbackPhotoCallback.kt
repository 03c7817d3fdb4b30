/*
 * Adds picked photos to the feedback image grid, inserting each one before the grid's last entry
 * and holding the list to three entries.
 */
package app.my.message

import com.app.base.been.LocalPhoto
import com.dordetro.jue.been.SelectImageInfo
import com.dordetro.jue.ui.my.FeedbackActivity
import app.music.PhotoPicker

internal class FeedbackPhotoCallback(private val activity: FeedbackActivity) : PhotoPicker.ResultCallback {
    override fun onPhotosSelected(photos: MutableList<LocalPhoto>) {
        activity.apply {
            for(photo in photos) {
                adapter.apply {
                    // Inserts before the last entry, which stays at the end; with two entries the
                    // photo goes in at index 1.
                    dataList.add(dataList.size - 1, SelectImageInfo(null, photo.compressPath!!))
                    // 最大3张图片
                    if (dataList.size > 3) {
                        // With [a, b, last], adding c gives four entries, so the last entry is
                        // removed, leaving [a, b, c].
                        dataList.removeAt(dataList.size - 1)
                    }
                    // Called once per photo, inside the loop.
                    notifyDataSetChanged()
                }
            }
        }
    }

}

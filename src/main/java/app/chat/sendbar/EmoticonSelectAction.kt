/*
 * Handles a tap on an emoticon and returns true in every case. When emoticonInfo.selected is true
 * and images are waiting, a CommonDialog lets the user cancel or replace the images. Otherwise the
 * emoticon is applied at once. When selected is false, the current emoticon is cleared first.
 */
package app.chat.sendbar

import com.dordetro.jue.been.EmoticonInfo
import com.dordetro.jue.widget.BottomSendMessageView

class EmoticonSelectAction(val view: BottomSendMessageView) : ((EmoticonInfo) -> Boolean) {
    override fun invoke(emoticonInfo: EmoticonInfo): Boolean {
        //已选择
        if (emoticonInfo.selected) {
            if (view.imagePath != null) {
                //如果已选择图片，不能多选
                CommonDialog(
                    view.context,
                    "图片和表情包只能选一个",
                    "是否保存此次操作删除之前操作？",
                    "取消",
                    DismissOnlyAction,
                    "确定",
                    ReplaceWithEmoticonAction(
                        view,
                        emoticonInfo
                    )
                ).show()
            } else {
                BottomSendMessageView.onEmoticonPicked(view, emoticonInfo)
            }
        } else {
            // The old selection is dropped before the pick is reported.
            view.selectedEmoticon = null
            BottomSendMessageView.onEmoticonPicked(view, emoticonInfo)
        }
        return true
    }
}

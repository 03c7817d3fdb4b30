package app.guide.dialog

import android.view.View
import com.dordetro.jue.ui.guide.SetPersonalInfoActivity

/**
 * 设置个人信息页面返回按钮的点击监听器。
 *
 * 该类实现 View.OnClickListener 接口，用于处理用户点击设置在 SetPersonalInfoActivity 上的返回按钮事件。
 * 它根据当前步骤的不同执行不同的操作：如果当前步骤是性别选择步骤，则直接关闭活动；否则，回到上一个步骤。
 *
 * @property activity 设置个人信息页面的活动引用，用于访问和操作页面状态。
 */
class BackClickListener(
    private val activity: SetPersonalInfoActivity
) : View.OnClickListener {

    /**
     * 点击事件处理方法。
     *
     * @param v 被点击的 View 对象。
     */
    override fun onClick(v: View?) {
        // GENDER_STEP is treated as the first step, so back closes the activity instead of
        // decrementing currentStep.
        if (activity.currentStep == activity.GENDER_STEP) {
            // 如果是性别选择步骤，直接关闭活动（没有上一步可以返回）。
            activity.finish()
        } else {
            // 否则，回到上一个步骤。
            activity.currentStep = activity.currentStep - 1
            // This redraws using the already decremented currentStep, so the assignment must come
            // first.
            activity.showCurrentStep()
        }
    }
}

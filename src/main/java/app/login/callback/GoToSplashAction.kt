package app.login.callback

import com.dordetro.jue.SplashActivity
import com.dordetro.jue.ui.account.LoginActivity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 跳转到启动页的操作类声明。
 * 通过实现 Function0<Unit> 接口，使实例的 invoke 方法成为一种可被调用的操作。
 * 这在需要将操作作为函数参数传递时很有用。
 */
class GoToSplashAction(
    private val activity: LoginActivity
) : () -> Unit {

    /**
     * 定义了当实例被调用时的行为：打开启动页并结束当前活动。
     */
    override fun invoke() {
        // 打开启动页
        AnkoInternals.internalStartActivity(activity, SplashActivity::class.java, arrayOf())
        // 结束当前活动
        activity.finish()
    }
}

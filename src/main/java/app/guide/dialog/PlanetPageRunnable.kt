package app.guide.dialog

import com.dordetro.jue.databinding.ActivityRecommendPlanetBinding
import com.dordetro.jue.ui.guide.RecommendPlanetActivity

/**
 * 实现Runnable接口，用于将行星推荐页面的行星列表切换到第二页。
 *
 * @property planetActivity 行星推荐活动的引用，用于访问和操作页面上的UI元素。
 */
class PlanetPageRunnable(
    private val planetActivity: RecommendPlanetActivity
) : Runnable {

    /**
     * 执行具体的页面切换逻辑。
     *
     * 通过改变 viewPager2 的 currentItem 属性，将行星列表的当前项切换到第二页。
     */
    override fun run() {
        // 访问行星推荐活动的binding，进而操作行星列表的ViewPager2，并指定当前项为1（第二页）。
        (planetActivity.binding as ActivityRecommendPlanetBinding).vpPlanetList.currentItem = 1
    }
}

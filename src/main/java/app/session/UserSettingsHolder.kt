/*
 * Loads the user's UI and feature flags from preferences once, on the first getSettings call, and
 * keeps them in a single UserSetting instance for the life of the process. Each preference
 * fallback matches the data class default, so a fresh install gets the same values as
 * UserSetting(). Nothing in this object writes changed fields back to preferences.
 * isAllowMobileNetUpload is a shortcut that reads one field through the same cached instance.
 */
package app.session

import app.util.AppUtils

object UserSettingsHolder {

    /**
     * Kotlin's lazy defaults to synchronized mode. Concurrent first calls therefore build and
     * share a single instance.
     */
    private val settingsLazy: Lazy<UserSetting> =
            lazy {
                UserSetting().apply {
                    this.showPrivacyStatement = AppUtils.getBoolean("show_privacy_statement", true)
                    this.dreamSearchHistory = AppUtils.getString("dream_search_history", "")
                    this.showDreamPlanetGuide = AppUtils.getBoolean("show_dream_planet_guide", true)
                    this.showDreamListGuide = AppUtils.getBoolean("show_dream_list_guide", true)
                    this.allowMobileNetUpload = AppUtils.getBoolean("allow_mobile_net_upload", true)
                    this.autoConnectDevice = AppUtils.getBoolean("auto_connect_device", false)
                    this.sleepHelpSettings = AppUtils.getBoolean("sleep_help_settings", false)
                    this.showRecommendPlanet = AppUtils.getBoolean("show_recommend_planet", true)
                    this.showGuide = AppUtils.getBoolean("show_guide", true)
                    this.gameMemoryFirst = AppUtils.getBoolean("game_memory_first", true)
                    this.gameReactionFirst = AppUtils.getBoolean("game_reaction_first", true)
                    this.gameFocusFirst = AppUtils.getBoolean("game_focus_first", true)
                }
            }

    /**
     * JvmStatic lets Java callers call UserSettingsHolder.getSettings() without going through
     * INSTANCE.
     */
    @JvmStatic
    fun getSettings(): UserSetting {
        return settingsLazy.value
    }

    fun isAllowMobileNetUpload(): Boolean = getSettings().allowMobileNetUpload

    /**
     * These defaults repeat the fallback values used in settingsLazy, so keep both in step when
     * adding or changing a flag.
     */
    data class UserSetting(
            /**
             * 是否显示隐私条款
             */
            var showPrivacyStatement: Boolean = true,
            /**
             * 梦境搜索历史
             */
            var dreamSearchHistory: String = "",
            /**
             * 是否显示梦星球用户指引
             */
            var showDreamPlanetGuide: Boolean = true,
            /**
             * 是否显示梦列表用户指引
             */
            var showDreamListGuide: Boolean = true,
            /**
             * 是否允许移动网络下上传数据
             */
            var allowMobileNetUpload: Boolean = true,
            /**
             * 是否自动连接设备
             */
            var autoConnectDevice: Boolean = false,
            /**
             * 睡眠助手设置
             */
            var sleepHelpSettings: Boolean = false,
            /**
             * 是否显示推荐星球
             */
            var showRecommendPlanet: Boolean = true,
            /**
             * 是否显示引导页
             */
            var showGuide: Boolean = true,
            /**
             * 首次进入记忆力、反应力、专注力游戏时先演示玩法
             */
            var gameMemoryFirst: Boolean = true,
            var gameReactionFirst: Boolean = true,
            var gameFocusFirst: Boolean = true
    )
}

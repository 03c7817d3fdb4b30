/*
 * Shows a full-screen status dialog that cannot be cancelled by the user, with a battery level
 * image, a signal image and three description panels: Bluetooth, battery and signal. onCreate
 * picks the starting panel and images from signalLevel, connected and batteryLevel. After that,
 * taps on the battery, signal and stop-connect areas switch which panel is visible. The dismiss
 * and disconnect buttons only call the caller's callbacks with this dialog. show and dismiss only
 * act while AppUtils.isAlive(uiContext) holds.
 */
package app.sleep.anim

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.dordetro.health2.R
import com.dordetro.jue.databinding.Kang2sDialogStatusBinding

import com.bumptech.glide.Glide

import androidx.appcompat.app.AlertDialog
import app.util.AppUtils

import app.ui2.onClick

/**
 * batteryLevel and signalLevel are read only once, in onCreate, so changing the device state later
 * needs a new dialog or a direct call such as showSignalNormal.
 */
class StatusDialog(
    private val uiContext: Context,
    private val batteryLevel: Int,
    private var connected: Boolean,
    private var signalLevel: Int,
    private val onDismiss: ((dialog: StatusDialog) -> Unit)?,
    private val onDisconnect: ((dialog: StatusDialog) -> Unit)?
) : AlertDialog(uiContext, 0) {
    /**
     * This is assigned in onCreate, which runs on the first show. Calling showSignalNormal before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: Kang2sDialogStatusBinding
    override fun dismiss() {
        // When AppUtils.isAlive(uiContext) is false, the dismiss is dropped and the dialog stays up.
        if (AppUtils.isAlive(uiContext)) super.dismiss()
    }

    override fun show() {
        // An already-showing dialog is dismissed before being shown again; both steps pass through
        // the same AppUtils.isAlive check.
        if (isShowing) {
            Toast.makeText(uiContext, "showing", Toast.LENGTH_SHORT).show()
            dismiss()
        }
        if (AppUtils.isAlive(uiContext)) super.show()
    }

    /**
     * 信号恢复正常：显示正常信号图和信号说明
     */
    fun showSignalNormal() {
        // Unlike the abnormal cases, this neither loads nor clears ivSignalGif, so any GIF already
        // loaded there stays.
        binding.ivSignalImage.setImageResource(R.drawable.kang2s_img_signal_normal)
        binding.llDialogDesBlutooth.visibility = View.GONE
        binding.llDialogDesBattery.visibility = View.GONE
        binding.llDialogDesSignal.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before any view access below and before setContentView.
        binding = Kang2sDialogStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The back key and outside taps do not close the dialog. Closing goes through the
        // onDismiss callback or a direct dismiss() call.
        setCancelable(false)
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The transparent background and MATCH_PARENT size let the layout cover the whole
            // screen without the default dialog frame.
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        // Highlight the last four characters (the "disconnect" action) in white, underlined and bold
        val desStr = SpannableString.valueOf("当前蓝牙已连接,若想终断连接可点击断开连接")
        // The indices are hard-coded: the text is 21 characters long and the range 17 to 21
        // excludes its end, so editing the text means recounting them.
        desStr.setSpan(ForegroundColorSpan(Color.WHITE), 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        desStr.setSpan(UnderlineSpan(), 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        desStr.setSpan(StyleSpan(Typeface.BOLD), 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvBlutoothDes.text = desStr
        // Each handled case shows one panel. For example, signalLevel 3 with connected true shows
        // the Bluetooth panel with the normal image and no GIF. Values other than 1, 2 or 3 change
        // no panel or signal image, leaving the layout's own defaults.
        when (signalLevel) {
            1 -> {
                binding.ivSignalImage.setImageResource(R.drawable.kang2s_img_signal_abnormal)
                binding.llDialogDesBlutooth.visibility = View.GONE
                binding.llDialogDesBattery.visibility = View.GONE
                binding.llDialogDesSignal.visibility = View.VISIBLE
                Glide.with(uiContext).load(R.drawable.kang2s_signal_gif_img).into(binding.ivSignalGif)
            }
            2 -> {
                binding.ivSignalImage.setImageResource(R.drawable.kang2s_img_signal_normal)
                binding.llDialogDesBlutooth.visibility = View.GONE
                binding.llDialogDesBattery.visibility = View.GONE
                binding.llDialogDesSignal.visibility = View.VISIBLE
                Glide.with(uiContext).load(R.drawable.kang2s_signal_gif_img).into(binding.ivSignalGif)
            }
            3 -> {
                when (connected) {
                    true -> {
                        binding.ivSignalImage.setImageResource(R.drawable.kang2s_img_signal_normal)
                        binding.llDialogDesBlutooth.visibility = View.VISIBLE
                        binding.llDialogDesBattery.visibility = View.GONE
                        binding.llDialogDesSignal.visibility = View.GONE
                    }
                    else -> {
                        binding.ivSignalImage.setImageResource(R.drawable.kang2s_img_signal_abnormal)
                        binding.llDialogDesBlutooth.visibility = View.GONE
                        binding.llDialogDesBattery.visibility = View.GONE
                        binding.llDialogDesSignal.visibility = View.VISIBLE
                        Glide.with(uiContext).load(R.drawable.kang2s_signal_gif_img).into(binding.ivSignalGif)
                    }
                }
            }
        }
        binding.ivBtnDismiss.onClick {
            // The dialog does not close itself here; the callback gets the dialog and decides. A
            // null callback makes this click throw NullPointerException.
            onDismiss!!(this@StatusDialog)
        }
        binding.llBtnDisconnect.onClick {
            onDisconnect!!(this@StatusDialog)
        }
        // Levels 1 to 5 map to their own image. Any other value, such as 0 or 7, falls back to the
        // level 1 image.
        when (batteryLevel) {
            1 -> {
                binding.ivBatteryLever.setImageResource(R.drawable.kang2s_battery_level_1)
            }
            2 -> {
                binding.ivBatteryLever.setImageResource(R.drawable.kang2s_battery_level_2)
            }
            3 -> {
                binding.ivBatteryLever.setImageResource(R.drawable.kang2s_battery_level_3)
            }
            4 -> {
                binding.ivBatteryLever.setImageResource(R.drawable.kang2s_battery_level_4)
            }
            5 -> {
                binding.ivBatteryLever.setImageResource(R.drawable.kang2s_battery_level_5)
            }
            else -> {
                binding.ivBatteryLever.setImageResource(R.drawable.kang2s_battery_level_1)
            }
        }
        binding.llStopConnect.onClick {
            // Each of the three tap handlers makes one of the three panels visible and hides the
            // other two.
            binding.llDialogDesBlutooth.visibility = View.VISIBLE
            binding.llDialogDesBattery.visibility = View.GONE
            binding.llDialogDesSignal.visibility = View.GONE
        }
        binding.flBatteryLayout.onClick {
            binding.llDialogDesBlutooth.visibility = View.GONE
            binding.llDialogDesBattery.visibility = View.VISIBLE
            binding.llDialogDesSignal.visibility = View.GONE
        }
        binding.llSignalLayout.onClick {
            // Only the signal panel reloads the GIF on tap, so it restarts each time the signal
            // area is tapped.
            Glide.with(uiContext).load(R.drawable.kang2s_signal_gif_img).into(binding.ivSignalGif)
            binding.llDialogDesBlutooth.visibility = View.GONE
            binding.llDialogDesBattery.visibility = View.GONE
            binding.llDialogDesSignal.visibility = View.VISIBLE
        }
    }
}

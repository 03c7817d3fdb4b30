/*
 * Runs an eight-step device setup guide in which currentStep decides which guide panel shows and
 * how many progress lines are highlighted. The next and back click handlers change currentStep and
 * then call updateStepViews to redraw. Step 1 is a device choice that can end the guide early. The
 * activity binds to the brain-wave service in initData and keeps the EegService reference for the
 * step 2 connection check. onDestroy removes the listener and unbinds.
 */
package com.dordetro.jue.ui.sleep.start

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.widget.Toast

import com.dordetro.eeg.EegService
import com.dordetro.health2.R
import com.dordetro.jue.databinding.ActivityGuideBinding

import app.base.BaseActivity
import app.eeg.BrainWaveManager
import app.eeg.EegCallback

import app.ui2.onClick

import app.util.AppUtils

class Kang2sStartFragmentGuideActivity :
    BaseActivity<ActivityGuideBinding>() {
    /**
     * Stays null until onServiceConnected runs, so any earlier ?. call on it does nothing.
     */
    private var eegService: EegService? = null
    private val waveListener = WaveListener()
    /**
     * Holds the step numbers in order, and updateStepViews reads indices 0 to 7, so it must keep
     * eight entries.
     */
    lateinit var setupList: ArrayList<Int>
    /**
     * Starts at 1 and stays within 1 to 8: back is hidden at step 1, and next at step 8 finishes
     * instead of incrementing.
     */
    private var currentStep = 1
    private var firstStart = true
    override fun handleIntent(intent: Intent) {
        // Defaults to false when the extra is missing.
        firstStart = intent.getBooleanExtra("isFirstStart", false)

    }

    override fun initData() {
        // Binding completes asynchronously, so eegService can still be null when the user reaches
        // step 2.
        BrainWaveManager.bindBrainWaveService(this, serviceConnection, null)
    }

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, null)
        binding.vStatusBar.layoutParams.height = AppUtils.statusBarHeight()

        setupList = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8)
        binding.tvKang2Device.setSelected(false)
        binding.tvKang2sDevice.setSelected(false)
        binding.llDevice.setBackgroundResource(R.drawable.ic_device_choose)
        // The background changes on every tap, even when this device is already selected.
        binding.tvKang2Device.onClick {
            if (!binding.tvKang2Device.isSelected) {
                binding.tvKang2Device.setSelected(true)
                binding.tvKang2sDevice.setSelected(false)
            }
            binding.llDevice.setBackgroundResource(R.drawable.ic_sleepuppro_device_selected)
        }
        binding.tvKang2sDevice.onClick {
            if (!binding.tvKang2sDevice.isSelected) {
                binding.tvKang2sDevice.setSelected(true)
                binding.tvKang2Device.setSelected(false)
            }
            binding.llDevice.setBackgroundResource(R.drawable.ic_sleepup_device_selected)
        }
        updateStepViews()

        binding.tvBtnCancle.onClick {
            Toast.makeText(this@Kang2sStartFragmentGuideActivity, "您已取消引导,欢迎使用SleepUp", Toast.LENGTH_SHORT).show()
            finish()
        }
        binding.ivBtnBack.visibility = View.GONE
        binding.rightGuideBtn.onClick {
        }
        // Back replays the visual of the step it returns to, because next only starts each visual
        // while leaving the step before it.
        binding.ivBtnBack.onClick {
            currentStep--
            if (currentStep == 1) {
                binding.ivBtnBack.visibility = View.GONE
                // Reaching step 2 needed the tvKang2sDevice choice, so that choice is restored on
                // return.
                binding.tvKang2sDevice.setSelected(true)
                binding.tvKang2Device.setSelected(false)
            }
            if (currentStep == 5)
                binding.lvAnimatGuide5.playAnimation()
            if (currentStep == 6)
                AppUtils.loadImage(binding.lvAnimat, R.drawable.ic_sgvn)
            updateStepViews()
        }
        binding.ivBtnNext.onClick {
            if (currentStep == 1) {
                // With Kang2 chosen, the guide ends here. With neither device chosen, it stays on
                // step 1. Only the tvKang2sDevice choice moves on.
                if (binding.tvKang2Device.isSelected) {
                    Toast.makeText(this@Kang2sStartFragmentGuideActivity, "欢迎使用SleepUp", Toast.LENGTH_SHORT).show()
                    finish()
                    return@onClick
                }
                else if (!binding.tvKang2sDevice.isSelected) {
                    Toast.makeText(this@Kang2sStartFragmentGuideActivity, "请选择您的硬件设备", Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                binding.ivBtnBack.visibility = View.VISIBLE
            }
            // On first start, step 2 moves on without the extra handling once the device check passes
            if (firstStart) {
                if (currentStep == 2) {
                    // A null service or a failed connection compares as not true, so step 2 still
                    // advances through the general path below. The return only skips the visual
                    // handling, which at step 2 would just cancel lvAnimatGuide5.
                    if (eegService?.ensureConnected(isConnectBluetooth = true) == true) {
                        currentStep++
                        updateStepViews()
                        return@onClick
                    }
                }
            }
            // These checks look at the step being left and prepare the one being entered. For
            // example, next at step 4 restarts the animation shown on step 5.
            if (currentStep == 4) {
                binding.lvAnimatGuide5.cancelAnimation()
                binding.lvAnimatGuide5.playAnimation()
            } else binding.lvAnimatGuide5.cancelAnimation()
            if (currentStep == 3) {
                // Leaving step 3 loads the battery image for step 4.
                AppUtils.loadImage(binding.lvBatteryAnimat, R.drawable.ic_device_battery_demo)
            }
            if (currentStep == 5) {
                // Leaving step 5 loads the image for step 6.
                AppUtils.loadImage(binding.lvAnimat, R.drawable.ic_sgvn)
            }

            // Step 8 is the last one, so next finishes the activity instead of going on to a ninth
            // step.
            if (currentStep == 8) {
                Toast.makeText(this@Kang2sStartFragmentGuideActivity, "您已完成引导,欢迎使用SleepUp", Toast.LENGTH_SHORT).show()
                finish()
                return@onClick
            }
            currentStep++
            updateStepViews()
        }
    }

    private fun updateStepViews() {
        binding.vLine1.isSelected = setupList[0] <= currentStep
        binding.vLine2.isSelected = setupList[1] <= currentStep
        binding.vLine3.isSelected = setupList[2] <= currentStep
        binding.vLine4.isSelected = setupList[3] <= currentStep
        binding.vLine5.isSelected = setupList[4] <= currentStep
        binding.vLine6.isSelected = setupList[5] <= currentStep
        binding.vLine7.isSelected = setupList[6] <= currentStep
        binding.vLine8.isSelected = setupList[7] <= currentStep
        // Only the panel whose number equals currentStep is visible. All the others are hidden.
        binding.llGuide1.visibility =
            if (setupList[0] == currentStep) View.VISIBLE else View.GONE
        binding.llGuide2.visibility =
            if (setupList[1] == currentStep) View.VISIBLE else View.GONE
        binding.clGuide3.visibility =
            if (setupList[2] == currentStep) View.VISIBLE else View.GONE
        binding.clGuide4.visibility =
            if (setupList[3] == currentStep) View.VISIBLE else View.GONE
        binding.clGuide5.visibility =
            if (setupList[4] == currentStep) View.VISIBLE else View.GONE
        binding.clGuide6.visibility =
            if (setupList[5] == currentStep) View.VISIBLE else View.GONE
        binding.clGuide7.visibility =
            if (setupList[6] == currentStep) View.VISIBLE else View.GONE
        binding.clGuide8.visibility =
            if (setupList[7] == currentStep) View.VISIBLE else View.GONE
    }

    /**
     * Registered with the service only so the activity holds a callback during the guide.
     */
    class WaveListener : EegCallback() {

        // Wave data is not shown during the guide
        override fun onWaveData(waveList: List<Float>) {
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Takes the service from the binder so that later calls such as ensureConnected go to
            // it directly.
            eegService = (service as EegService.EegBinder).service


            // Registered here because the service is only reachable once connected.
            eegService?.addCallback(waveListener)
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in onServiceConnected before unbinding the connection that
        // initData bound.
        eegService?.callbacks?.remove(waveListener)
        BrainWaveManager.unbindBrainWaveService(this, serviceConnection)
    }
}

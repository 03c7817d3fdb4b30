/*
 * Full-screen dialog that cannot be cancelled and shows up to four planet label names, or an
 * empty-state image and text when the list is empty. onCreate inflates the binding, makes the
 * window transparent and full size, wires the close icon to dismiss, then fills the name slots.
 * show and dismiss call through to AlertDialog only while AppUtils.isAlive(uiContext) holds.
 */
package app.my.message

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dordetro.health2.R
import com.dordetro.jue.been.MyPlanetInfo
import com.dordetro.jue.databinding.DialogMyPlanetBinding
import androidx.appcompat.app.AlertDialog
import app.util.AppUtils
import app.ui2.onClick

class MyPlanetDialog(uiContext: Context, myPlanetList: List<MyPlanetInfo>) : AlertDialog(uiContext, 0) {
    /**
     * Kept as a property so show and dismiss can pass it to AppUtils.isAlive.
     */
    val uiContext = uiContext
    val planetList = myPlanetList
    lateinit var binding: DialogMyPlanetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMyPlanetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back presses and outside touches no longer close the dialog, so ivCross is the exit
        // wired here.
        setCancelable(false)

        window?.let {
            // Color 0 is fully transparent, so only the layout's own background is drawn.
            it.setBackgroundDrawable(ColorDrawable(0))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        binding.ivCross.onClick { dismiss() }
        // The planet slots are filled according to how many planets the user has
        when (planetList.size) {
            // The empty case changes only the image and the empty text; no name slot is set.
            0 -> {
                binding.ivMyPlanet.setImageResource(R.drawable.ic_my_planet_empty)
                binding.llEmptyText.isVisible = true
            }
            1 -> {
                binding.tvMyPlanet1.text = planetList[0].labelName
            }
            2 -> {
                binding.tvMyPlanet1.text = planetList[0].labelName
                binding.tvMyPlanet2.text = planetList[1].labelName
            }
            3 -> {
                binding.tvMyPlanet1.text = planetList[0].labelName
                binding.tvMyPlanet2.text = planetList[1].labelName
                binding.tvMyPlanet3.text = planetList[2].labelName
            }
            else -> {
                binding.tvMyPlanet1.text = planetList[0].labelName
                binding.tvMyPlanet2.text = planetList[1].labelName
                binding.tvMyPlanet3.text = planetList[2].labelName
                binding.tvMyPlanet4.text = planetList[3].labelName
            }
        }
    }

    override fun show() {
        // super.show() runs only when AppUtils.isAlive(uiContext) holds, so show() may return without showing
        // anything.
        if (AppUtils.isAlive(uiContext)) {
            super.show()
        }
    }

    override fun dismiss() {
        // Same guard as show: when the check fails, super.dismiss is skipped and the dialog is not
        // dismissed.
        if (AppUtils.isAlive(uiContext)) {
            super.dismiss()
        }
    }
}

package app.eeg

import android.view.View
import app.impedance.ImpTestDialog
import com.app.base.BaseApplication
import com.dordetro.health2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.headband.Headband

/** KS1 (a filtered device): after connecting, the electrode test runs before monitoring starts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ImpedanceTest {
    private var rig: EegRig? = null

    @After
    fun tearDown() {
        rig?.release()
    }

    private fun connectKs1(vararg contact: Boolean): EegRig {
        val r = EegRig(Headband.Model.KS1, EegDeviceType.KS1, autoConnect = true).also { rig = it }
        // Set before idle so the first readings already reflect these contacts, one flag per
        // electrode, five in all here.
        r.headband.setElectrodes(*contact)
        r.idle(4000)
        return r
    }

    @Test
    fun electrodesInContactPassAndMonitoringStarts() {
        val r = connectKs1(true, true, true, true, true)
        assertEquals("stop", r.impResults.last())
        // When every electrode passes, z is followed by b with no other command in between.
        assertEquals(listOf("C", "z", "b"), r.headband.commands())
        assertEquals(8, r.statuses.last())
        // KS1 packets are decoded by the native parser: sequence, four channels, acc x/y/z, battery
        assertEquals(9, r.waves.last().size)
    }

    @Test
    fun missingContactShowsPerElectrodeResultsThenPassesAfter15s() {
        val r = connectKs1(true, false, true, false, false)
        val dialog = ShadowDialog.getLatestDialog() as ImpTestDialog
        // One 1 or 0 per electrode, in the order given to setElectrodes: true, false, true, false,
        // false.
        assertEquals("[1, 0, 1, 0, 0]", r.impResults.last())
        // One icon is visible and another gone, so the dialog shows contact per electrode rather
        // than one overall state.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.iv_imp_270)!!.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iv_imp_315)!!.visibility)
        // With the test not yet passed, b has not been sent.
        assertEquals(listOf("C", "z"), r.headband.commands())
        // After 15 s more the test ends as passed even with electrodes still out of contact, and b
        // follows.
        r.idle(15000)
        assertEquals("stop", r.impResults.last())
        assertEquals(listOf("C", "z", "b"), r.headband.commands())
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun closingTheTestSendsZ() {
        val r = connectKs1(false, false, false, false, false)
        val dialog = ShadowDialog.getLatestDialog() as ImpTestDialog
        // Tapping back ends the test early; the headband then receives Z, and b is never sent.
        dialog.findViewById<View>(R.id.iv_back)!!.performClick()
        r.idle(500)
        assertEquals(listOf("C", "z", "Z"), r.headband.commands())
        assertTrue(!dialog.isShowing)
    }
}

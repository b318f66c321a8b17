package android.mivaro.module.databinding

import android.app.Activity
import android.dreame.module.databinding.CommonLayoutInputTextFieldBinding
import android.dreame.module.databinding.DialogCustomProgressBinding
import android.dreame.module.databinding.DialogEnviSwitchBinding
import android.dreame.module.databinding.DialogNewInputBinding
import android.view.LayoutInflater
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /** Each binding finds every view it names, of its type, in its layout (else inflate throws). */
    @Test
    fun everyModuleBindingInflatesItsLayout() {
        // Uses an activity's inflater, so the layouts inflate with an activity theme.
        val inflater = LayoutInflater.from(Robolectric.buildActivity(Activity::class.java).setup().get())
        // There are no assertions; the test passes as long as no inflate call throws. The last
        // four bindings come from the android.dreame package.
        LayoutCommonTitleViewBinding.inflate(inflater)
        LayoutToastCustomViewBinding.inflate(inflater)
        PopwindowOptionBinding.inflate(inflater)
        StatusBarBinding.inflate(inflater)
        CommonLayoutInputTextFieldBinding.inflate(inflater)
        DialogCustomProgressBinding.inflate(inflater)
        DialogEnviSwitchBinding.inflate(inflater)
        DialogNewInputBinding.inflate(inflater)
    }
}

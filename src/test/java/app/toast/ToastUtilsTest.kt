package app.toast

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun latest() = ShadowToast.getLatestToast()

    @Test
    fun toastShowsTextAtTheBottomWithoutIcon() {
        ToastUtils.showToast("Saved")

        val view = latest().view!!
        assertEquals("Saved", view.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // A text-only toast hides the icon view entirely (GONE).
        assertEquals(View.GONE, view.findViewById<View>(android.R.id.icon)!!.visibility)
        assertEquals(Gravity.BOTTOM, latest().gravity)
        // yOffset is 155 dp in pixels, rounded by adding 0.5 before truncating. For example,
        // density 2.0 gives 310.
        assertEquals((155 * context.resources.displayMetrics.density + 0.5f).toInt(), latest().yOffset)
    }

    @Test
    fun iconToastShowsTheIconAndNullTextIsEmpty() {
        // Null text is shown as an empty string.
        ToastUtils.showToastWithIcon(null, ColorDrawable(0xFF00AA00.toInt()))

        val view = latest().view!!
        assertEquals("", view.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(android.R.id.icon)!!.visibility)
    }

    @Test
    fun plainToastUsesItsOwnLayout() {
        // util.ToastUtils is a separate class whose layout shows the text in tvMessage, not in
        // android.R.id.message.
        util.ToastUtils.showToast(context, "Plain")

        assertEquals("Plain", latest().view!!.findViewById<TextView>(com.miverio.flutter_ali_auth.R.id.tvMessage)!!.text.toString())
        assertEquals(Gravity.BOTTOM, latest().gravity)
    }
}

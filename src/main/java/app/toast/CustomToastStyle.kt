/*
 * Supplies the Toaster library with a toast view built from a given layout, plus the gravity,
 * offsets and margins used to place that view. The secondary constructors fill in defaults through
 * a chain: centre gravity, zero offsets and zero margins.
 */
package app.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.hjq.toast.config.IToastStyle

class CustomToastStyle(
    private var layoutId: Int,
    private var gravity: Int,
    private var xOffset: Int,
    private var yOffset: Int,
    private var horizontalMargin: Float,
    private var verticalMargin: Float,
    private var icon: Drawable?
) :
     IToastStyle<View> {
    constructor(layoutId: Int, icon: Drawable? = null) : this(
        layoutId, Gravity.CENTER, icon
    )

    constructor(layoutId: Int, gravity: Int, icon: Drawable?) : this(
        layoutId, gravity, 0, 0, icon
    )


    constructor(layoutId: Int, gravity: Int, xOffset: Int, yOffset: Int, icon: Drawable?) : this(
        layoutId, gravity, xOffset, yOffset, 0f, 0f, icon
    )


    /**
     * The layout must contain an ImageView with id android.R.id.icon, or the !! throws. That view
     * shows the icon when one was given and is set to GONE otherwise.
     */
    override fun createView(context: Context?): View? {
        val rootView: View =  LayoutInflater.from(context).inflate(layoutId, null)
        val iconImg: ImageView = rootView.findViewById<ImageView>(android.R.id.icon)!!
        if(icon != null) {
            iconImg.visibility = View.VISIBLE
            iconImg.setImageDrawable(icon)
        } else {
            iconImg.visibility = View.GONE
        }
        return rootView
    }

    override fun getGravity(): Int = gravity

    override fun getHorizontalMargin(): Float = horizontalMargin

    override fun getVerticalMargin(): Float = verticalMargin

    override fun getXOffset(): Int = xOffset

    override fun getYOffset(): Int = yOffset

}

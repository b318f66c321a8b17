package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.mivaro.module.R

/** Modal progress dialog shown while a request runs (layout dialog_custom_progress). */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_custom_progress)
        // Back and outside taps cannot dismiss it; whoever shows it must dismiss it.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

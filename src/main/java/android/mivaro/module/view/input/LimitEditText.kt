package android.mivaro.module.view.input

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text field of common_layout_input_text_field.
 */
class LimitEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)

package com.mivaro.smartlife.account.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.mivaro.smartlife.account.databinding.LayoutInputTextFieldBinding

/**
 * A password input (layout_input_text_field): the text, a clear button and a show/hide toggle.
 * android:hint sets the field's hint.
 */
class InputTextField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding = LayoutInputTextFieldBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The array holds only android:hint, so index 0 is that attribute; recycle frees it once
        // read.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        binding.etContent.hint = a.getText(0)
        a.recycle()
        binding.llCountryCode.visibility = View.GONE
        binding.llVerifCode.visibility = View.GONE
        // Both buttons start hidden; the owner shows them through setCipherVisible.
        setCipherVisible(false)
        binding.ivClear.setOnClickListener { binding.etContent.setText("") }
        binding.cbPassword.setOnClickListener {
            binding.cbPassword.toggle()
            // Changing inputType can move the cursor, so its end position is saved and put back
            // after.
            val selection = binding.etContent.selectionEnd
            // Checked shows the text plain and unchecked masks it; TYPE_CLASS_TEXT goes with
            // either variation.
            binding.etContent.inputType = InputType.TYPE_CLASS_TEXT or if (binding.cbPassword.isChecked)
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.etContent.setSelection(selection)
        }
    }

    /** Calls onChanged with the text after each change. */
    fun setOnTextChanged(onChanged: (String) -> Unit) {
        // Each call adds another watcher without removing the earlier ones.
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null Editable is passed on as the empty string.
            override fun afterTextChanged(s: Editable?) = onChanged(s?.toString() ?: "")
        })
    }

    /** Shows the clear button and the show/hide toggle (while the field has text). */
    fun setCipherVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.cbPassword.visibility = visibility
        binding.ivClear.visibility = visibility
    }
}

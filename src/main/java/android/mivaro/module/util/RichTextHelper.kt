/*
 * Turns text marked with link tags and colour tags into a styled Spannable shown in one TextView.
 * The link pass runs first: it strips each link's markup, keeping the inner text, and adds a click
 * span and a linkColor span. The colour-tag pass then strips its markup and adds linkColor only.
 * Each pass matches the builder's current text and edits from the last match backwards.
 */
package android.mivaro.module.util

import android.mivaro.module.R
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * 解析&<a> <tag> 标签，并添加点击事件
 */
class RichTextHelper(
    private val textView: TextView,
    private val linkColor: Int,
    private val underlineEnabled: Boolean = false,
    private val linkClickListener: ((String) -> Unit)? = null,
) {
    /**
     * Group 1 is the href and group 2 the visible text; empty parts or a '<' inside the text
     * prevent a match.
     */
    private val linkPattern = """<a href="([^"]+)">([^<]+)</a>""".toRegex()

    private val colorTagPattern = """<tag>([^<]+)</tag>""".toRegex()

    private fun applyLinkTags(spannable: SpannableStringBuilder) {
        // 从后往前替换，避免前面的替换使后面匹配的位置失效
        linkPattern.findAll(spannable).toList().asReversed().forEach { matchResult ->
            val url = matchResult.groupValues[1]
            val text = matchResult.groupValues[2]

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // With no listener, a tap does nothing.
                    linkClickListener?.invoke(url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The colour is also set by the ForegroundColorSpan added below.
                    ds.color = ContextCompat.getColor(textView.context, R.color.color_clickable_text)
                    ds.isUnderlineText = underlineEnabled
                }
            }

            // For example, a link tag with href "u" and text "Go" at index 4 spans 4..21, which
            // becomes "Go" at 4..5.
            spannable.replace(
                matchResult.range.first,
                matchResult.range.last + 1,
                text
            )

            // The end is first plus the inner text length, because the markup has been removed.
            spannable.setSpan(
                clickableSpan,
                matchResult.range.first,
                matchResult.range.first + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                ForegroundColorSpan(linkColor),
                matchResult.range.first,
                matchResult.range.first + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun applyColorTags(spannable: SpannableStringBuilder) {
        // 从后往前替换，避免前面的替换使后面匹配的位置失效
        colorTagPattern.findAll(spannable).toList().asReversed().forEach { matchResult ->
            val text = matchResult.groupValues[1]

            spannable.replace(
                matchResult.range.first,
                matchResult.range.last + 1,
                text
            )

            spannable.setSpan(
                ForegroundColorSpan(linkColor),
                matchResult.range.first,
                matchResult.range.first + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun setRichText(richText: String) {
        val spannable = SpannableStringBuilder(richText)

        applyLinkTags(spannable)

        applyColorTags(spannable)

        textView.text = spannable

        // Hides the highlight shown while a link is pressed.
        textView.highlightColor = ContextCompat.getColor(textView.context, android.R.color.transparent)

        // Without this movement method, the ClickableSpan onClick is never called.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

package android.mivaro.module.util

import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CacheSizeUtilTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Creates parent directories so nested names such as img/c.bin work.
     */
    private fun write(dir: File, name: String, bytes: Int) =
        File(dir, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    @Test
    fun cacheSizeCountsBothCachesButNotPlugins() {
        write(context.externalCacheDir!!, "a.bin", 100)
        write(context.cacheDir, "b.bin", 1000)
        write(context.cacheDir, "img/c.bin", 436)
        write(context.cacheDir, "plugins/p.bin", 5000)

        // 100 + 1000 + 436 = 1536 bytes; the plugins folder under the cache is not counted. 1536 /
        // 1024 is shown as 1.50KB, with two decimals.
        assertEquals(1536L, CacheSizeUtil.getCacheSize(context))
        assertEquals("1.50KB", CacheSizeUtil.getCacheSizeText(context))
    }

    @Test
    fun richTextMakesLinksClickableAndTagsColoured() {
        val clicked = mutableListOf<String>()
        val view = TextView(context)
        // The a tags become clickable spans that pass their href to the listener. The tag element
        // is only coloured.
        RichTextHelper(view, Color.RED, linkClickListener = { clicked += it })
            .setRichText("""Read <a href="https://t.example/terms">terms</a> and <tag>rules</tag>, <a href="u2">privacy</a>.""")

        val text = view.text as Spanned
        // Tags are stripped from the visible text.
        assertEquals("Read terms and rules, privacy.", text.toString())
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // Span order is not guaranteed, so the texts are sorted before comparing.
        assertEquals(listOf("terms", "privacy"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }.sorted().reversed())
        links.sortedBy { text.getSpanStart(it) }.forEach { it.onClick(view) }
        assertEquals(listOf("https://t.example/terms", "u2"), clicked)
        val colours = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        // Links are coloured too, so there are three colour spans in text order.
        assertEquals(listOf("terms", "rules", "privacy"),
            colours.sortedBy { text.getSpanStart(it) }.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        assertEquals(Color.RED, colours.first().foregroundColor)
    }
}

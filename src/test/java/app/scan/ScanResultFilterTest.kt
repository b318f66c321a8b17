package app.scan

import android.os.Bundle
import com.mivaro.tools.step.qrcodecore.ui.cameraX.QrScanConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanResultFilterTest {

    /**
     * The filter config is global, so it is reset after each test to keep one test's switches out
     * of the next.
     */
    @After
    fun tearDown() = QrScanConfig.setFilterConfig()

    private fun kept(vararg texts: String) = texts.map { ScanResultFilter.filterString(it) }

    @Test
    fun byDefaultOnlyVendorLinksWithAModelPass() {
        QrScanConfig.setFilterConfig()
        // By default, a vendor-host link passes only with a non-empty model parameter anywhere in
        // the query. An empty model, no query, another host, the share-link form and empty text
        // are all dropped.
        assertEquals(
            listOf(true, true, false, false, false, false, false),
            kept(
                "https://x.app.vendor.example/?model=abc&company=c",
                "https://x.app.vendor.example/?v=2&model=abc",
                "https://x.app.vendor.example/?model=&v=2",
                "https://x.app.vendor.example/",
                "https://other.example/?model=abc",
                "https://home.mi.com/shareDev/miot/virtual_model?p=12&token=t",
                ""
            )
        )
    }

    @Test
    fun theScanConfigSwitchesAddressOnlyAndMiLinks() {
        // isFilterWebEnable lets the vendor host pass without a model. isFilterMi admits the
        // virtual_model share link only when p is non-empty.
        QrScanConfig.configure(Bundle().apply { putBoolean("isFilterWebEnable", true); putBoolean("isFilterMi", true) }, enabled = true)
        assertTrue(QrScanConfig.isFilterReady())
        assertEquals(
            listOf(true, true, false, false),
            kept(
                "https://x.app.vendor.example/?v=2",
                "https://home.mi.com/shareDev/miot/virtual_model?p=12&token=t",
                "https://home.mi.com/shareDev/miot/virtual_model?p=&token=t",
                "https://other.example/?p=12"
            )
        )
        // With isFilterMiWebEnable the share link passes even without p. Without
        // isFilterWebEnable, the vendor link lacking a model is dropped again.
        QrScanConfig.configure(Bundle().apply { putBoolean("isFilterMi", true); putBoolean("isFilterMiWebEnable", true) }, enabled = true)
        assertEquals(listOf(true, false), kept("https://home.mi.com/shareDev/miot/virtual_model?token=t", "https://x.app.vendor.example/?v=2"))
        // isFilterEnable set to false turns filtering off, so every text passes, including empty
        // text.
        QrScanConfig.configure(Bundle().apply { putBoolean("isFilterEnable", false) }, enabled = true)
        assertEquals(listOf(true, true), kept("any text", ""))
    }
}

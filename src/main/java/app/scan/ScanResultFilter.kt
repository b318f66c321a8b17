/*
 * Decides whether a scanned text is a device link, using four flags held in the shared object, set
 * by setFilterOptions and read by filterResult and filterString. Both entry points return true
 * while filtering is off. Otherwise they pass the text to isDeviceLink and turn any exception into
 * false. isDeviceLink checks the part before the first "?" for the app.vendor.example host or,
 * when filterMi is on, the home.mi.com host. Depending on the web flags, it then accepts the host
 * alone or also requires a non-blank model or p value.
 */
package app.scan

import android.util.Log

object ScanResultFilter {
    private var filterWebEnable = false
    private var filterMiWebEnable = false
    private var filterMi = false
    /**
     * Filtering starts on and the other three flags start false until setFilterOptions changes
     * them.
     */
    private var filterEnable = true

    /**
     * 不含参数跳转链接：xxx.app.vendor.example/
     * 含有参数跳转链接：xxx.app.vendor.example/?model=xxx&company=xxxx&v=xxxVersion
     * 小米扫码链接单独解析
     * 小米不含参数跳转链接：home.mi.com/shareDev/miot/virtual_model?p=xxx&token=xxxx
     * 小米含有参数跳转链接：home.mi.com/shareDev/miot/virtual_model?p=xxx&token=xxxx&model=xxx&company=xxxx&v=xxxVersion
     *
     * @param resultSb 扫描结果
     * @return true-跳转扫码入网页面，false-不做任何处理
     */
    private fun isDeviceLink(resultSb: StringBuffer): Boolean {
        if (resultSb.isBlank()) return false
        val urlIndex: Int = resultSb.indexOf("?")
        // Text with no "?" is never a device link, so only the text before the first "?" is
        // checked for a host.
        if (urlIndex == -1) return false
        val urlString = resultSb.substring(0, urlIndex)
        // This branch always returns, so a vendor link never reaches the Mi checks.
        if (urlString.contains("app.vendor.example") || urlString.contains("app.vendor.example/")) {
            if (filterWebEnable) return true
            // model= is searched in the whole text; for a.app.vendor.example/?model=X1&v=2 the
            // value runs to the next "&", giving X1 and true.
            var index: Int = resultSb.indexOf("model=")
            return if (index != -1) {
                val equalsIndex = index + "model=".length
                val indexOf = resultSb.indexOf("&", index)
                val modelString = if (indexOf == -1) {
                    resultSb.substring(equalsIndex)
                } else {
                    resultSb.substring(equalsIndex, indexOf)
                }
                //modelString不为空就是正常链接
                !modelString.isBlank()
            } else {
                false
            }
        }
        //小米链接比较特殊，需要稍微做下处理
        //不含参数跳转链接：home.mi.com/shareDev/miot/virtual_model?p=xxx&token=xxxx
        //含有参数跳转链接：home.mi.com/shareDev/miot/virtual_model?p=xxxx&token=xxxx&model=xxx&company=xxxx&v=xxxxVersion
        if (!filterMi) return false
        // Reached only with filterMi on and no vendor host in the text before the "?".
        if (!urlString.contains("home.mi.com") && !urlString.contains("home.mi.com/")) {
            return false
        }
        if (filterMiWebEnable) return true
        //小米比较特殊，需要单独解析参数：p
        var p = resultSb.indexOf("p=")
        // For home.mi.com/shareDev/miot/virtual_model?p=abc&token=t the value is abc, giving true;
        // ?p=&token=t yields an empty value and false.
        if (p != -1) {
            val pEqualsIndex = p + "p=".length
            val indexOf = resultSb.indexOf("&", p)
            val pString = if (indexOf == -1) {
                resultSb.substring(pEqualsIndex)
            } else {
                resultSb.substring(pEqualsIndex, indexOf)
            }
            return !pString.isBlank()
        }
        return false
    }

    /**
     * Logs all four flags on every call, including calls where filtering is off and every result
     * passes.
     */
    fun filterResult(resultSb: StringBuffer): Boolean {
        return try {
            Log.d(
                "ScanResultFilterString",
                "filterString isFilterEnable:" + filterEnable
                            + " ,isFilterMi:" + filterMi
                            + " ,isFilterWebEnable:" + filterWebEnable
                            + " ,isFilterMiWebEnable:" + filterMiWebEnable
            )
            if (!filterEnable) return true
            isDeviceLink(resultSb)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Makes the same decision as filterResult for a plain String by wrapping it in a StringBuffer,
     * but logs only when filtering is off.
     */
    fun filterString(result: String): Boolean {
        return try {
            if (!filterEnable) {
                Log.e("wanglei", "filterString: isFilterEnable:$filterEnable ")
                return true
            }
            val resultSb = StringBuffer(result)
            isDeviceLink(resultSb)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * @param isFilterEnable  是否支持过滤，调用setFilterOptions(true)即开启过滤
     * @param isFilterMi      是否支持小米特殊链接过滤，根据传入的链接地址判断是否是小米链接
     * @param isFilterWebEnable     Web链接中扫码后，是否只校验链接地址（不校验model参数）
     * @param isFilterMiWebEnable  小米链接中扫码后，是否只校验链接地址（不校验p参数）
     */
    fun setFilterOptions(
        isFilterEnable: Boolean = true,
        isFilterMi: Boolean = false,
        isFilterWebEnable: Boolean = false,
        isFilterMiWebEnable: Boolean = false
    ) {
        // The new values apply to every later call of both filter methods, because the flags live
        // in the shared object.
        filterEnable = isFilterEnable
        filterMi = isFilterMi
        filterWebEnable = isFilterWebEnable
        filterMiWebEnable = isFilterMiWebEnable
    }
}

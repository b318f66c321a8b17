package android.mivaro.module.util

import android.os.Build

/** Which vendor system the device runs, for the vendors' own status-bar calls. */
object RomUtils {

    enum class RomType { MIUI, FLYME, OTHER }

    @JvmStatic
    fun getRomType(): RomType = when {
        Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) -> RomType.MIUI
        // Checked only after Xiaomi. Meizu is matched by maker, or any device whose display id
        // contains Flyme.
        Build.MANUFACTURER.equals("Meizu", ignoreCase = true) || Build.DISPLAY.contains("Flyme", ignoreCase = true) -> RomType.FLYME
        else -> RomType.OTHER
    }
}

package android.mivaro.module.base.lifecycle

import android.content.Context
import android.mivaro.module.util.LogUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Logs the fragments of each activity as they come and go (registered by ActivityLifecycleTracker). */
class FragmentLifecycle private constructor() : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Only attach, resume and detach are logged. The other callbacks keep the base class's empty
     * behaviour.
     */
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) =
        LogUtil.log(TAG, "onFragmentAttached: $f")

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = LogUtil.log(TAG, "onFragmentResumed: $f")

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) = LogUtil.log(TAG, "onFragmentDetached: $f")

    companion object {
        private const val TAG = "FragmentLifecycle"
        // One shared instance, so every activity that registers it logs through the same object.
        private val instance = FragmentLifecycle()

        @JvmStatic
        fun getInstance() = instance
    }
}

package android.mivaro.module.task

import com.blankj.utilcode.util.ThreadUtils
import com.mivaro.smartlife.flutter.FlutterSideTest.Companion.awaitValue
import com.mivaro.smartlife.task.SimpleTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseTaskTest {

    @Test
    fun backgroundRun_reportsStartRunCompleteThenProgress() {
        val steps = mutableListOf<String>()
        val task = object : SimpleTask("init") {
            override fun runTask(key: String) { synchronized(steps) { steps.add("run $key") } }
        }
        // start runs runTask on the calling thread, with no callback set yet.
        task.start()
        assertEquals(listOf("run init"), steps)

        task.callback = object : TaskCallback {
            override fun onStart() { synchronized(steps) { steps.add("start") } }
            override fun onComplete() { synchronized(steps) { steps.add("complete") } }
            override fun onProgress(progress: Int?) { synchronized(steps) { steps.add("progress $progress") } }
        }
        // On the IO pool the order becomes start, run, complete, then progress 0. Every list
        // access is synchronized because the pool thread writes it.
        ThreadUtils.executeByIo(task)
        // Waits until all five entries are in.
        awaitValue { synchronized(steps) { steps.takeIf { it.size == 5 } } }
        assertEquals(listOf("run init", "start", "run init", "complete", "progress 0"), steps)
    }
}

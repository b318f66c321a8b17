package com.mivaro.smartlife.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.mivaro.smartlife.databinding.ActivitySplashBinding
import flutter.engine.EngineId
import io.flutter.embedding.android.FlutterActivity

/**
 * The launcher (route /app/splash): shows the default splash, then hands over to the main screen on
 * a tap on skip or after [SPLASH_DURATION_MS].
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One Runnable object, so that removeCallbacks cancels exactly the posted hand-over.
     */
    private val handOver = Runnable { openMainScreen() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llSkip.setOnClickListener { openMainScreen() }
        handler.postDelayed(handOver, SPLASH_DURATION_MS)
    }

    override fun onDestroy() {
        // Cancels a pending hand-over so it cannot start the main screen after this activity is
        // gone.
        handler.removeCallbacks(handOver)
        super.onDestroy()
    }

    /** The Flutter-hosted main screen, on the MAIN engine that the app's start-up runs. */
    private fun openMainScreen() {
        // A skip tap also cancels the timer, so the timer cannot open the screen a second time.
        handler.removeCallbacks(handOver)
        // The engine must already be cached under this id.
        startActivity(FlutterActivity.withCachedEngine(EngineId.MAIN.id).build(this))
        finish()
    }

    companion object {
        const val SPLASH_DURATION_MS = 2000L
    }
}

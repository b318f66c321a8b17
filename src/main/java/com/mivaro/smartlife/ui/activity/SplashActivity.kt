package com.mivaro.smartlife.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.mivaro.smartlife.databinding.ActivitySplashBinding

/**
 * The launcher (route /app/splash): shows the default splash, then hands over to the main screen on
 * a tap on skip or after [SPLASH_DURATION_MS].
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    private val handler = Handler(Looper.getMainLooper())
    private val handOver = Runnable { openMainScreen() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llSkip.setOnClickListener { openMainScreen() }
        handler.postDelayed(handOver, SPLASH_DURATION_MS)
    }

    override fun onDestroy() {
        handler.removeCallbacks(handOver)
        super.onDestroy()
    }

    private fun openMainScreen() {
        handler.removeCallbacks(handOver)
    }

    companion object {
        const val SPLASH_DURATION_MS = 2000L
    }
}

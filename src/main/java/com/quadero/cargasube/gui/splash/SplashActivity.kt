package com.quadero.cargasube.gui.splash

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quadero.cargasube.gui.shutdown.view.ShutdownActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private var nextScreen: Job? = null

    override fun onResume() {
        super.onResume()

        // The 2000 ms wait runs in lifecycleScope, so destroying the activity first cancels it.
        // Each resume starts the wait anew, so the next screen is started once. finish() removes
        // the splash from the back stack.
        nextScreen?.cancel()
        nextScreen = lifecycleScope.launch {
            delay(2000)

            val nextActivityIntent = Intent(this@SplashActivity, ShutdownActivity::class.java)
            startActivity(nextActivityIntent)
            finish()
        }
    }
}

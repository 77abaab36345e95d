package com.quadero.cargasube.gui.splash

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quadero.cargasube.gui.shutdown.view.ShutdownActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()

        // The 2000 ms wait runs in lifecycleScope, so destroying the activity first cancels it.
        // finish() removes the splash from the back stack.
        lifecycleScope.launch {
            delay(2000)

            val nextActivityIntent = Intent(this@SplashActivity, ShutdownActivity::class.java)
            startActivity(nextActivityIntent)
            finish()
        }
    }
}

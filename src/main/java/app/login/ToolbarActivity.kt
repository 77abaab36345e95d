/*
 * Gives every subclass the same shell: a toolbar layout, the subclass layout inside it, and Up
 * acting as Back. The onCreate order is fixed because each step needs the views the previous one
 * created.
 */
package app.login

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.quadero.cargasube.R

/**
 * Base screen with a toolbar titled getToolbarTitle(). Subclasses give layoutResId
 * (getLayoutResId() in Java), which is put in the contentFrame; showInstructions() runs once the
 * content is in place.
 */
abstract class ToolbarActivity : ConnectivityActivity() {

    @JvmField
    var toolbar: Toolbar? = null

    abstract val layoutResId: Int

    abstract fun getToolbarTitle(): CharSequence?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout must be set first, because setupToolbar and the contentFrame lookup both
        // search it.
        setContentView(R.layout.activity_toolbar)
        setupToolbar()
        // With attachToRoot true, the subclass layout is added straight into contentFrame rather
        // than returned detached.
        layoutInflater.inflate(layoutResId, findViewById<ViewGroup>(R.id.contentFrame), true)
        showInstructions()
    }

    /**
     * Sets the layout's toolbar as the action bar, titled getToolbarTitle(), with an Up button.
     */
    open fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getToolbarTitle()
    }

    /**
     * Runs after the content is in place; subclasses add their first content here.
     */
    open fun showInstructions() {
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves exactly like Back, returning to the previous screen. Returning true marks the
        // event as handled.
        onBackPressed()
        return true
    }
}

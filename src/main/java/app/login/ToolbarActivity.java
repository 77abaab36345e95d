package app.login;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.quadero.cargasube.R;

/**
 * Base screen with a toolbar titled getToolbarTitle(). Subclasses return getLayoutResId(), which
 * is put in the contentFrame; showInstructions() runs once the content is in place.
 */
public abstract class ToolbarActivity extends ConnectivityActivity {

    public Toolbar toolbar;

    public abstract int getLayoutResId();

    public abstract CharSequence getToolbarTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        setupToolbar();
        getLayoutInflater().inflate(getLayoutResId(), (ViewGroup) findViewById(R.id.contentFrame), true);
        showInstructions();
    }

    /**
     * Sets the layout's toolbar as the action bar, titled getToolbarTitle(), with an Up button.
     */
    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getToolbarTitle());
    }

    /**
     * Runs after the content is in place; subclasses add their first content here.
     */
    public void showInstructions() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

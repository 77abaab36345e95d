/*
 * Opens one web page, passed by its starter in the intent, full screen inside this app rather than
 * in a separate browser.
 */
package com.quadero.cargasube.gui.common.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.quadero.cargasube.R;

/**
 * Shows the page named by the URL_KEY extra in a WebView; links followed there open in it too.
 */
public class EmbeddedBrowserActivity extends AppCompatActivity {

    /**
     * Intent extra key that starters must use for the address; its value is the same as its name.
     */
    public static final String URL_KEY = "URL_KEY";

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embedded_browser);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        // Reading the extra in onCreate means a recreated activity loads the page again from its
        // starting intent.
        webView.loadUrl(getIntent().getStringExtra(URL_KEY));
    }

}

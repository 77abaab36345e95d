package network.queue;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import java.io.File;

public class RequestQueueHolder {
    public static final int INITIAL_RETRY_TIMEOUT_MILLIS = 30000;
    public static final int MAX_RETRIES = 3;
    //Single instance for Volley request queue
    public static RequestQueueHolder instance;

    //Single instance for the request queue
    public RequestQueue queue;

    public RequestQueueHolder(Context context) {
        // Keeps the application context, so the static instance never holds an Activity alive.
        Context ctx = context.getApplicationContext();

        // Instantiate the cache
        Cache requestCache = new DiskBasedCache(new File(ctx.getCacheDir(), "volley"));

        // Set up the network to use HttpURLConnection
        Network network = new BasicNetwork(new HurlStack());

        // Instantiate the RequestQueue with the cache and network.
        queue = new RequestQueue(requestCache, network);
        queue.start();
    }

    /**
     * Synchronized so that concurrent first calls build only one queue and one disk cache.
     */
    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context);
        }
        return instance;
    }

    public void addRequest(StringRequest request) {
        //Apply retry policy and manual timeout
        request.setRetryPolicy(new DefaultRetryPolicy(INITIAL_RETRY_TIMEOUT_MILLIS, MAX_RETRIES, 1f));
        queue.add(request);
    }
}

/*
 * Holds two lazily created process-wide singletons, a g_2 and an h_2 built from that g_2 and a new
 * b. Each is published through a volatile field with double-checked locking, and b(Context) calls
 * a(Context), so the first fetch creates both. A static counter a is decremented by a(String) but
 * never below zero, and that method always returns 0.
 */
package g.a.a;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import g.a.a.v0.b;
import g.a.a.v0.e_2;
import g.a.a.v0.g_2;
import g.a.a.v0.h_2;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class b0 {
    public static int a;
    public static volatile h_2 b;
    public static volatile g_2 c;

    public static float a(String cacheKey) {
        if (a > 0) {
            a--;
        }
        return 0.0f;
    }

    @NonNull
    public static h_2 b(@NonNull Context context) {
        h_2 fetcher = b;
        if (fetcher == null) {
            // The field is read again inside the lock, so two threads that both saw null still
            // create only one instance; volatile makes sure the fully built object is visible to
            // other threads.
            synchronized (h_2.class) {
                fetcher = b;
                if (fetcher == null) {
                    fetcher = new h_2(a(context), new b());
                    b = fetcher;
                }
            }
        }
        return fetcher;
    }

    @NonNull
    public static g_2 a(@NonNull Context appContext) {
        Context context = appContext.getApplicationContext();
        g_2 cache = c;
        if (cache == null) {
            synchronized (g_2.class) {
                cache = c;
                if (cache == null) {
                    cache = new g_2(new e_2() {
                    });
                    c = cache;
                }
            }
        }
        return cache;
    }
}

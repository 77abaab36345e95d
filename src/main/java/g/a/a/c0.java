/*
 * Container of composition data that callers fill in: a warning set, a marker list f, layers kept
 * both as list i and by id in h, and the floats k, l and m used for timing. The lists and maps
 * start null, so they must be set before lookups or toString run. b(String) finds a marker by
 * name, a(long) finds a layer by id, and toString prints every layer of i indented with a tab.
 */
package g.a.a;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import g.a.a.u0.c;
import g.a.a.u0.d;
import g.a.a.u0.h_2;
import g.a.a.u0.l.e_2;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class c0 {
    public final m0 a = new m0();
    public SparseArrayCompat<d> g_4;
    public Rect j;
    public float l;
    public float m;
    public Map<String, c> e;
    public Map<String, List<e_2>> c_3;
    public List<h_2> f;
    public boolean n;
    public LongSparseArray<e_2> h;
    public Map<String, f0> d;
    public List<e_2> i;
    public float k;
    public final HashSet<String> b = new HashSet<>();
    public int o = 0;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void a(String warning) {
        g.a.a.x0.c.b(warning);
        // The set keeps each distinct warning once, though every call still logs it.
        this.b.add(warning);
    }

    @Nullable
    public h_2 b(String markerName) {
        int size = this.f.size();
        for (int i = 0; i < size; i++) {
            h_2 lastMarker = this.f.get(i);
            boolean acceptName = lastMarker.a.equalsIgnoreCase(markerName);
            // A trailing carriage return on the stored name is ignored
            if (!acceptName && lastMarker.a.endsWith("\r")) {
                String name = lastMarker.a;
                acceptName = name.substring(0, name.length() - 1).equalsIgnoreCase(markerName);
            }
            if (acceptName) {
                return lastMarker;
            }
        }
        return null;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (e_2 layer : this.i) {
            sb.append(layer.a("\t"));
        }
        return sb.toString();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public e_2 a(long id) {
        // LongSparseArray returns null when no layer has this id.
        return this.h.get(id);
    }

    public float a() {
        // The span divided by m, times 1000, is truncated to a whole number by the long cast: k=0,
        // l=100, m=30 gives 3333.33, which becomes 3333.0. With m=0 and a positive span the
        // division is infinite and the cast clamps it to Long.MAX_VALUE.
        return (float) ((long) ((b() / this.m) * 1000.0f));
    }

    public float b() {
        // Example: k=10 and l=70 give 60.
        return this.l - this.k;
    }
}

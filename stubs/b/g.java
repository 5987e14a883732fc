// Stand-in for the shrunk androidx result launcher: registry, key and contract.
package b;

import androidx.activity.l_2;
import androidx.fragment.app.C_2;

public final class g {

    public final l_2 l;
    public final String m;
    public final C_2 n;

    public g(l_2 l, String m, C_2 n) {
        this.l = l;
        this.m = m;
        this.n = n;
    }
}

// Stand-in for the shrunk androidx container of a result key: its lifecycle and observers.
package b;

import androidx.lifecycle.t_2;

import java.util.ArrayList;

public final class e_2 {

    public final t_2 a;
    public final ArrayList<c_2> b = new ArrayList<>();

    public e_2(t_2 a) {
        this.a = a;
    }
}

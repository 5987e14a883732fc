// Stand-in for the shrunk androidx lifecycle: its state and its observers.
package androidx.lifecycle;

import java.util.ArrayList;

public final class t_2 {

    public m_2 c = m_2.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    public final void a(Object observer) {
        observers.add(observer);
    }
}

// Stand-in for the shrunk androidx lifecycle states, in their order.
package androidx.lifecycle;

public enum m_2 {
    INITIALIZED,
    STARTED
}

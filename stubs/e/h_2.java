// Stand-in for the shrunk androidx base activity, on Android's own Activity: its saved-state,
// result and back registries, lifecycle and context listeners.
package e;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.l_2;
import androidx.lifecycle.t_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class h_2 extends Activity {

    public final SavedStateController i = new SavedStateController();
    public final l_2 n = new l_2(this);
    public final AtomicInteger m = new AtomicInteger();
    public final t_2 f_2 = new t_2();
    public final ArrayList<g> contextListeners = new ArrayList<>();
    private final BackDispatcher backDispatcher = new BackDispatcher();

    public final void h(g listener) {
        contextListeners.add(listener);
    }

    public final BackDispatcher i() {
        return backDispatcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        n.dispatchResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (backDispatcher.callback == null) {
            super.onBackPressed();
        } else {
            backDispatcher.callback.run();
        }
    }

    public static final class SavedStateController {
        public final Object c = new Y.d_2();
    }

    public static final class BackDispatcher {
        Runnable callback;

        /**
         * Here the owner is ignored and a new callback replaces the old one; androidx keeps them
         * all, tied to the owner's lifecycle.
         */
        public final void a(Object owner, Runnable callback) {
            this.callback = callback;
        }
    }
}

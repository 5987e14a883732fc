package U0;

import com.draroren.webapp.HomeUrlLoader;
import com.draroren.webapp.MainActivity;

public final class b_2 implements Runnable {

    public final MainActivity activity;

    public b_2(int kind, MainActivity activity) {
        this.activity = activity;
    }

    // Loads the current URL again, as the offline page's Retry button asks.
    @Override
    public final void run() {
        new HomeUrlLoader(activity).invoke();
    }
}

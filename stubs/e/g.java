// Stand-in for the shrunk androidx listener that the base activity keeps for its context.
package e;

import android.app.Activity;

public final class g {

    public final Activity activity;

    public g(Activity activity) {
        this.activity = activity;
    }
}

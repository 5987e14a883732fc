// Stand-in for the shrunk androidx listener that the base activity keeps for its context.
package e;

import android.app.Activity;

public final class g {

    public g(Activity activity) {
    }
}

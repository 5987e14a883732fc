// Stand-in for the shrunk androidx saved-state provider of an activity.
package Y;

import android.app.Activity;

public final class a_2 {

    public a_2(Activity activity) {
    }
}

// Stand-in for the shrunk androidx observer of a result key: the callback and its contract.
package b;

import android.net.Uri;

import androidx.activity.l_2;
import androidx.fragment.app.C_2;

import java.util.function.Consumer;

public final class c_2 {

    public final Consumer<Uri> callback;
    public final C_2 contract;

    public c_2(l_2 registry, String key, Consumer<Uri> callback, C_2 contract) {
        this.callback = callback;
        this.contract = contract;
    }
}

package K;

import android.net.Uri;

import com.draroren.webapp.MainActivity;

import java.util.function.Consumer;

public final class d_2 implements Consumer<Uri> {

    public final MainActivity activity;

    public d_2(int kind, MainActivity activity) {
        this.activity = activity;
    }

    // Answers the web view's pending file chooser with the picked file, or null when none was.
    @Override
    public final void accept(Uri uri) {
        if (activity.fileChooserCallback != null) {
            activity.fileChooserCallback.onReceiveValue(uri == null ? null : new Uri[] {uri});
            activity.fileChooserCallback = null;
        }
    }
}

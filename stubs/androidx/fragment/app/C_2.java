// Stand-in for the shrunk androidx "get content" contract: it asks for an openable item of the
// given type and gives the picked Uri, or null when nothing was picked.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class C_2 {

    public C_2(int kind) {
    }

    public final Intent createIntent(String type) {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(type);
    }

    public final Uri parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}

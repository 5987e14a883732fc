// Stand-in for the shrunk androidx activity result registry: it numbers each key, starts a
// contract's intent for a result and hands the parsed result to the key's callbacks.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.C_2;

import b.c_2;
import b.e_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class l_2 {

    public final LinkedHashMap<String, Integer> b = new LinkedHashMap<>();
    public final LinkedHashMap<String, e_2> c = new LinkedHashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    private final Activity activity;

    public l_2(Activity activity) {
        this.activity = activity;
    }

    public final void d(String key) {
        b.putIfAbsent(key, b.size());
    }

    public final void b(int requestCode, C_2 contract, String input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }

    public final void dispatchResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> entry : b.entrySet()) {
            if (entry.getValue() == requestCode && d.remove(entry.getKey())) {
                for (c_2 observer : c.get(entry.getKey()).b) {
                    observer.callback.accept(observer.contract.parseResult(resultCode, data));
                }
            }
        }
    }
}

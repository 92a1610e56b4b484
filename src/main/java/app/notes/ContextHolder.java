/*
 * Wraps one Context in a public, mutable field so it can be passed around as an object.
 */
package app.notes;

import android.content.Context;

/**
 * Holds the context Main2Activity asks for system services.
 */
public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

/*
 * Subclass of the androidx divider that swaps its drawable for an inset copy.
 */
package app.notes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * The list divider between rows, inset by margin dp at both ends.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int margin) {
        super(context, orientation);
        Drawable divider = getDrawable();
        // The base class has no drawable when the theme defines no list divider, and the plain
        // divider setup is then left unchanged.
        if (divider != null) {
            // margin is in dp: 16 at density 2.0 gives 32 px on each side.
            int inset = Math.round(margin * context.getResources().getDisplayMetrics().density);
            setDrawable(new InsetDrawable(divider, inset, 0, inset, 0));
        }
    }
}

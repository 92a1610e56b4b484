/*
 * Single-method callback, so a lambda can be passed to TitleAdapter.
 */
package app.notes;

import android.view.View;

/**
 * Called by TitleAdapter when a title row is tapped.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

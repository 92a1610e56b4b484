/*
 * Forwards a long press on a folder row to the adapter's FolderListener with its bound position.
 * Returning true consumes the press, so no click follows it.
 */
package app.folders.adapter;

import android.view.View;

public class FolderLongClickListener implements View.OnLongClickListener {
     public final FolderAdapter adapter;
     public final int position;

      @Override
      public boolean onLongClick(View view) {
            this.adapter.listener.onItemLongClick(this.position);
            return true;
      }

      public FolderLongClickListener(FolderAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
      }
   }

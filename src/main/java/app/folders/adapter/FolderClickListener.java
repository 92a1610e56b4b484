/*
 * Forwards a tap on a folder row to the adapter's FolderListener, passing the position captured
 * when the row was bound.
 */
package app.folders.adapter;

import android.view.View;

public class FolderClickListener implements View.OnClickListener {
     public final FolderAdapter adapter;
     public final int position;

      @Override
      public void onClick(View view) {
            this.adapter.listener.onItemClick(this.position);
      }

      public FolderClickListener(FolderAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
      }
   }

/*
 * Moves a list of file paths into StoragePaths.restorePath one at a time, driven by the activity's
 * moveTimer on the timer's thread. Progress lives in fields of ImagesActivity: moveIndex says
 * which path is next, and readyToMove gates each move, so ticks are skipped until it is true
 * again. UI work is posted to the main thread: a progress line before each move, and after the
 * last move a reset of the selection UI and a refresh.
 */
package app.images.move;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.image.ImagesActivity;

import app.storage.StoragePaths;

import java.io.File;
import java.util.List;
import java.util.TimerTask;

public class MoveTask extends TimerTask {
     public final ImagesActivity activity;
     public final List paths;

     // Moves one file per tick once the previous move is done; stops after the last one.
     @Override
     public void run() {
            // Example: with 3 paths, ticks move indices 0, 1 and 2. The tick that sees index 3
            // cancels the timer and resets the index to 0. An empty list finishes on the first
            // tick.
            if (this.activity.moveIndex == this.paths.size()) {
               this.activity.moveTimer.cancel();

               this.activity.moveIndex = 0;
               this.activity.runOnUiThread(new MoveDoneRunnable());
               return;
            }
            if (this.activity.readyToMove) {
               this.activity.runOnUiThread(new MoveProgressRunnable());
               this.activity.readyToMove = false;

               File source = new File((String)this.paths.get(this.activity.moveIndex));
               File target = new File(StoragePaths.restorePath);

               if(!target .exists()){
                  target.mkdirs();
               }
               // The target keeps the source's file name inside restorePath.
               File targetFile = new File(StoragePaths.restorePath,source.getName()) ;
               this.activity.moveFile(source,targetFile);

               this.activity.moveIndex++;
               return;
            }
         }


      public MoveTask(final ImagesActivity activity, List paths) {
            this.activity = activity;
            this.paths = paths;

      }

      public class MoveDoneRunnable implements Runnable {
         @Override
         public void run() {
            // Leaves selection mode: hides the unhide button and the delete item, shows the select
            // item, resets the select-all icon, and restores the up arrow before reloading images.
            ImagesActivity.onMoveFinished(MoveTask.this.activity);
            MoveTask.this.activity.btnUnhide.setVisibility(View.GONE);


         if (MoveTask.this.activity.selectMenuItem != null) {
               MoveTask.this.activity.selectMenuItem.setVisible(true);
            }
            if (MoveTask.this.activity.selectAllMenuItem != null) {
               MoveTask.this.activity.selectAllMenuItem.setVisible(false);
               MoveTask.this.activity.selectAllMenuItem.setIcon(R.drawable.ic_check_box_outline);
            }
            if (MoveTask.this.activity.deleteMenuItem != null) {
               MoveTask.this.activity.deleteMenuItem.setVisible(false);
            }

            MoveTask.this.activity.selectionMode = false;

            if(MoveTask.this.activity.getSupportActionBar() !=null) {
               Drawable upArrow = MoveTask.this.activity.getResources().getDrawable(R.drawable.ic_arrow);
               MoveTask.this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
               MoveTask.this.activity.getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }

            MoveTask.this.activity.refreshImages();
         }
      }

      public class MoveProgressRunnable implements Runnable {
         // Taken on the Timer thread when posted, before the move advances moveIndex.
         public final int moveIndex = MoveTask.this.activity.moveIndex;

         @Override
         public void run() {
            ImagesActivity activity = MoveTask.this.activity;
            int total = MoveTask.this.paths.size();
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
               // moveIndex is zero-based, so index 0 of 3 shows as Moving 1 of 3. Nothing is shown
               // unless the dialog is showing.
               activity.progressText.setText("Moving " + (moveIndex + 1) + " of " + total);
            }

         }
      }
}

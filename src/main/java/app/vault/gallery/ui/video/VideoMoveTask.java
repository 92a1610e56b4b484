package app.vault.gallery.ui.video;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.storage.StoragePaths;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.video.VideoActivity;

import java.io.File;
import java.util.List;
import java.util.TimerTask;

/**
 * Runs on the timer thread, moving one file per tick. All view changes are posted to the UI
 * thread.
 */
public class VideoMoveTask extends TimerTask {

    public final VideoActivity activity;
    public final List files;

    public VideoMoveTask(VideoActivity activity, List files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void run() {

        // When the count reaches the list size, the timer is cancelled and the count is reset for
        // the next batch.
        if (activity.moveIndex == files.size()) {
            // no more files to move
            activity.moveTimer.cancel();
            activity.moveIndex = 0;
            activity.runOnUiThread(new MoveFinishedRunnable());
        } else {
            // still have files to move
            if (activity.readyToMove) {
                // previous copy task has completed
                activity.runOnUiThread(new MoveProgressRunnable());

                // Cleared before the move starts, so later ticks wait until moveFile's side sets
                // it again.
                activity.readyToMove = false;
                // List entries must be path Strings. Any other type fails this cast.
                File file = new File((String) files.get(activity.moveIndex));

                File videoDirFile = new File(StoragePaths.videoDir);
                if (!videoDirFile.exists()) {
                    videoDirFile.mkdirs();
                }

                // The file keeps its own name inside the video folder.
                File dest = new File(StoragePaths.videoDir, file.getName());
                activity.moveFile(file, dest);

                // Moves on to the next entry only after a move has been started.
                activity.moveIndex++;
            }
        }
    }

    public class MoveProgressRunnable implements Runnable {
        // Taken when the tick posts this, before moveIndex moves on.
        final int index = activity.moveIndex;

        @Override
        public void run() {
            int size = files.size();
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                TextView progressText = activity.progressText;
                // Shown as a 1-based position, for example "Moving 1 of 3".
                progressText.setText("Moving " + (index + 1) + " of " + size);
            }
        }
    }

    public class MoveFinishedRunnable implements Runnable {

        @Override
        public void run() {
            // hide progress
            VideoActivity.dismissProgressDialog(activity);

            // hide the unhide button
            activity.unhideButton.setVisibility(View.GONE);

            // show the edit option in actionbar
            if (activity.editMenuItem != null) {
                activity.editMenuItem.setVisible(true);
            }

            // hide select all option in actionbar
            if (activity.selectAllMenuItem != null) {
                activity.selectAllMenuItem.setVisible(false);
                activity.selectAllMenuItem.setIcon(R.drawable.ic_check_box_outline);
            }

            // hide delete option in actionbar
            if (activity.deleteMenuItem != null) {
                activity.deleteMenuItem.setVisible(false);
            }

            // exit edit mode
            activity.editMode = false;

            // Only runs when getSupportActionBar() returns an object, so the home indicator is set only then.
            if (activity.getSupportActionBar() != null) {
                // restore the arrow home indicator in actionbar
                Drawable originalDrawable = activity.getResources().getDrawable(R.drawable.ic_arrow);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setHomeAsUpIndicator(originalDrawable);
            }
            // Reloads the list last, after edit mode has been cleared.
            activity.reloadVideos();
        }
    }
}

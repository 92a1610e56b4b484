/*
 * Moves a list of file paths into the audio folder one file per timer tick, with all progress kept
 * on the activity: moveIndex is the position in the list and canMove gates each step. A tick that
 * finds canMove true posts a progress update, clears canMove, moves one file and advances
 * moveIndex. Ticks that find canMove false do nothing, so the next file waits until canMove is
 * true again. Once moveIndex equals the list size, the timer is cancelled, moveIndex goes back to
 * zero and the finishing UI is posted. UI work always goes through runOnUiThread because the timer
 * runs on its own thread.
 */
package app.audio.move;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.audios.AudiosActivity;

import app.storage.StoragePaths;
import app.support.util.common.FileHelper;

import java.io.File;
import java.util.List;
import java.util.TimerTask;

/**
 * TimerTask that moves selected audio files one by one.
 */
public class AudioMoveTask extends TimerTask {

    public final AudiosActivity activity;
    /**
     * Holds path strings; this raw list is cast to String when each entry is read.
     */
    public final List files;

    public AudioMoveTask(AudiosActivity activity, List files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void run() {
        // Equality ends the run, so an empty list finishes on the first tick. moveIndex only grows
        // by one after each move, so it cannot step past the size.
        if (activity.moveIndex == files.size()) {
            activity.moveTimer.cancel();
            activity.moveIndex = 0;
            activity.runOnUiThread(new MoveFinishedRunnable());
        } else if (activity.canMove) {
            activity.runOnUiThread(new MoveProgressRunnable());

            activity.canMove = false;

            File currentFile = new File((String) files.get(activity.moveIndex));

            File dir = new File(StoragePaths.audioDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The file keeps its own name, so /a/b/song.mp3 ends up at audioDir/song.mp3.
            File dest = new File(StoragePaths.audioDir, currentFile.getName());

            activity.moveFile(currentFile, dest);

            activity.moveIndex++;
        }
    }

    /**
     * Updates the progress text.
     */
    public class MoveProgressRunnable implements Runnable {
        // Taken when the tick posts this, before moveIndex moves on.
        final int index = activity.moveIndex;

        @Override
        public void run() {
            int totalFiles = files.size();
            Dialog progressDialog = activity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                TextView progressText = activity.progressText;
                StringBuilder builder = FileHelper.newBuilder("Moving ");
                FileHelper.appendProgress(index, 1, builder, " of ", totalFiles, progressText);
            }
        }
    }

    /**
     * Finalises UI after all files have been moved.
     */
    public class MoveFinishedRunnable implements Runnable {
        @Override
        public void run() {
            AudiosActivity.dismissProgressDialog(activity);

            activity.unhideButton.setVisibility(View.GONE);

            MenuItem selectMenu = activity.selectMenuItem;
            if (selectMenu != null) {
                selectMenu.setVisible(true);
            }

            MenuItem checkMenu = activity.selectAllMenuItem;
            if (checkMenu != null) {
                checkMenu.setVisible(false);
                // Resets select-all to its unchecked icon so the next selection starts clear.
                checkMenu.setIcon(R.drawable.ic_check_box_outline);
            }

            MenuItem deleteMenu = activity.deleteMenuItem;
            if (deleteMenu != null) {
                deleteMenu.setVisible(false);
            }

            activity.selectionMode = false;

            if (activity.getSupportActionBar() != null) {
                Drawable arrowDrawable = activity.getResources()
                        .getDrawable(R.drawable.ic_arrow);

                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setHomeAsUpIndicator(arrowDrawable);
            }

            activity.refreshList();
        }
    }
}

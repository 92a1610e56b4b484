/*
 * Builds the vault home from three parts: a drawer list of OPTIONS rendered by OptionAdapter, a
 * menu button that slides that drawer open, and a column of buttons that each start one hidden
 * section's activity. Drawer taps go to DrawerItemClickListener, which gets the adapter and the
 * row index; the adapter exposes this activity as a public field, and shareApp, confirmRateApp,
 * showPasswordHint and selectedOption are public for such callers. closableDialog builds the
 * styled dialog used both by showPasswordHint and by the back-press exit prompt.
 */
package com.elrolix.gallery.calculator.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.applock.Activity.EnterActivity;
import com.elrolix.gallery.calculator.audios.add.AudiosFolderActivity;
import com.elrolix.gallery.calculator.browser.FirstActivity;
import com.elrolix.gallery.calculator.files.FilesActivity;
import com.elrolix.gallery.calculator.image.add.ImageFoldersActivity;
import com.elrolix.gallery.calculator.notes.ArticleTumbleActivity;
import com.elrolix.gallery.calculator.video.add.VideosFolderActivity;

import app.gallery.ui.DrawerItemClickListener;
import app.gallery.ui.ExitAppListener;
import app.gallery.ui.HomeDialogCloseListener;
import app.gallery.ui.HomeMenuClickListener;
import app.support.util.common.FileHelper;

/**
 * The vault home, opened once the calculator is unlocked: an entry for each hidden section, and a
 * drawer with change password, security question, share, rate and privacy policy.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Row order is the contract with DrawerItemClickListener, which only receives a position, so
     * inserting or reordering a label shifts what every later row does.
     */
    private static final String[] OPTIONS = {"Change password", "Security question", "Share", "Rate", "Privacy policy"};

    /** The drawer row chosen last; it is shown selected. */
    public int selectedOption = -1;

    /**
     * Found in onCreate before the first addEntry call, which appends to it.
     */
    private LinearLayout entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        RecyclerView options = findViewById(R.id.drawer_list);
        options.setLayoutManager(new LinearLayoutManager(this));
        options.setAdapter(new OptionAdapter(this));
        // The drawer is looked up on each tap rather than kept in a field.
        findViewById(R.id.menu).setOnClickListener(v -> ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START));
        // The hint view's taps go to HomeMenuClickListener.
        findViewById(R.id.hint).setOnClickListener(new HomeMenuClickListener(this));
        entries = findViewById(R.id.entries);
        // Buttons appear top to bottom in call order, so this sequence is the on-screen order.
        addEntry("Images", ImageFoldersActivity.class);
        addEntry("Videos", VideosFolderActivity.class);
        addEntry("Audios", AudiosFolderActivity.class);
        addEntry("Files", FilesActivity.class);
        // Fully qualified because the notes and wallet packages both have a Main2Activity and only
        // one simple name can be imported.
        addEntry("Notes", com.elrolix.gallery.calculator.notes.Main2Activity.class);
        addEntry("Articles", ArticleTumbleActivity.class);
        addEntry("Browser", FirstActivity.class);
        addEntry("Wallet", com.elrolix.gallery.calculator.wallet.Main2Activity.class);
        addEntry("App lock", EnterActivity.class);
        addEntry("Intruders", UnAuthorisedActivity.class);
    }

    /**
     * Adds one plain Button labelled title whose tap starts screen, building a fresh Intent each
     * time.
     */
    private void addEntry(String title, Class<?> screen) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
        entries.addView(button);
    }

    /**
     * Builds the app's store listing address from its own package name, so it follows an
     * applicationId change without edits.
     */
    private String storeAddress() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    public void shareApp() {
        // Sends the store address as plain text; the chooser lets the user pick the target app
        // each time.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storeAddress());
        startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * Only the Rate button opens the store address; Later passes a null listener, which just
     * dismisses the dialog.
     */
    public void confirmRateApp() {
        new AlertDialog.Builder(this)
                .setMessage("Would you like to rate this app?")
                .setPositiveButton("Rate", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeAddress()))))
                .setNegativeButton("Later", null)
                .show();
    }

    /** A dialog in the calculator's style whose buttons all close it. */
    private static Dialog closableDialog(HomeActivity activity, int layout) {
        Dialog dialog = new Dialog(activity);
        // The title bar is removed before setContentView, since window features must be requested
        // before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // FileHelper sizes the window to full width and content height on a transparent
        // background.
        FileHelper.setDialogLayout(Color.TRANSPARENT, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One listener serves all three buttons, so close, cancel and ok act the same unless a
        // caller replaces one afterwards.
        HomeDialogCloseListener close = new HomeDialogCloseListener(activity, dialog);
        dialog.findViewById(R.id.img_close).setOnClickListener(close);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(close);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(close);
        return dialog;
    }

    public static void showPasswordHint(HomeActivity activity) {
        closableDialog(activity, R.layout.dialog_set_password_hint).show();
    }

    @Override
    public void onBackPressed() {
        // closableDialog has already put the close listener on btn_ok; the next line replaces it
        // so only ok exits, while close and cancel still just dismiss.
        Dialog dialog = closableDialog(this, R.layout.dialog_exit);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new ExitAppListener(this, dialog));
        dialog.show();
    }

    /** The drawer's rows; a tap goes through DrawerItemClickListener. */
    public static class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.Holder> {
        /**
         * Public so DrawerItemClickListener, which receives this adapter, can reach the activity.
         */
        public final HomeActivity activity;

        OptionAdapter(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_option, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The cast requires the root view of row_option to be a TextView.
            TextView row = (TextView) holder.itemView;
            row.setText(OPTIONS[position]);
            // Rebinding is what moves the highlight, so a change to selectedOption shows only
            // after the adapter is notified.
            row.setSelected(position == activity.selectedOption);
            // A new listener is made on every bind, so a recycled row never keeps an old position.
            row.setOnClickListener(new DrawerItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // The row count always follows OPTIONS, so adding a label adds a row.
            return OPTIONS.length;
        }

        static class Holder extends RecyclerView.ViewHolder {
            Holder(View itemView) {
                super(itemView);
            }
        }
    }
}

/*
 * Backs a RecyclerView of saved entries from one BankDbHelper table. Each row shows title, email,
 * website and header letter. Row tap, long press and the action button hand off to listener
 * objects built from this adapter and the row position. showEntryDialog keeps accountId, type,
 * toggleCount and the dialog on the adapter's public fields, where those listeners can reach them.
 * showPopup reloads the list from the helper before it acts, and a delete installs a new adapter
 * instead of notifying this one.
 */
package app.wallet.account;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.wallet.activity.WebviewActivity;

import java.util.List;

import app.vault.db.BankDbHelper;
import app.wallet.model.AccountItem;

/**
 * Lists the entries of one 7-column table (otherTable) in card_layout rows, as BankAccountAdapter
 * lists the bank entries. Its dialog (bank_layout without the bank fields) adds or updates an
 * entry through SaveEntryListener.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.EntryViewHolder> {
    public Context context;
    public List<AccountItem> accounts;
    public BankDbHelper helper;
    public RecyclerView recyclerView;
    public String tableName;
    /**
     * Only the most recently opened dialog is held here, so DismissEntryDialogListener always
     * closes that one.
     */
    public AlertDialog dialog;
    public ItemAdapter adapter;
    public String title, password, website, email, type;
    /**
     * Id of the entry in the open dialog. It is 0 when the dialog adds a new entry.
     */
    public int accountId;
    /**
     * Tap count for the password eye in the open dialog.
     */
    public int toggleCount = 0;

    public ItemAdapter(Context context, List<AccountItem> accounts, BankDbHelper helper, RecyclerView recyclerView, String tableName) {
        this.context = context;
        this.accounts = accounts;
        this.helper = helper;
        this.recyclerView = recyclerView;
        this.tableName = tableName;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        AccountItem item = accounts.get(position);
        holder.titleText.setText(item.title);
        holder.emailText.setText(item.email);
        holder.websiteText.setText(item.website);
        // header is a char, and TextView has no setText(char), so a char would widen to int and be
        // taken as a resource id. String.valueOf turns it into one-letter text instead.
        holder.headerText.setText(String.valueOf(item.header));
        // Each listener captures the position at bind time, along with this adapter.
        holder.rowView.setOnClickListener(new OpenEntryListener(this, position));
        holder.rowView.setOnLongClickListener(new EntryLongClickListener(this, holder, position));
        holder.actionButton.setOnClickListener(new EntryActionListener(this, holder, position));
    }

    public class EntryViewHolder extends RecyclerView.ViewHolder {
        public View rowView;
        public ImageView actionButton;
        public TextView titleText, emailText, websiteText, headerText;

        public EntryViewHolder(View view) {
            super(view);
            rowView = view.findViewById(R.id.card_view);
            actionButton = view.findViewById(R.id.cv_option_IV);
            titleText = view.findViewById(R.id.cv_title_TV);
            emailText = view.findViewById(R.id.cv_email_TV);
            websiteText = view.findViewById(R.id.cv_website_TV);
            headerText = view.findViewById(R.id.cv_header_TV);
        }
    }

    public boolean isValidEmail(String target) {
        // Delegates to the static check in BankAccountAdapter, so both adapters validate emails
        // the same way.
        return BankAccountAdapter.isValidEmail(target);
    }

    /** The entry dialog, filled from item; an item with id 0 is saved as a new entry. */
    public void showEntryDialog(AccountItem item) {
        // Kept on the adapter because the dialog's listeners are given only the fields and this
        // adapter.
        accountId = item.id;
        type = item.type;
        View view = LayoutInflater.from(context).inflate(R.layout.bank_layout, null);
        // Hides the bank-only block, so the shared bank layout serves a plain entry.
        view.findViewById(R.id.wallet_bank_dialog_fields).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.dialog_title)).setText((item.id == 0 ? "Add " : "Update ") + item.type + " Account");
        EditText titleField = view.findViewById(R.id.dialog_bank_name);
        EditText passwordField = view.findViewById(R.id.dialog_bank_password);
        EditText websiteField = view.findViewById(R.id.dialog_bank_website);
        EditText emailField = view.findViewById(R.id.dialog_bank_email);
        ImageView eyeIcon = view.findViewById(R.id.dialog_visibility_IV);
        // Reset for every dialog, so counting never carries over from an earlier one.
        toggleCount = 0;
        titleField.setText(item.title);
        passwordField.setText(item.password);
        websiteField.setText(item.website);
        emailField.setText(item.email);
        eyeIcon.setOnClickListener(new PasswordVisibilityListener(this, passwordField, eyeIcon));
        view.findViewById(R.id.dialog_button_ok).setOnClickListener(new SaveEntryListener(this, titleField, passwordField, websiteField, emailField));
        view.findViewById(R.id.dialog_button_cancel).setOnClickListener(new DismissEntryDialogListener(this));
        // Not cancelable, so the back key and outside taps leave it open; only its own buttons
        // close it.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        dialog.show();
    }

    private void copy(String label, String value, String missing) {
        // An empty value shows the given message and leaves the clipboard untouched.
        if (value.equals("")) {
            Toast.makeText(context, missing, Toast.LENGTH_SHORT).show();
            return;
        }
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(label, value));
        Toast.makeText(context, "Copied to clipboard !!!", Toast.LENGTH_SHORT).show();
    }

    /** card_menu for one entry, each action handled as BankAccountAdapter handles it. */
    public void showPopup(View anchor, int position) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenuInflater().inflate(R.menu.card_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.card_action_view) {
                // View is handled by the same listener as a row tap and returns before the list
                // reload below.
                new OpenEntryListener(this, position).onClick(anchor);
                return false;
            }
            // Reloads from the database so the position indexes stored data. accounts now refers
            // to the new list.
            accounts = helper.getAccounts(tableName);
            AccountItem selected = accounts.get(position);
            if (item.getItemId() == R.id.card_action_copy_email) {
                copy("email", selected.email, "Error !!! No email found");
            } else if (item.getItemId() == R.id.card_action_copy_password) {
                copy("password", selected.password, "Error !!! No password found");
            } else if (item.getItemId() == R.id.card_action_delete) {
                new AlertDialog.Builder(context)
                        .setTitle("DELETE file?")
                        .setMessage("Are you sure you want to proceed with the deletion?")
                        .setPositiveButton("YES", (d, which) -> {
                            helper.delete(selected, tableName);
                            // Also removed from the in-memory list, so the new adapter drops the
                            // row without another query.
                            accounts.remove(position);
                            // A fresh adapter rebuilds every row, so positions captured by the old
                            // listeners are no longer used.
                            recyclerView.setAdapter(new ItemAdapter(context, accounts, helper, recyclerView, tableName));
                        })
                        .setNegativeButton(android.R.string.no, (d, which) -> d.cancel())
                        .show();
            } else if (item.getItemId() == R.id.card_action_update) {
                showEntryDialog(selected);
            } else if (item.getItemId() == R.id.card_action_visit_site) {
                openWebsite(selected.website);
            }
            return false;
        });
        menu.show();
    }

    public void openWebsite(String url) {
        // Shorter text is rejected because substring(0, 4) below needs four characters.
        if (url.length() < 4) {
            Toast.makeText(context, "Please enter a valid website", Toast.LENGTH_SHORT).show();
            return;
        }
        if (url.substring(0, 3).equals("www")) {
            url = "http://" + url;
        } else if (!url.substring(0, 4).equals("http")) {
            url = "http://www." + url;
        }
        // WebviewActivity receives the address under the "url" extra.
        context.startActivity(new Intent(context, WebviewActivity.class).putExtra("url", url));
    }
}

/*
 * Backs a RecyclerView of entries stored in one named table. Each row shows a title, email,
 * website and header letter, and gets click, long-press and option-icon listeners built from this
 * adapter and the row position. A popup menu on a row lets the user view the entry, copy its email
 * or password, delete it, update it, or open its site. Every menu action first reloads the list
 * from bankDb with loadEntries and then picks the entry by position, so the position only matches
 * the clicked row while the reloaded list keeps the shown order. Delete and view put a new adapter
 * on the same RecyclerView instead of updating this one, and update keeps its dialog state in
 * public fields that its listeners reach through this adapter.
 */
package app.wallet.account;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.wallet.activity.BankViewActivity;
import com.elrolix.gallery.calculator.wallet.activity.WebviewActivity;

import java.util.List;

import app.vault.db.BankDbHelper;
import app.wallet.model.BankAccount;

public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.BankViewHolder> {
    public Context context;
    public String tableName;
    /**
     * Set back to 0 each time an update dialog is built, before the eye icon's listener is
     * attached, so every dialog starts from the same state.
     */
    public int toggleCount = 0;
    public String bankName;
    public String accountNumber;
    public String type;
    public String branchCode;
    public RecyclerView recyclerView;
    public String ifsc;
    public String swiftCode;
    public BankDbHelper bankDb;
    public List<BankAccount> accounts;
    public BankAccountAdapter bankAdapter;
    /**
     * Holds the open update dialog, so listeners created with this adapter can reach it after
     * show().
     */
    public AlertDialog alertDialog;
    /**
     * Set when the update action runs. accountId keeps this entry's id, and type and email are
     * copied from it for as long as the dialog is open.
     */
    public BankAccount selectedAccount;
    public int accountId;
    public String password;
    public String website;
    public String title;
    public String email;
    public String accountType;

    /**
     * Keeps the given list itself rather than a copy, so getItemCount and onBindViewHolder read
     * whatever that list holds. tableName selects the table for every later database call.
     */
    public BankAccountAdapter(Context context, List<BankAccount> accounts, BankDbHelper bankDbHelper, RecyclerView recyclerView, String tableName) {
        this.context = context;
        this.accounts = accounts;
        this.bankDb = bankDbHelper;
        this.recyclerView = recyclerView;
        this.tableName = tableName;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the card's layout params resolve.
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);
        return new BankViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, final int position) {

        // Positions index the accounts list as it stood when this adapter was built.
        BankAccount account = accounts.get(position);

        holder.titleText.setText(account.title);
        holder.emailText.setText(account.email);
        holder.websiteText.setText(account.website);
        // The header shows the entry's stored HEADER letter, not its list position.
        holder.headerText.setText(String.valueOf(account.header));
        // All three listeners capture the position given at this bind, not a live adapter
        // position.
        holder.cardView.setOnClickListener(new OpenItemClickListener(this, position));
        holder.cardView.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
        holder.optionIcon.setOnClickListener(new ItemClickListener(this, holder, position));
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind only sets text and
     * listeners.
     */
    public class BankViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView titleText;
        public TextView emailText;
        public TextView websiteText;
        public TextView headerText;
        public ImageView optionIcon;

        public BankViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card_view);
            titleText = view.findViewById(R.id.cv_title_TV);
            emailText = view.findViewById(R.id.cv_email_TV);
            websiteText = view.findViewById(R.id.cv_website_TV);
            headerText = view.findViewById(R.id.cv_header_TV);
            optionIcon = view.findViewById(R.id.cv_option_IV);
        }
    }

    /**
     * Builds a popup from card_menu anchored at the given view. The position goes into the menu
     * listener and picks the entry that every action works on.
     */
    public void showCardMenu(View view, int position) {
        PopupMenu menu = new PopupMenu(context,view);
        menu.getMenuInflater().inflate(R.menu.card_menu,menu.getMenu());
        menu.setOnMenuItemClickListener(new BankMenuClickListener(position));
        menu.show();
    }

    public void deleteAccount(int position) {
        //reload the entries from a fresh db helper, then delete the one at that position
        bankDb = new BankDbHelper(context,tableName);
        accounts = bankDb.loadEntries(tableName);
        bankDb.deleteEntry(accounts.get(position),tableName);
        // remove(int) drops by index, keeping the list in step with the table without a second
        // load. For example, deleting position 2 of 5 entries leaves 4, and the entry that was at
        // index 3 moves to index 2.
        accounts.remove(position);
        // The new adapter shares the trimmed list, the db helper and the table name, and it
        // replaces this adapter on the RecyclerView.
        RecyclerView.Adapter adapter = new BankAccountAdapter(context, accounts, bankDb, recyclerView,tableName);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public static boolean isValidEmail(String target) {
        if(target.trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")){
            return true;
        }else {
            return false;
        }
    }

    public void openWebsite(String url) {

        // The length guard also keeps substring(0, 4) below within bounds. "abc" only shows the
        // toast.
        if (url.length() < 4) {
            Toast.makeText(context, "Please enter a valid website", Toast.LENGTH_SHORT).show();
            return;
        }

        if (url.substring(0, 3).equals("www")) {
            url = "http://" + url;
        } else if (!url.substring(0, 4).equals("http")) {
            url = "http://www." + url;
        }

        // The finished address is handed to WebviewActivity under the "url" extra.
        Intent openIntent = new Intent(context, WebviewActivity.class);
        openIntent.putExtra("url", url);
        context.startActivity(openIntent);
    }

    /**
     * As an inner class, its cases read and reassign the enclosing adapter's fields. position is
     * fixed when the menu is built.
     */
    public class BankMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        public int position;
        public BankMenuClickListener(int position) {
            this.position = position;
        }
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Every case, and an unmatched item id, ends by returning false.
            switch (item.getItemId()) {
                case R.id.card_action_view: // VIEW CARD ACCOUNT
                    accounts = bankDb.loadEntries(tableName); // put the db entries to list
                    final BankAccount dbItem = accounts.get(position);//getting the account at that position
                    //sending data to the BankViewActivity through intent by putExtra method
                    Intent intent = new Intent(context, BankViewActivity.class);
                    // positionValue carries the row index and TABLE_NAME the table, alongside the
                    // entry's fields under short keys such as bname, atype, ano, swcode and bcode.
                    intent.putExtra("positionValue", position);
                    intent.putExtra("title", dbItem.title);
                    intent.putExtra("website", dbItem.website);
                    intent.putExtra("password", dbItem.password);
                    intent.putExtra("type", dbItem.type);
                    intent.putExtra("TABLE_NAME", tableName);
                    intent.putExtra("email", dbItem.email);
                    intent.putExtra("bname", dbItem.bankName);
                    intent.putExtra("atype", dbItem.accountType);
                    intent.putExtra("ano", dbItem.accountNumber);
                    intent.putExtra("ifsc", dbItem.ifsc);
                    intent.putExtra("swcode", dbItem.swiftCode);
                    intent.putExtra("bcode", dbItem.branchCode);

                    // The reloaded list goes into a fresh adapter before the activity starts, so
                    // the rows match the table as loaded here.
                    RecyclerView.Adapter adapter = new BankAccountAdapter(context, accounts, bankDb, recyclerView,tableName);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    context.startActivity(intent);
                    return false;
                case R.id.card_action_copy_email:
                    accounts = bankDb.loadEntries(tableName); // put the db entries to list
                    String dbEmail = accounts.get(position).email;//getting the account at that position
                    ClipboardManager emailClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // An empty email shows the error toast and leaves the clipboard unchanged.
                    // Otherwise the clip is labelled "email".
                    if (!dbEmail.equals("")) {
                        emailClipboard.setPrimaryClip(ClipData.newPlainText("email", dbEmail));
                        Toast.makeText(context, "Copied to clipboard !!!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Error !!! No email found", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                case R.id.card_action_copy_password:
                    accounts = bankDb.loadEntries(tableName); // put the db entries to list
                    String dbPass = accounts.get(position).password;//getting the account at that position
                    ClipboardManager passwordClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Same rule as the email case: an empty password leaves the clipboard
                    // unchanged.
                    if (!dbPass.equals("")) {
                        passwordClipboard.setPrimaryClip(ClipData.newPlainText("password", dbPass));
                        Toast.makeText(context, "Copied to clipboard !!!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Error !!! No password found", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                case R.id.card_action_delete:
                    AlertDialog.Builder builder = null;
                    // On API 21 (Lollipop) and later the confirmation uses the Material light
                    // dialog theme; older versions take the default theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog);
                    } else {
                        builder = new AlertDialog.Builder(context);
                    }
                    builder.setTitle("DELETE file?")
                            .setMessage("Are you sure you want to proceed with the deletion?")
                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Uses the listener's fixed position; the entry only leaves
                                    // the table after YES is pressed.
                                    deleteAccount(position);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                    return false;
                case R.id.card_action_update:
                    //creating a fresh db helper
                    bankDb = new BankDbHelper(context, tableName);
                    accounts = bankDb.loadEntries(tableName); // put the db entries to list
                    selectedAccount = accounts.get(position);//getting the account at that positions
                    // The id is taken from the freshly loaded entry, not from the row that was
                    // bound.
                    accountId = selectedAccount.id;
                    final View dialogView = LayoutInflater.from(context).inflate(R.layout.bank_layout, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setView(dialogView);
                    TextView headline = dialogView.findViewById(R.id.dialog_title);
                    // For an entry whose type is Savings, the headline reads "Update Savings
                    // Account".
                    headline.setText(new StringBuilder().append("Update ").append(selectedAccount.type).append(" Account").toString());
                    final EditText tTitle = dialogView.findViewById(R.id.dialog_bank_name);
                    final EditText tPassword = dialogView.findViewById(R.id.dialog_bank_password);
                    final EditText tWebsite = dialogView.findViewById(R.id.dialog_bank_website);
                    final EditText tEmail = dialogView.findViewById(R.id.dialog_bank_email);
                    final EditText tName = dialogView.findViewById(R.id.dialog_bank_namee);
                    final EditText tAcType = dialogView.findViewById(R.id.dialog_actype);
                    final EditText tAcNo = dialogView.findViewById(R.id.dialog_acno);
                    final EditText tIfsc = dialogView.findViewById(R.id.dialog_ifsc);
                    final EditText tSw = dialogView.findViewById(R.id.dialog_swcode);
                    final EditText tBra = dialogView.findViewById(R.id.dialog_brcode);
                    final Button okButton = dialogView.findViewById(R.id.dialog_button_ok);
                    final Button cancelButton = dialogView.findViewById(R.id.dialog_button_cancel);
                    // Every field starts with the stored value, so the dialog opens showing the
                    // entry as it is in the table.
                    tTitle.setText(selectedAccount.title);
                    tPassword.setText(selectedAccount.password);
                    tWebsite.setText(selectedAccount.website);
                    tEmail.setText(selectedAccount.email);
                    tName.setText(selectedAccount.bankName);
                    tAcType.setText(selectedAccount.accountType);
                    tAcNo.setText(selectedAccount.accountNumber);
                    tIfsc.setText(selectedAccount.ifsc);
                    tSw.setText(selectedAccount.swiftCode);
                    tBra.setText(selectedAccount.branchCode);
                    type = selectedAccount.type;
                    email = selectedAccount.email;

                    final ImageView eyeIcon = dialogView.findViewById(R.id.dialog_visibility_IV);
                    // Qualified with BankAccountAdapter.this because plain this here is the menu
                    // listener.
                    BankAccountAdapter.this.toggleCount = 0;

                    // Each listener gets the adapter, not the menu listener, so it can reach
                    // alertDialog, toggleCount and the copied entry state.
                    eyeIcon.setOnClickListener(new PasswordVisibilityClickListener(BankAccountAdapter.this, tPassword, eyeIcon));

                    okButton.setOnClickListener(new SaveAccountClickListener(BankAccountAdapter.this, tTitle, tPassword, tWebsite, tEmail, tName, tAcType, tAcNo, tIfsc, tSw, tBra));

                    cancelButton.setOnClickListener(new DismissDialogClickListener(BankAccountAdapter.this));

                    // With cancelable off, back presses and outside taps don't close the dialog;
                    // it can only be closed in code, for example from its buttons' listeners.
                    alertDialogBuilder.setCancelable(false);
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    return false;
                case R.id.card_action_visit_site:
                    bankDb = new BankDbHelper(context, tableName);
                    accounts = bankDb.loadEntries(tableName); // put the db entries to list
                    // The website goes through openWebsite, so the same length check and prefix
                    // rules apply.
                    selectedAccount = accounts.get(position);//getting the account at that position
                    openWebsite(selectedAccount.website);
                    return false;
            }
            return false;
        }
    }

}

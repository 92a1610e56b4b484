/*
 * Opens the detail screen for one bank account. On click it reloads the table's entries into the
 * adapter and reads the entry at the stored position. It packs that entry's fields into an Intent
 * as extras under short keys, together with the position and table name. It then rebinds the
 * RecyclerView to a new adapter over the reloaded list before starting the activity.
 */
package app.wallet.account;

import android.content.Intent;
import android.view.View;

import app.wallet.model.BankAccount;
import com.elrolix.gallery.calculator.wallet.activity.BankViewActivity;

public class OpenItemClickListener implements View.OnClickListener {

    public final BankAccountAdapter adapter;
    public final int position;

    public OpenItemClickListener(BankAccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reloading first means the position picks from the current database contents, not from
        // the list the adapter was built with.
        adapter.accounts = adapter.bankDb.loadEntries(adapter.tableName);
        BankAccount bankAccount = adapter.accounts.get(position);

        Intent intent = new Intent(adapter.context, BankViewActivity.class);
        intent.putExtra("positionValue", position);
        intent.putExtra("title", bankAccount.title);
        intent.putExtra("website", bankAccount.website);
        intent.putExtra("password", bankAccount.password);
        intent.putExtra("type", bankAccount.type);
        intent.putExtra("TABLE_NAME", adapter.tableName);
        intent.putExtra("email", bankAccount.email);
        intent.putExtra("bname", bankAccount.bankName);
        intent.putExtra("atype", bankAccount.accountType);
        intent.putExtra("ano", bankAccount.accountNumber);
        intent.putExtra("ifsc", bankAccount.ifsc);
        intent.putExtra("swcode", bankAccount.swiftCode);
        intent.putExtra("bcode", bankAccount.branchCode);

        // The new adapter reuses the old one's context, database, view and table name, with only
        // the account list replaced.
        BankAccountAdapter bankAccountAdapter = new BankAccountAdapter(adapter.context, adapter.accounts, adapter.bankDb, adapter.recyclerView, adapter.tableName);
        adapter.recyclerView.setAdapter(bankAccountAdapter);
        bankAccountAdapter.notifyDataSetChanged();

        adapter.context.startActivity(intent);
    }
}

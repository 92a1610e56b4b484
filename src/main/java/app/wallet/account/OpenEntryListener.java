/*
 * Opens the detail screen for a tapped account. It reloads the stored accounts for the adapter's
 * table and reads the entry at the captured position. It then packs that entry's fields, the
 * position and the table name into an Intent for ViewActivity. Before starting the screen, it sets
 * a fresh adapter built on the reloaded list on the RecyclerView.
 */
package app.wallet.account;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.wallet.model.AccountItem;
import com.elrolix.gallery.calculator.wallet.activity.ViewActivity;

public class OpenEntryListener implements View.OnClickListener {
    public final ItemAdapter owner;
    public final int position;

    public OpenEntryListener(ItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.accounts = owner.helper.getAccounts(owner.tableName);
        // Indexes the freshly loaded list, so the captured position must still match the order in
        // which the stored rows come back.
        AccountItem selectedAccountItem = owner.accounts.get(position);
        String title = selectedAccountItem.title;
        String website = selectedAccountItem.website;
        String password = selectedAccountItem.password;
        String email = selectedAccountItem.email;

        Intent intent = new Intent(owner.context, ViewActivity.class);
        intent.putExtra("positionValue", position);
        intent.putExtra("title", title);
        intent.putExtra("website", website);
        intent.putExtra("password", password);
        intent.putExtra("type", selectedAccountItem.type);
        intent.putExtra("TABLE_NAME", owner.tableName);
        intent.putExtra("email", email);

        RecyclerView.Adapter<?> newAdapter = new ItemAdapter(owner.context, owner.accounts, owner.helper, owner.recyclerView, owner.tableName);
        owner.recyclerView.setAdapter(newAdapter);
        newAdapter.notifyDataSetChanged();
        owner.context.startActivity(intent);
    }
}

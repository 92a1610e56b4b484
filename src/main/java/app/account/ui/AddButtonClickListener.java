/*
 * Holds an OthersFragment and, on each click, asks that fragment's adapter to show its entry
 * dialog.
 */
package app.account.ui;

import android.view.View;

import app.wallet.model.AccountItem;

/**
 * The others list's add button: opens the entry dialog, empty, for a new entry of the fragment's
 * category.
 */
public class AddButtonClickListener implements View.OnClickListener {
    public final OthersFragment fragment;

    public AddButtonClickListener(OthersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // categoryName is read at click time, so the new item carries the fragment's category as
        // it is then.
        fragment.adapter.showEntryDialog(new AccountItem(0, "", "", "", ' ', fragment.categoryName, ""));
    }
}

/*
 * Saves a new card from the add dialog. It copies seven text fields into the adapter's public
 * fields and checks that the required ones are filled and meet minimum lengths and ranges. If the
 * checks pass, it inserts a CardAccount through cardDb, reloads the list, puts a new CardAdapter
 * on the RecyclerView and dismisses the adapter's dialog. If they fail, it shows a toast and field
 * errors and keeps the dialog open.
 */
package app.wallet.account;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.wallet.model.CardAccount;

public class CardSaveListener implements View.OnClickListener{

    public final CardAdapter adapter;
    public final EditText cardNumberField;
    public final EditText nameField;
    public final EditText pinField;
    public final EditText ccvField;
    public final EditText yearField;
    public final EditText monthField;
    public final EditText extraField;

    public CardSaveListener(CardAdapter adapter, EditText cardNumberField, EditText nameField, EditText pinField, EditText ccvField, EditText yearField, EditText monthField, EditText extraField) {
        this.adapter = adapter;
        this.cardNumberField = cardNumberField;
        this.nameField = nameField;
        this.pinField = pinField;
        this.ccvField = ccvField;
        this.yearField = yearField;
        this.monthField = monthField;
        this.extraField = extraField;
    }

    @Override
    public void onClick(View v) {

        adapter.cardNumber = cardNumberField.getText().toString();
        adapter.name = nameField.getText().toString();
        adapter.pin = pinField.getText().toString();
        adapter.ccv = ccvField.getText().toString();
        adapter.year = yearField.getText().toString();
        adapter.month = monthField.getText().toString();
        adapter.extra = extraField.getText().toString();

        // The extra field is the only optional one. Any other empty field stops the save here with
        // nothing written.
        if (adapter.cardNumber.equals("") || adapter.name.equals("") || adapter.pin.equals("") || adapter.ccv.equals("") || adapter.year.equals("") || adapter.month.equals("")) {
            Toast.makeText(adapter.context, "Please input valid", Toast.LENGTH_SHORT).show();
        } else {
            // An empty extra is stored as the text "null". This also gives charAt(0) below a
            // character, so the header letter becomes 'N'; an extra of "visa" gives 'V'.
            if (adapter.extra.equals("")) {
                adapter.extra = "null";
            }

            // Minimum lengths and the year and month ranges are checked; a 19-digit number passes.
            if (adapter.cardNumber.length() < 16 || adapter.pin.length() < 4 || adapter.ccv.length() < 3 || adapter.year.length() < 4 || adapter.month.length() < 2 || Integer.parseInt(adapter.year) > 2030 || Integer.parseInt(adapter.month) > 12) {
                Toast.makeText(adapter.context, "Invalid Input. Please check details", Toast.LENGTH_SHORT).show();
                // Each failing check sets its own error, so several fields can be marked in one
                // click.
                if (adapter.cardNumber.length() < 16) {
                    cardNumberField.setError("Card Number must be 16 digit");
                }
                if (adapter.pin.length() < 4) {
                    pinField.setError("PIN Number must be 4 digit");
                }
                if (adapter.ccv.length() < 3) {
                    ccvField.setError("CCV Number must be 3 digit");
                }
                if (adapter.year.length() < 4) {
                    yearField.setError("YEAR must be 4 digit");
                }
                if (adapter.month.length() < 2) {
                    monthField.setError("MONTH must be 2 digit");
                }
                if (Integer.parseInt(adapter.year) > 2030) {
                    yearField.setError("Enter a valid YEAR");
                }
                if (Integer.parseInt(adapter.month) > 12) {
                    monthField.setError("Enter a valid MONTH");
                }
            } else {
                // bankName and bankCode come from the adapter's fields rather than the dialog, and
                // extra is passed both whole and as its upper-cased first letter.
                adapter.cardDb.insertCard(new CardAccount(adapter.bankName, adapter.extra, adapter.name, adapter.cardNumber, adapter.pin, adapter.ccv, adapter.month, adapter.year, adapter.extra.toUpperCase().charAt(0), adapter.bankCode));
                adapter.adapter = new CardAdapter(adapter.context, adapter.cards, adapter.cardDb, adapter.recyclerView);
                adapter.recyclerView.setAdapter(adapter.adapter);
                adapter.adapter.notifyDataSetChanged();
                // The list reloaded here is the one shown after saving, so the new card appears in
                // table order.
                adapter.cards = adapter.cardDb.loadCards();
                adapter.adapter = new CardAdapter(adapter.context, adapter.cards, adapter.cardDb, adapter.recyclerView);
                adapter.recyclerView.setAdapter(adapter.adapter);
                adapter.adapter.notifyDataSetChanged();
                adapter.adapter.notifyDataSetChanged();
                // The dialog is dismissed only after a successful insert.
                adapter.dialog.dismiss();
            }
        }

    }
}

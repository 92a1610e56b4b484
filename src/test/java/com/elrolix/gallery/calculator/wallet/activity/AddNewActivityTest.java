/*
 * Robolectric tests for the add-bank-entry form. Before each test, every field is filled with
 * valid values. One test saves and checks the stored row. The other breaks one field at a time,
 * checks each refusal, and checks that no row was written.
 */
package com.elrolix.gallery.calculator.wallet.activity;

import android.widget.EditText;

import com.elrolix.gallery.calculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.vault.db.BankDbHelper;
import app.wallet.model.BankAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddNewActivityTest {
    private AddNewActivity activity;

    @Before
    public void fill() {
        activity = Robolectric.setupActivity(AddNewActivity.class);
        // ids and values pair up by index, so a new field needs an entry in both arrays; a shorter
        // values array would throw inside the loop.
        int[] ids = {R.id.dialog_bank_name, R.id.dialog_bank_password, R.id.dialog_bank_email, R.id.dialog_bank_namee, R.id.dialog_actype, R.id.dialog_acno, R.id.dialog_ifsc, R.id.dialog_swcode, R.id.dialog_brcode};
        String[] values = {"my bank", "secret", "me@mail.com", "City Bank", "Savings", "1234", "IFSC1", "SWIFT1", "BR1"};
        for (int i = 0; i < ids.length; i++) field(ids[i]).setText(values[i]);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private List<BankAccount> rows() {
        // Reads through a fresh helper on the same table, so the checks see what was actually
        // written to the database.
        return new BankDbHelper(activity, "bankTable").loadEntries("bankTable");
    }

    @Test
    public void okInsertsOneRowAndCloses() {
        activity.findViewById(R.id.dialog_visibility_IV).performClick();
        // Tapping the eye icon changes the password field's input type; the expected value pins
        // the exact flags.
        assertEquals(145, field(R.id.dialog_bank_password).getInputType());
        activity.findViewById(R.id.dialog_button_ok).performClick();
        BankAccount saved = rows().get(0);
        assertEquals("my bank", saved.title);
        // The header is the title's first letter in upper case: "my bank" gives 'M'.
        assertEquals('M', saved.header);
        // The form has no website field, and the saved row holds the four-letter text "null"
        // there.
        assertEquals("null", saved.website);
        assertEquals("City Bank", saved.bankName);
        assertEquals("BR1", saved.branchCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void invalidFieldsAreRefusedAndNothingIsSaved() {
        // An empty IFSC field is refused with a toast rather than an error on the field.
        field(R.id.dialog_ifsc).setText("");
        activity.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals("Please input valid", ShadowToast.getTextOfLatestToast());

        field(R.id.dialog_ifsc).setText("IFSC1");
        // A leading space in the title is refused with an error on the title field.
        field(R.id.dialog_bank_name).setText(" my bank");
        activity.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals("Title cannot start with space", field(R.id.dialog_bank_name).getError().toString());

        field(R.id.dialog_bank_name).setText("my bank");
        // An address with no domain suffix after the @ is refused with an error on the email
        // field.
        field(R.id.dialog_bank_email).setText("me@mail");
        activity.findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(field(R.id.dialog_bank_email).getError().toString().startsWith("This is not a valid email"));
        // After three refused taps the table is still empty and the form stays open.
        assertEquals(0, rows().size());
        assertFalse(activity.isFinishing());
    }
}

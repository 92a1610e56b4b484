/*
 * Stores account entries in one SQLite database whose six tables are all created together: a
 * thirteen-column bank table and five tables that share a seven-column layout. Bank entries go
 * through updateEntry, insertEntry, deleteEntry and loadEntries as BankAccount objects. The other
 * tables go through insert, delete and getAccounts as AccountItem objects. Both paths build rows
 * from commonValues, and the readers fetch columns by position, so the column order in onCreate
 * must match those reads. Each data method takes its table name per call; within this class the
 * tableName field is read only by onUpgrade.
 */
package app.vault.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.wallet.model.AccountItem;
import app.wallet.model.BankAccount;

import java.util.ArrayList;
import java.util.List;

public class BankDbHelper extends SQLiteOpenHelper {
    /**
     * Names the one table onUpgrade drops; set once by the constructor.
     */
    public String tableName;

    public BankDbHelper(Context context, String tableName) {
        // Every instance opens the same database file at version 1, whatever table name it is
        // given; onUpgrade runs only when this version number is raised.
        super(context, "bankManager", null, 1);
        this.tableName = tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String CREATE_BANK_TABLE = "CREATE TABLE bankTable(ID INTEGER PRIMARY KEY ,TITLE TEXT,PASSWORD TEXT,WEBSITE TEXT,HEADER TEXT,TYPE TEXT,EMAIL TEXT,BNAME TEXT,ACTYPE TEXT,ACNO TEXT,IFSC TEXT,SWIFTCODE TEXT,BCODE TEXT)";
        sqLiteDatabase.execSQL(CREATE_BANK_TABLE);
        String CREATE_CRYPTO_TABLE = "CREATE TABLE cryptoTable(ID INTEGER PRIMARY KEY,TITLE TEXT,PASSWORD TEXT,WEBSITE TEXT,HEADER TEXT,TYPE TEXT,EMAIL TEXT)";
        sqLiteDatabase.execSQL(CREATE_CRYPTO_TABLE);
        String CREATE_EMAIL_TABLE = "CREATE TABLE emailTable(ID INTEGER PRIMARY KEY,TITLE TEXT,PASSWORD TEXT,WEBSITE TEXT,HEADER TEXT,TYPE TEXT,EMAIL TEXT)";
        sqLiteDatabase.execSQL(CREATE_EMAIL_TABLE);
        String CREATE_OTHER_TABLE = "CREATE TABLE otherTable(ID INTEGER PRIMARY KEY,TITLE TEXT,PASSWORD TEXT,WEBSITE TEXT,HEADER TEXT,TYPE TEXT,EMAIL TEXT)";
        sqLiteDatabase.execSQL(CREATE_OTHER_TABLE);
        String CREATE_SERVER_TABLE = "CREATE TABLE serverTable(ID INTEGER PRIMARY KEY,TITLE TEXT,PASSWORD TEXT,WEBSITE TEXT,HEADER TEXT,TYPE TEXT,EMAIL TEXT)";
        sqLiteDatabase.execSQL(CREATE_SERVER_TABLE);
        String CREATE_SOCIAL_TABLE = "CREATE TABLE socialTable(ID INTEGER PRIMARY KEY,TITLE TEXT,PASSWORD TEXT,WEBSITE TEXT,HEADER TEXT,TYPE TEXT,EMAIL TEXT)";
        sqLiteDatabase.execSQL(CREATE_SOCIAL_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only the table named by the field is dropped before onCreate runs all six CREATE
        // statements.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(sqLiteDatabase);
    }

    /** The columns every table has, all but the ID. */
    private static ContentValues commonValues(AccountItem item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("TITLE", item.title);
        contentValues.put("PASSWORD", item.password);
        contentValues.put("WEBSITE", item.website);
        // The header char is stored as a one-character string, so 'B' becomes "B" and the readers
        // recover it with charAt(0).
        contentValues.put("HEADER", String.valueOf(item.header));
        contentValues.put("TYPE", item.type);
        contentValues.put("EMAIL", item.email);
        return contentValues;
    }

    /** The columns of one bank entry, all but its ID. */
    private static ContentValues values(BankAccount bankAccount) {
        ContentValues contentValues = commonValues(bankAccount);
        contentValues.put("BNAME", bankAccount.bankName);
        contentValues.put("ACTYPE", bankAccount.accountType);
        contentValues.put("ACNO", bankAccount.accountNumber);
        contentValues.put("IFSC", bankAccount.ifsc);
        contentValues.put("SWIFTCODE", bankAccount.swiftCode);
        contentValues.put("BCODE", bankAccount.branchCode);
        return contentValues;
    }

    public int updateEntry(BankAccount bankAccount, String tableName) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = values(bankAccount);
        // Returns how many rows matched the ID, so 0 means no row has that entry's id.
        return database.update(tableName, contentValues, "ID = ?", new String[]{String.valueOf(bankAccount.id)});
    }

    /** Adds one row; the database gives it its ID. */
    public long insertEntry(BankAccount bankAccount, String tableName) {
        // ID is left out of the values, so the INTEGER PRIMARY KEY column takes a fresh rowid; the
        // result is that id, or -1 if the insert fails.
        return getWritableDatabase().insert(tableName, null, values(bankAccount));
    }

    public void deleteEntry(BankAccount bankAccount, String tableName) {
        SQLiteDatabase database = getWritableDatabase();
        database.delete(tableName, "ID = ?", new String[]{String.valueOf(bankAccount.id)});
        // Closes the shared connection; later calls reopen it through getWritableDatabase.
        database.close();
    }

    public List<BankAccount> loadEntries(String tableName) {
        List<BankAccount> bankAccounts = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + tableName;
        SQLiteDatabase database = getReadableDatabase();
        Cursor c = database.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                BankAccount bankAccount = new BankAccount();
                // Column 0 is ID; it is read as text and parsed back to an int.
                bankAccount.id = Integer.parseInt(c.getString(0));
                bankAccount.title = (c.getString(1));
                bankAccount.password = (c.getString(2));
                bankAccount.website = c.getString(3);
                // Takes the first character of HEADER, matching the one-character string
                // commonValues writes.
                bankAccount.header = c.getString(4).charAt(0);
                bankAccount.type = (c.getString(5));
                bankAccount.email = (c.getString(6));
                bankAccount.bankName = (c.getString(7));
                bankAccount.accountType = (c.getString(8));
                bankAccount.accountNumber = (c.getString(9));
                bankAccount.ifsc = (c.getString(10));
                bankAccount.swiftCode = (c.getString(11));
                bankAccount.branchCode = (c.getString(12));
                bankAccounts.add(bankAccount);
            } while (c.moveToNext());
        }
        c.close();
        return bankAccounts;
    }

    /**
     * Saves an entry of a 7-column table. An entry with an id replaces its row, keeping its place;
     * one without (id 0) gets a new row.
     */
    public void insert(AccountItem item, String tableName) {
        ContentValues contentValues = commonValues(item);
        // With id 0 the ID column is omitted and SQLite picks one; with id 5 the row with ID 5 is
        // the target.
        if (item.id != 0) {
            contentValues.put("ID", item.id);
        }
        // CONFLICT_REPLACE deletes any row already holding that ID and inserts the new values, so
        // an edit overwrites its row instead of failing.
        getWritableDatabase().insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(AccountItem item, String tableName) {
        getWritableDatabase().delete(tableName, "ID = ?", new String[]{String.valueOf(item.id)});
    }

    public List<AccountItem> getAccounts(String tableName) {
        List<AccountItem> items = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + tableName, null);
        // The cursor starts before the first row, so moveToNext visits every row, and an empty
        // table yields an empty list.
        while (c.moveToNext()) {
            // Columns 0 to 6 are read by position in the order ID, TITLE, PASSWORD, WEBSITE,
            // HEADER, TYPE, EMAIL, matching the seven-column layout from onCreate.
            items.add(new AccountItem(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4).charAt(0), c.getString(5), c.getString(6)));
        }
        c.close();
        return items;
    }
}

/*
 * Keeps CardAccount rows in cardTable of the cardManager database. insertCard writes the fields in
 * COLUMNS order, loadCards reads them back by column index, and deleteCard removes by the id that
 * loadCards set.
 */
package app.vault.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.wallet.model.CardAccount;

/**
 * The saved cards, in their own database file beside the bank tables.
 */
public class CardDbHelper extends SQLiteOpenHelper {
    /**
     * This order has to match the values array in insertCard and the cursor indices 1 to 10 in
     * loadCards, which follow the CREATE TABLE order.
     */
    private static final String[] COLUMNS = {"BANKNAME", "TYPE", "NAME", "CARDNUMBER", "PIN", "CCV", "MONTH", "YEAR", "HEADER", "BANKCODE"};

    public CardDbHelper(Context context) {
        super(context, "cardManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID INTEGER PRIMARY KEY is the rowid, so SQLite assigns it when insertCard leaves it out.
        db.execSQL("CREATE TABLE cardTable(ID INTEGER PRIMARY KEY,BANKNAME TEXT,TYPE TEXT,NAME TEXT,CARDNUMBER TEXT,PIN TEXT,CCV TEXT,MONTH TEXT,YEAR TEXT,HEADER TEXT,BANKCODE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertCard(CardAccount card) {
        // header is stored as String.valueOf of the field, a single character, which loadCards
        // turns back with charAt(0).
        String[] values = {card.bankName, card.cardType, card.nameOnCard, card.cardNumber, card.pin, card.ccv, card.month, card.year, String.valueOf(card.header), card.bankCode};
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            contentValues.put(COLUMNS[i], values[i]);
        }
        getWritableDatabase().insert("cardTable", null, contentValues);
    }

    public void deleteCard(CardAccount card) {
        getWritableDatabase().delete("cardTable", "ID = ?", new String[]{String.valueOf(card.id)});
    }

    public List<CardAccount> loadCards() {
        List<CardAccount> cards = new ArrayList<>();
        // There is no ORDER BY, so cards come in SQLite's scan order; CardAdapter's delete indexes
        // this order by position.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM cardTable", null);
        while (c.moveToNext()) {
            CardAccount card = new CardAccount(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9).charAt(0), c.getString(10));
            card.id = c.getInt(0);
            cards.add(card);
        }
        c.close();
        return cards;
    }
}

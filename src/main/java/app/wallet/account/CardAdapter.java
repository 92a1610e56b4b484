/*
 * Shows CardAccount rows from cards and adds and deletes them through CardDbHelper. Each bound row
 * gets click, long-click and option listeners built with this adapter and the bind-time position;
 * the option menu leads to a view or a confirmed delete. A delete reloads the cards, removes the
 * row and installs a new CardAdapter on the RecyclerView, which rebinds every row with fresh
 * positions. showAddDialog builds the add dialog, keeps it in dialog, and wires its buttons to
 * listeners that get this adapter.
 */
package app.wallet.account;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;

import java.util.List;

import app.vault.db.CardDbHelper;
import app.wallet.model.CardAccount;

/**
 * Lists the saved cards in card_layout rows, as BankAccountAdapter lists the bank entries, and
 * holds the card dialog that CardSaveListener saves.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    public Context context;
    public List<CardAccount> cards;
    public CardDbHelper cardDb;
    public RecyclerView recyclerView;
    public CardAdapter adapter;
    /**
     * Set by each showAddDialog call, replacing the last one; the listeners get this adapter and
     * so can reach it.
     */
    public AlertDialog dialog;
    public String cardNumber, name, pin, ccv, year, month, extra, bankName, bankCode;
    /**
     * Click counts for the PIN and CCV eye icons; showAddDialog zeroes both before making the eye
     * listeners, so each new dialog starts the same way.
     */
    public int ccvToggleCount = 0, pinToggleCount = 0;

    public CardAdapter(Context context, List<CardAccount> cards, CardDbHelper cardDb, RecyclerView recyclerView) {
        this.context = context;
        this.cards = cards;
        this.cardDb = cardDb;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        CardAccount card = cards.get(position);
        holder.titleText.setText(card.nameOnCard);
        holder.numberText.setText(card.cardNumber);
        holder.typeText.setText(card.cardType);
        // header is shown as text, one character for cards read by loadCards.
        holder.headerText.setText(String.valueOf(card.header));
        // New listeners replace the old ones on each bind, each capturing this position.
        holder.cardView.setOnClickListener(new CardClickListener(this, position));
        holder.cardView.setOnLongClickListener(new CardLongClickListener(this, holder, position));
        holder.optionIcon.setOnClickListener(new CardOptionClickListener(this, holder, position));
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView optionIcon;
        public TextView titleText, numberText, typeText, headerText;

        public CardViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card_view);
            optionIcon = view.findViewById(R.id.cv_option_IV);
            titleText = view.findViewById(R.id.cv_title_TV);
            // The card number and type go into the views that have the email and website ids of
            // card_layout.
            numberText = view.findViewById(R.id.cv_email_TV);
            typeText = view.findViewById(R.id.cv_website_TV);
            headerText = view.findViewById(R.id.cv_header_TV);
        }
    }

    /** The card dialog for a new card. */
    public void showAddDialog() {
        // Inflated with no parent, since the dialog gives the view its window.
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_card_dialog, null);
        EditText cardNumberField = view.findViewById(R.id.wallet_card_number);
        EditText pinField = view.findViewById(R.id.wallet_card_pin);
        EditText ccvField = view.findViewById(R.id.wallet_card_ccv);
        ImageView pinEye = view.findViewById(R.id.wallet_card_pin_eye);
        ImageView ccvEye = view.findViewById(R.id.wallet_card_ccv_eye);
        ccvToggleCount = pinToggleCount = 0;
        pinEye.setOnClickListener(new PinVisibilityListener(this, pinField, pinEye));
        ccvEye.setOnClickListener(new CcvVisibilityListener(this, ccvField, ccvEye));
        view.findViewById(R.id.dialog_button_ok).setOnClickListener(new CardSaveListener(this, cardNumberField, view.findViewById(R.id.wallet_card_name), pinField, ccvField,
                view.findViewById(R.id.wallet_card_year), view.findViewById(R.id.wallet_card_month), view.findViewById(R.id.wallet_card_extra)));
        view.findViewById(R.id.dialog_button_cancel).setOnClickListener(new DismissDialogListener(this));
        // setCancelable(false) stops back presses and outside touches from closing it, so it
        // closes only from code such as the button listeners.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        dialog.show();
    }

    /** card_menu with the actions a card has, view and delete, handled as BankAccountAdapter does. */
    public void showCardMenu(View anchor, int position) {
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(R.menu.card_menu, menu);
        // Removing these four leaves the menu with the items the handler below expects.
        for (int id : new int[]{R.id.card_action_copy_email, R.id.card_action_copy_password, R.id.card_action_update, R.id.card_action_visit_site}) {
            menu.removeItem(id);
        }
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.card_action_view) {
                new CardClickListener(this, position).onClick(anchor);
            } else {
                new AlertDialog.Builder(context)
                        .setTitle("DELETE file?")
                        .setMessage("Are you sure you want to proceed with the deletion?")
                        .setPositiveButton("YES", (d, which) -> {
                            // The list is reloaded from the database first, so position indexes
                            // loadCards order and names the right card only while the shown list
                            // is in that order.
                            cards = cardDb.loadCards();
                            // remove returns the card, whose id deleteCard uses.
                            cardDb.deleteCard(cards.remove(position));
                            // A new adapter over the reloaded list rebinds every row, so the
                            // listeners capture fresh positions.
                            recyclerView.setAdapter(new CardAdapter(context, cards, cardDb, recyclerView));
                        })
                        .setNegativeButton(android.R.string.no, (d, which) -> d.cancel())
                        .show();
            }
            return false;
        });
        popup.show();
    }
}

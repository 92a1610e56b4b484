package app.wallet.model;

/**
 * One row of a 7-column wallet table (otherTable and its siblings), in its column order: ID, TITLE,
 * PASSWORD, WEBSITE, HEADER, TYPE, EMAIL.
 */
public class AccountItem {
    /**
     * ItemAdapter.showEntryDialog treats 0 as an entry not yet saved.
     */
    public int id;
    public String title;
    public String password;
    public String website;
    /**
     * A single character, shown as the row's header text.
     */
    public char header;
    public String type;
    public String email;

    public AccountItem() {
    }

    public AccountItem(int id, String title, String password, String website, char header, String type, String email) {
        this.id = id;
        this.title = title;
        this.password = password;
        this.website = website;
        this.header = header;
        this.type = type;
        this.email = email;
    }
}

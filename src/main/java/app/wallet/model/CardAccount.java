/*
 * Holds one saved card as public fields. It is not an AccountItem, so card rows do not pass
 * through code written for entries. The constructor takes no id, so id stays 0 until it is set
 * directly.
 */
package app.wallet.model;

/**
 * One saved card. cardType is the optional label of the card dialog (for example "visa"); header is
 * its upper-cased first letter.
 */
public class CardAccount {
    /**
     * Left at 0 by the constructor.
     */
    public int id;
    public String bankName;
    public String cardType;
    public String nameOnCard;
    public String cardNumber;
    public String pin;
    public String ccv;
    public String month;
    public String year;
    /**
     * A char, so code that shows it as text needs String.valueOf.
     */
    public char header;
    public String bankCode;

    public CardAccount(String bankName, String cardType, String nameOnCard, String cardNumber, String pin, String ccv, String month, String year, char header, String bankCode) {
        this.bankName = bankName;
        this.cardType = cardType;
        this.nameOnCard = nameOnCard;
        this.cardNumber = cardNumber;
        this.pin = pin;
        this.ccv = ccv;
        this.month = month;
        this.year = year;
        this.header = header;
        this.bankCode = bankCode;
    }
}

/*
 * Adds six bank fields to the general entry, so a bank row can go anywhere an AccountItem is
 * accepted. The full constructor passes the first seven values to AccountItem and sets the bank
 * fields itself. The empty constructor leaves all of them null or zero.
 */
package app.wallet.model;

/**
 * One row of bankTable, in its column order: ID, TITLE, PASSWORD, WEBSITE, HEADER, TYPE, EMAIL,
 * BNAME, ACTYPE, ACNO, IFSC, SWIFTCODE, BCODE.
 */
public class BankAccount extends AccountItem {
    /**
     * The six bank fields below follow the BNAME to BCODE column order.
     */
    public String bankName;
    public String accountType;
    public String accountNumber;
    public String ifsc;
    public String swiftCode;
    public String branchCode;

    public BankAccount() {
    }

    public BankAccount(int id, String title, String password, String website, char header, String type, String email, String bankName, String accountType, String accountNumber, String ifsc, String swiftCode, String branchCode) {
        // super must run first; it sets the seven shared columns, including id and header.
        super(id, title, password, website, header, type, email);
        this.bankName = bankName;
        this.accountType = accountType;
        this.accountNumber = accountNumber;
        this.ifsc = ifsc;
        this.swiftCode = swiftCode;
        this.branchCode = branchCode;
    }
}

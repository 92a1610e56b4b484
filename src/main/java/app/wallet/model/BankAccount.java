package app.wallet.model;

/**
 * One row of bankTable, in its column order: ID, TITLE, PASSWORD, WEBSITE, HEADER, TYPE, EMAIL,
 * BNAME, ACTYPE, ACNO, IFSC, SWIFTCODE, BCODE.
 */
public class BankAccount {
    public int id;
    public String title;
    public String password;
    public String website;
    public char header;
    public String type;
    public String email;
    public String bankName;
    public String accountType;
    public String accountNumber;
    public String ifsc;
    public String swiftCode;
    public String branchCode;

    public BankAccount() {
    }

    public BankAccount(int id, String title, String password, String website, char header, String type, String email, String bankName, String accountType, String accountNumber, String ifsc, String swiftCode, String branchCode) {
        this.id = id;
        this.title = title;
        this.password = password;
        this.website = website;
        this.header = header;
        this.type = type;
        this.email = email;
        this.bankName = bankName;
        this.accountType = accountType;
        this.accountNumber = accountNumber;
        this.ifsc = ifsc;
        this.swiftCode = swiftCode;
        this.branchCode = branchCode;
    }
}

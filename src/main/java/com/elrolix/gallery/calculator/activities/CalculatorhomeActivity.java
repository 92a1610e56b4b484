/*
 * Runs a calculator screen that also acts as a passcode lock, switching behaviour on whether
 * MainApplication holds a stored password. With no password (setup mode), digit keys fill four
 * passcode boxes and equals submits them for a confirm-then-match check that stores the password.
 * With a password (lock mode), keys drive an integer calculator, and typing or computing the
 * password opens the next screen. onClick dispatches keys to inputDigit, calculate or inline edit
 * logic, and these share state through accumulator, pendingOperation, resetDisplay and
 * operandEntered for arithmetic and through passBuffer and confirmPassword for setup. The dialog
 * OK handlers reset that state so the next entry starts clean.
 */
package com.elrolix.gallery.calculator.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;

import app.storage.BaseActivity;
import app.gallery.ui.HomeDialogCancelListener;
import app.gallery.ui.HomeDialogDismissListener;
import app.gallery.ui.HomeDialogOkListener;
import app.support.util.common.FileHelper;

/**
 * Implements View.OnClickListener and branches on the clicked view's id, so one onClick handles
 * every key listed in its switch.
 */
public class CalculatorhomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shows the running expression such as "1000 -", built by calculate from accumulator and an
     * operator sign; equals and resetCalculator empty it.
     */
    public EditText formulaText;

    /**
     * Running total. Each operation is done in double and cast back to int, so fractions are
     * truncated: 7 / 2 gives 3.
     */
    public int accumulator;

    /**
     * Main display. In lock mode digits are appended here; in setup mode calculate writes
     * passBuffer into it.
     */
    public EditText resultField;

    /**
     * Shows the equals result while calculate hides resultField; digit keys hide it again and
     * inputDigit shows resultField.
     */
    public TextView statusText;
    /**
     * The four one-digit passcode boxes used in setup mode; inputDigit fills the first empty one
     * and the delete key clears from the end.
     */
    public EditText passDigit1;
    public EditText passDigit2;
    public EditText passDigit3;
    public EditText passDigit4;
    /**
     * Digits entered in setup mode, in order; inputDigit adds nothing more once its length is 4.
     */
    public String passBuffer = "";


    /**
     * First accepted setup entry, set by the confirm dialog's OK. Empty means the next submitted
     * entry counts as the first; otherwise the next entry must equal it.
     */
    public String confirmPassword = "";
    /**
     * True once a digit, dot or percent was entered since the last operator. calculate applies the
     * pending operation only when it is set, so pressing + then - changes the operator without
     * applying anything twice.
     */
    public boolean operandEntered = false;
    /**
     * Operator waiting for its right operand: 0 equals, 1 add, 2 subtract, 3 multiply, 4 divide.
     * Starting at 1 makes the first operand add onto an accumulator of 0, so typing 5 then +
     * leaves accumulator 5.
     */
    public int pendingOperation = 1;
    /**
     * Set after an operator or equals so the next digit replaces the display instead of appending;
     * it also makes the delete key reset the calculator instead of removing one character.
     */
    public boolean resetDisplay = false;

    /**
     * Prompt text in setup mode; the dialogs switch it between first entry and re-confirmation.
     */
    public EditText passMessageView;
    public LinearLayout passLayout;
    public String lastPassword;

    /**
     * Looks up the nine view fields by id, then picks the mode from the stored password before any
     * key can be pressed.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_calculator);
        FirebaseAnalytics.getInstance(this);


        ButterKnife.bind(this);

        passLayout = findViewById(R.id.LL_MainPass);
        passMessageView = findViewById(R.id.PassTextString);
        passDigit1 = findViewById(R.id.Passtxt1);
        passDigit2 = findViewById(R.id.Passtxt2);
        passDigit3 = findViewById(R.id.Passtxt3);
        passDigit4 = findViewById(R.id.Passtxt4);
        formulaText = findViewById(R.id.formula);
        resultField = findViewById(R.id.result);
        statusText = findViewById(R.id.resss);

        // An empty stored password selects setup mode. onClick, calculate and inputDigit repeat
        // this test on each call instead of caching the mode, so a password stored during setup
        // changes their behaviour from the next key on.
        if (MainApplication.getInstance().getPassword().isEmpty()) {


            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back press or an outside touch does not close it; its close,
            // cancel and OK views get the HomeDialog listener classes.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_set_password_hint);
            if (dialog.getWindow() != null) {
                FileHelper.setDialogLayout(Color.TRANSPARENT, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            TextView cancelButton = dialog.findViewById(R.id.btn_cancel);
            TextView okButton = dialog.findViewById(R.id.btn_ok);
            ImageView imageView = dialog.findViewById(R.id.img_close);
            imageView.setOnClickListener(new HomeDialogDismissListener(CalculatorhomeActivity.this, dialog));
            cancelButton.setOnClickListener(new HomeDialogCancelListener(CalculatorhomeActivity.this, dialog));
            okButton.setOnClickListener(new HomeDialogOkListener(CalculatorhomeActivity.this, dialog));
            dialog.show();

            // Setup mode hides the display and shows the passcode boxes; INVISIBLE keeps the
            // display's space in the layout.
            passLayout.setVisibility(View.VISIBLE);
            resultField.setVisibility(View.INVISIBLE);
        } else {
            // Lock mode removes the passcode boxes with GONE so they take no space.
            passLayout.setVisibility(View.GONE);
            resultField.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Operator, dot, percent and sign keys act only in lock mode, while digits, delete and equals
     * act in both modes and branch on the mode themselves.
     */
    @Override
    public void onClick(View view) {
        // Starts empty, so the statusText.setText(displayText) calls below clear the status line;
        // some keys then reuse it for the new display text.
        String displayText = "";
        switch (view.getId()) {
            // Equals runs in both modes; in setup mode calculate only submits passBuffer.
            case R.id.img_equals:
                calculate(0);
                break;
            case R.id.txtDevide:

                statusText.setText("");
                // Operator codes passed to calculate: 4 divide here, 2 minus, 3 multiply and 1
                // plus below.
                if (!MainApplication.getInstance().getPassword().isEmpty())
                    calculate(4);
                break;
            case R.id.txtMinus:
                statusText.setText("");
                if (!MainApplication.getInstance().getPassword().isEmpty())
                    calculate(2);
                break;
            case R.id.txtMultiply:
                statusText.setText("");
                if (!MainApplication.getInstance().getPassword().isEmpty())
                    calculate(3);
                break;
            case R.id.txtPlus:
                statusText.setText("");
                if (!MainApplication.getInstance().getPassword().isEmpty())
                    calculate(1);
                break;
            case R.id.txt_del:
                statusText.setText("");
                statusText.setText("");
                // Setup mode: remove the last passcode digit. With passBuffer "12" the second box
                // is cleared and passBuffer becomes "1".
                if (MainApplication.getInstance().getPassword().equals("")) {
                    statusText.setText("");
                    if (passBuffer.length() != 0) {
                        // Clear the field holding the last entered passcode digit
                        EditText digitField;
                        if (passBuffer.length() == 1) {
                            digitField = passDigit1;
                        } else if (passBuffer.length() == 2) {
                            digitField = passDigit2;
                        } else if (passBuffer.length() == 3) {
                            digitField = passDigit3;
                        } else if (passBuffer.length() == 4) {
                            digitField = passDigit4;
                        } else {
                            return;
                        }
                        digitField.setText("");
                        passBuffer = passBuffer.substring(0, passBuffer.length() - 1);
                    }
                } else if (!resetDisplay) {
                    // Lock mode while typing: drop the last character, so "123" becomes "12" with
                    // the cursor at the end; an empty display is left as is.
                    statusText.setText(displayText);
                    String current = resultField.getText().toString();
                    if (current.length() > 0) {
                        displayText = current.substring(0, current.length() - 1);
                        if (displayText.equals("")) {
                            displayText = "";
                        }
                        resultField.setText(displayText);
                        resultField.setSelection(displayText.length());
                    }
                } else {
                    // After an operator or equals the display holds a result, so delete clears the
                    // whole calculation instead.
                    if (pendingOperation == 0) {
                        statusText.setText("");
                    }
                    resetCalculator();
                }
                break;
            case R.id.txt_dot:
                statusText.setText(displayText);
                // After equals (pending 0) the dot starts a new calculation; after an operator it
                // shows "0." as the new operand; otherwise it adds a point only if none is there
                // yet.
                if (!MainApplication.getInstance().getPassword().isEmpty()) {
                    if (pendingOperation == 0) {
                        resetCalculator();
                    }
                    if (resetDisplay) {
                        resultField.setText("0.");
                        resultField.setSelection(2);
                        resetDisplay = false;
                    } else if (!resultField.getText().toString().contains(".")) {
                        resultField.append(".");
                    } else {
                        // A second point is ignored and operandEntered is left unchanged.
                        return;
                    }
                    // Marks the operand as entered, so a following operator or equals applies the
                    // pending operation.
                    operandEntered = true;
                    return;
                }
                break;
            case R.id.txt_eight:
                statusText.setText(displayText);
                // Digit keys hide the status line that holds the last equals result.
                statusText.setVisibility(View.GONE);
                inputDigit(8);
                break;
            case R.id.txt_five:
                statusText.setText(displayText);
                statusText.setVisibility(View.GONE);
                inputDigit(5);
                break;
            case R.id.txt_four:
                statusText.setText(displayText);
                statusText.setVisibility(View.GONE);
                inputDigit(4);
                break;
            case R.id.txt_nine:
                statusText.setText(displayText);
                statusText.setVisibility(View.GONE);
                inputDigit(9);
                break;
            case R.id.txt_one:
                statusText.setText(displayText);
                statusText.setVisibility(View.GONE);
                inputDigit(1);
                break;
            case R.id.txt_persent:
                statusText.setText(displayText);
                statusText.setVisibility(View.GONE);
                // Percent only takes an unsigned whole number because of the [0-9]+ match. It
                // gives display * 0.01 * accumulator as double text: accumulator 200 and display
                // 50 give "100.0".
                if (!MainApplication.getInstance().getPassword().isEmpty() && !FileHelper.isBlank(resultField) && resultField.getText().toString().matches("[0-9]+")) {
                    double total = accumulator;
                    displayText = Double.toString((Double.parseDouble(resultField.getText().toString()) * 0.01) * total);
                    // The value is computed before resetCalculator, so after equals the old
                    // accumulator still takes part even though it is then set to 0.
                    if (pendingOperation == 0) {
                        resetCalculator();
                    }
                    if (resetDisplay) {
                        resetDisplay = false;
                    }

                    resultField.setText(displayText);
                    resultField.setSelection(displayText.length());
                    operandEntered = true;
                    return;
                }
                break;
            case R.id.txt_plus_minus:
                statusText.setText(displayText);
                statusText.setVisibility(View.GONE);
                if (!MainApplication.getInstance().getPassword().isEmpty()) {
                    // Assigns displayText inside the condition. The sign is not toggled when the
                    // display is waiting for new input, is empty, or is exactly "0".
                    if (!resetDisplay && !(displayText = resultField.getText().toString()).isEmpty() && !displayText.equals("0")) {
                        // Removes a leading minus or adds one: "-12" becomes "12" and "12" becomes
                        // "-12". A signed display then no longer matches the [0-9]+ checks in
                        // calculate and percent.
                        if (displayText.charAt(0) == '-') {
                            displayText = displayText.substring(1, displayText.length());
                        } else {
                            displayText = FileHelper.concat("-", displayText);
                        }
                        resultField.setText(displayText);
                        resultField.setSelection(displayText.length());
                        return;
                    }
                    return;
                }
                break;
            case R.id.txt_seven:
                statusText.setText("");
                statusText.setVisibility(View.GONE);
                inputDigit(7);
                break;
            case R.id.txt_six:
                statusText.setText("");
                statusText.setVisibility(View.GONE);
                inputDigit(6);
                break;
            case R.id.txt_three:
                statusText.setText("");
                statusText.setVisibility(View.GONE);
                inputDigit(3);
                break;
            case R.id.txt_two:
                statusText.setText(displayText);
                statusText.setVisibility(View.GONE);
                inputDigit(2);
                break;
            case R.id.txt_zero:
                statusText.setText(displayText);
                statusText.setVisibility(View.GONE);
                inputDigit(0);
                break;
        }
    }

    /**
     * Handles equals (nextOperation == 0) and the four operators (1 to 4). It applies
     * pendingOperation to the accumulator, updates the formula and display, checks the password,
     * and finally records nextOperation as the new pending operation.
     */
    public final void calculate(int nextOperation) {
        String blank = "";
        // Lock mode only; in setup mode control goes straight to the passBuffer check near the
        // end.
        if (!MainApplication.getInstance().getPassword().equals("")) {
            if (nextOperation == 0) {
                // Applies the pending operation only after a new operand and with a non-blank
                // display. A second equals finds pendingOperation 0, which matches no case, so
                // nothing is applied again.
                if (operandEntered && !FileHelper.isBlank(resultField)) {
                    // A case whose operand is not a whole number falls through to the next case's check
                    switch (pendingOperation) {
                        case 1:
                            if (!FileHelper.isBlank(resultField) && resultField.getText().toString().matches(

              "[0-9]+")) {
                                // Example: accumulator 1000, pending 1 and display "234" give
                                // 1234.
                                double current = accumulator;

                                double operand = Double.parseDouble(resultField.getText().toString());

                                accumulator = (int) (operand + current);
                                break;
                            }
                        case 2:
                            if (!FileHelper.isBlank(resultField) && resultField.getText().toString().matches(

              "[0-9]+")) {
                                double current = accumulator;
                                double operand = Double.parseDouble(resultField.getText().toString());

                                accumulator = (int) (current - operand);
                                break;
                            }
                        case 3:
                            if (!FileHelper.isBlank(resultField) && resultField.getText().toString().matches(

              "[0-9]+")) {
                                double current = accumulator;
                                double operand = Double.parseDouble(resultField.getText().toString());

                                accumulator = (int) (operand * current);
                                break;
                            }
                        case 4:
                            if (!FileHelper.isBlank(resultField) && resultField.getText().toString().matches(

              "[0-9]+")) {
                                double current = accumulator;
                                double operand = Double.parseDouble(resultField.getText().toString());

                                // Truncates to int: 7 / 2 gives 3. A display of 0 divides by 0.0,
                                // and the cast turns the resulting infinity into Integer.MAX_VALUE
                                // or MIN_VALUE by the accumulator's sign, and 0 / 0 (NaN) into 0.
                                accumulator = (int) (current / operand);
                                break;
                            }
                            break;
                    }
                }
                // When the accumulator is 0 and the display is no whole number, for example 0.5,
                // the display is shown as typed instead of "0".
                String resultText = FileHelper.newBuilder(blank).append(accumulator).toString();
                if (resultText.equals(blank) || resultText.equals("0") && !resultField.getText().toString().matches("[0-9]+")) {
                    resultText = resultField.getText().toString();
                }
                String formula = formulaText.getText().toString();

                resultField.setText(resultText);
                if (formula.equals("0 ") || formula.equals("0 " + nextOperation) || formula.equals("0.0" + nextOperation)) {
                    formulaText.setText(blank);
                }
                // The formula line is emptied after equals whatever it held.
                formulaText.setText(blank);

                resultField.setText(resultText);
                // The result moves to statusText and resultField stays hidden until inputDigit
                // shows it again.
                resultField.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(resultText);

                resultField.setText(resultText);
                // The recovery code is kept out of the unlock check; inputDigit handles it when it
                // is typed.
                if (!resultText.equals("11223344")) {
                    // Only results of 4 to 12 characters are compared with the password. Example:
                    // with password 1234, 1000 + 234 = gives "1234" and opens the success dialog.
                    if (resultText.length() >= 4 && resultText.length() <= 12) {
                        if (MainApplication.getInstance().getPassword().equals(blank)) {
                            if (confirmPassword.equals(blank)) {
                                showConfirmDialog(resultText);
                            } else if (!confirmPassword.equals(resultText)) {
                                showFailedDialog();
                            } else {
                                confirmPassword = resultText;
                                MainApplication.getInstance().setPassword(confirmPassword);
                                showSuccessDialog();
                            }
                        } else if (MainApplication.getInstance().getPassword().equals(resultText)) {
                            showSuccessDialog();
                        }
                    }
                }
                // The next digit starts a fresh number; with pendingOperation becoming 0 below,
                // digit, dot and percent keys reset the calculator first.
                resetDisplay = true;
            } else if (operandEntered) {

                // Operator key after a fresh operand: apply the old pending operation, as the
                // equals branch does, before the new operator takes its place.
                passLayout.setVisibility(View.GONE);
                switch (pendingOperation) {
                    case 1:
                        if (!FileHelper.isBlank(resultField) && resultField.getText().toString().matches(

          "[0-9]+")) {
                            double current = accumulator;
                            double operand = Double.parseDouble(resultField.getText().toString());

                            accumulator = (int) (operand + current);
                            break;
                        }
                    case 2:
                        if (!FileHelper.isBlank(resultField) && resultField.getText().toString().matches(

          "[0-9]+")) {
                            double current = accumulator;
                            double operand = Double.parseDouble(resultField.getText().toString());

                            accumulator = (int) (current - operand);
                            break;
                        }
                    case 3:
                        if (!FileHelper.isBlank(resultField) && resultField.getText().toString().matches(

          "[0-9]+")) {
                            double current = accumulator;
                            double operand = Double.parseDouble(resultField.getText().toString());

                            accumulator = (int) (operand * current);
                            break;
                        }
                    case 4:
                        if (!FileHelper.isBlank(resultField) && resultField.getText().toString().matches(

          "[0-9]+")) {
                            double current = accumulator;
                            double operand = Double.parseDouble(resultField.getText().toString());

                            accumulator = (int) (current / operand);
                            break;
                        }
                        break;
                }
                // The formula shows the total and the sign of the operation just applied; multiply
                // and divide set nothing while the accumulator is 0.
                if (!resultField.getText().toString().contains(".")) {

                    int operation = pendingOperation;
                    if (operation == 1) {
                        StringBuilder builder = FileHelper.newBuilder(blank);
                        builder.append(accumulator);
                        builder.append(" +");

                        formulaText.setText(builder.toString());
                    } else if (operation == 2) {
                        StringBuilder builder = FileHelper.newBuilder(blank);
                        builder.append(accumulator);
                        builder.append(" -");

                        formulaText.setText(builder.toString());
                    } else if (operation == 3) {
                        if (accumulator != 0) {
                            StringBuilder builder = FileHelper.newBuilder(blank);
                            builder.append(accumulator);
                            builder.append(" *");

                            formulaText.setText(builder.toString());
                        }
                    } else if (operation == 4 && accumulator != 0) {
                        StringBuilder builder = FileHelper.newBuilder(blank);
                        builder.append(accumulator);
                        builder.append(" /");

                        formulaText.setText(builder.toString());
                    }
                }
                int operation = pendingOperation;
                if (operation == 1) {
                    StringBuilder builder = FileHelper.newBuilder(blank);
                    builder.append(accumulator);
                    builder.append(" +");

                    formulaText.setText(builder.toString());
                } else if (operation == 2) {
                    StringBuilder builder = FileHelper.newBuilder(blank);
                    builder.append(accumulator);
                    builder.append(" -");
                    formulaText.setText(builder.toString());
                } else if (operation == 3) {
                    if (accumulator != 0) {
                        StringBuilder builder = FileHelper.newBuilder(blank);
                        builder.append(accumulator);
                        builder.append(" *");
                        formulaText.setText(builder.toString());
                    }
                } else if (operation == 4 && accumulator != 0) {
                    StringBuilder builder = FileHelper.newBuilder(blank);
                    builder.append(accumulator);
                    builder.append(" /");
                    formulaText.setText(builder.toString());
                }

                Double.toString(accumulator);
                String formula = formulaText.getText().toString();

                // The display shows "0" and resetDisplay is set, so after 1000 + typing 2 shows
                // "2", not "02".
                resultField.setText("0");
                if (formula.equals("0 ") || formula.equals("0 " + nextOperation) || formula.equals("0.0" + nextOperation)) {
                    formulaText.setText(blank);
                }

                resetDisplay = true;
                // Cleared so another operator key before any digit only changes the formula sign
                // and the pending operation.
                operandEntered = false;
            }
            // Runs with or without a fresh operand and overwrites the formula with the newly
            // pressed operator: accumulator 1000 then - shows "1000 -". Equals (0) matches no
            // branch.
            if (nextOperation == 1) {
                StringBuilder builder = FileHelper.newBuilder(blank);
                builder.append(accumulator);
                builder.append(" +");

                formulaText.setText(builder.toString());
            } else if (nextOperation == 2) {
                StringBuilder builder = FileHelper.newBuilder(blank);
                builder.append(accumulator);
                builder.append(" -");

                formulaText.setText(builder.toString());
            } else if (nextOperation == 3) {
                if (accumulator != 0) {
                    StringBuilder builder = FileHelper.newBuilder(blank);
                    builder.append(accumulator);
                    builder.append(" *");

                    formulaText.setText(builder.toString());
                }
            } else if (nextOperation == 4 && accumulator != 0) {
                StringBuilder builder = FileHelper.newBuilder(blank);
                builder.append(accumulator);
                builder.append(" /");

                formulaText.setText(builder.toString());
            }
        }
        // Runs in both modes; only setup mode puts its buffer on the display. In setup mode this is
        // where an entry is checked: the first entry opens the confirm dialog, and the second must
        // match it or the failed dialog resets both.
        String buffer = passBuffer;
        if (MainApplication.getInstance().getPassword().equals(blank)) {
            resultField.setText(buffer);
        }

        if (buffer.length() >= 4 && buffer.length() <= 12) {

            // Example: 1234 =, OK in the confirm dialog, then 1234 = stores "1234" and shows the
            // success dialog; 1235 as the second entry shows the failed dialog.
            if (MainApplication.getInstance().getPassword().equals(blank)) {
                if (confirmPassword.equals(blank)) {
                    showConfirmDialog(buffer);
                } else if (!confirmPassword.equals(buffer)) {
                    showFailedDialog();
                } else {
                    confirmPassword = buffer;

                    MainApplication.getInstance().setPassword(confirmPassword);
                    showSuccessDialog();
                }
            } else if (MainApplication.getInstance().getPassword().equals(buffer)) {

                showSuccessDialog();
            }
        }
        // Stored last because the switches above must read the previous operator; 0 after equals
        // makes the next digit, dot or percent start over.
        pendingOperation = nextOperation;
    }

    /**
     * Shown after a new password is stored or an entry matches it. Close and cancel only dismiss;
     * OK resets the calculator, calls MainApplication.onUnlocked, opens SecurityQuestionActivity
     * in "add" mode when no security question is set and HomeActivity otherwise, then finishes
     * this activity.
     */
    public void showSuccessDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_successfully_set_password);
        if (dialog.getWindow() != null) {
            FileHelper.setDialogLayout(Color.TRANSPARENT, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView cancelButton = dialog.findViewById(R.id.btn_cancel);
        TextView okButton = dialog.findViewById(R.id.btn_ok);
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                CalculatorhomeActivity.resetActivity(CalculatorhomeActivity.this);
                // Same routing as the direct unlock in inputDigit: no security question yet leads
                // to the add flow.
                String securityQuestion = MainApplication.getInstance().getSecurityQuestion();
                MainApplication.getInstance().onUnlocked();
                if (TextUtils.isEmpty(securityQuestion)) {
                    startActivity(new Intent(CalculatorhomeActivity.this, SecurityQuestionActivity.class).putExtra("type", "add"));
                } else {
                    startActivity(new Intent(CalculatorhomeActivity.this, HomeActivity.class));
                }
                // Finishing removes this screen from the back stack, so going back from the next
                // screen does not return to the calculator.
                CalculatorhomeActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Starts a new calculation: accumulator 0, display "0" with the cursor after it, empty formula
     * and pending add, so the next operand is added to 0. resetDisplay and operandEntered are left
     * as they are.
     */
    public final void resetCalculator() {
        accumulator = 0;
        resultField.setText("0");
        formulaText.setText("");
        resultField.setSelection(1);
        pendingOperation = 1;
    }

    /**
     * Setup mode puts the digit in the first empty passcode box and passBuffer. Lock mode appends
     * it to the display and unlocks as soon as the display equals the stored password, with no
     * equals needed.
     */
    public final void inputDigit(int pressedDigit) {
        String text = "";
        if (MainApplication.getInstance().getPassword().isEmpty()) {
            String digit = FileHelper.toText(text, pressedDigit);

            // The digit goes into the first empty passcode field
            if (passBuffer.length() != 4) {
                // A box holding one space counts as empty, as does one holding nothing.
                if (FileHelper.textEquals(passDigit1, " ") || FileHelper.textEquals(passDigit1, "")) {
                    passBuffer = FileHelper.appendBoth(FileHelper.showDigit(passDigit1, digit), passBuffer, digit);
                } else if (FileHelper.textEquals(passDigit2, " ") || FileHelper.textEquals(passDigit2, "")) {
                    passBuffer = FileHelper.appendBoth(FileHelper.showDigit(passDigit2, digit), passBuffer, digit);
                } else if (FileHelper.textEquals(passDigit3, " ") || FileHelper.textEquals(passDigit3, "")) {
                    passBuffer = FileHelper.appendBoth(FileHelper.showDigit(passDigit3, digit), passBuffer, digit);
                } else if (FileHelper.textEquals(passDigit4, " ") || FileHelper.textEquals(passDigit4, "")) {
                    passBuffer = FileHelper.appendBoth(FileHelper.showDigit(passDigit4, digit), passBuffer, digit);
                }
            }
        } else {
            // View.GONE and View.VISIBLE mirror the unlocked branch in onCreate.
            passLayout.setVisibility(View.GONE);
            resultField.setVisibility(View.VISIBLE);
            // After equals the old result is discarded before the digit is added.
            if (pendingOperation == 0) {
                resetCalculator();
            }
            String current = resultField.getText().toString();
            // After an operator the digit replaces the shown "0", so pressing 7 shows "7".
            if (resetDisplay) {
                resetDisplay = false;
                current = text;
            }
            // Otherwise the digit is appended: "12" and 3 give "123".
            String entered = FileHelper.newBuilder(current).append(Integer.toString(pressedDigit)).toString();

            resultField.setText(entered);
            // A null key listener stops keyboard input from editing the field, so its text changes
            // only through these keys.
            resultField.setKeyListener(null);
            resultField.setSelection(entered.length());
            // Checked on each digit: with password 1234, typing 1, 2, 3, 4 right after an operator
            // key unlocks at the fourth digit.
            if (MainApplication.getInstance().getPassword().equals(resultField.getText().toString())) {
                String securityQuestion = MainApplication.getInstance().getSecurityQuestion();
                MainApplication.getInstance().onUnlocked();
                startActivity(TextUtils.isEmpty(securityQuestion)
                        ? new Intent(this, SecurityQuestionActivity.class).putExtra("type", "add")
                        : new Intent(this, HomeActivity.class));
                finish();
            } else if (FileHelper.textEquals(resultField, "11223344")) {
                // Recovery code opens the forgotten password flow
                startActivity(new Intent(this, SecurityQuestionActivity.class).putExtra("type", "forgot_pass"));
            }
        }
        // Set in both modes; in lock mode it lets the next operator or equals apply the pending
        // operation.
        operandEntered = true;
    }

    /**
     * Shown when the second setup entry differs from the first. OK starts setup over with the
     * first-entry prompt, empty buffers and empty boxes. Close and cancel only dismiss and keep
     * passBuffer and confirmPassword, so the next equals compares them again.
     */
    public void showFailedDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_set_password_failed);
        if (dialog.getWindow() != null) {
            FileHelper.setDialogLayout(Color.TRANSPARENT, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView cancelButton = dialog.findViewById(R.id.btn_cancel);
        TextView okButton = dialog.findViewById(R.id.btn_ok);
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                CalculatorhomeActivity.this.passMessageView.setText("Please Enter a 4-digit as your password");
                CalculatorhomeActivity.this.passBuffer = "";
                CalculatorhomeActivity.this.confirmPassword = "";
                CalculatorhomeActivity.this.lastPassword = "";

                CalculatorhomeActivity.this.passDigit1.setText("");
                CalculatorhomeActivity.this.passDigit2.setText("");
                CalculatorhomeActivity.this.passDigit3.setText("");
                CalculatorhomeActivity.this.passDigit4.setText("");
            }
        });
        dialog.show();
    }

    /**
     * Asks the user to accept the entry just typed. OK stores entry as the value the second entry
     * must match. Cancel discards it. Both clear the fields for the next entry.
     */
    public final void showConfirmDialog(final String entry) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_confirm_set_password);
        if (dialog.getWindow() != null) {
            FileHelper.setDialogLayout(Color.TRANSPARENT, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView messageView = dialog.findViewById(R.id.txt);
        TextView cancelButton = dialog.findViewById(R.id.btn_cancel);
        TextView okButton = dialog.findViewById(R.id.btn_ok);
        // The close icon only dismisses: confirmPassword stays empty and passBuffer keeps its
        // digits, so the next equals opens this dialog again.
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Shows passBuffer in red. In setup mode this is the same value that was passed in as entry.
        SpannableString spannableString = new SpannableString(passBuffer);

        String msg = "\n";
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), 0);
        messageView.setText(TextUtils.concat("You have enter the following numbers as your Passcode.", msg, spannableString));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                // Emptying confirmPassword makes the next entry count as the first again.
                CalculatorhomeActivity.this.confirmPassword = "";
                CalculatorhomeActivity.this.passBuffer = "";
                CalculatorhomeActivity.this.passBuffer = "";
                CalculatorhomeActivity.this.passDigit1.setText("");
                CalculatorhomeActivity.this.passDigit2.setText("");
                CalculatorhomeActivity.this.passDigit3.setText("");
                CalculatorhomeActivity.this.passDigit4.setText("");
                CalculatorhomeActivity.this.resetCalculator();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                CalculatorhomeActivity.this.passMessageView.setText("Please re-Confirm 4-digit password");
                dialog.dismiss();
                // Keeps entry rather than passBuffer, since passBuffer is cleared just below for
                // the second entry.
                CalculatorhomeActivity.this.confirmPassword = entry;

                CalculatorhomeActivity.this.passBuffer = "";
                CalculatorhomeActivity.this.passDigit1.setText("");
                CalculatorhomeActivity.this.passDigit2.setText("");
                CalculatorhomeActivity.this.passDigit3.setText("");
                CalculatorhomeActivity.this.passDigit4.setText("");
                CalculatorhomeActivity.this.resetCalculator();
            }
        });
        dialog.show();
    }

    /**
     * Static helper called from the success dialog's OK to reset the given activity's calculator
     * state.
     */
    public static void resetActivity(CalculatorhomeActivity activity) {
        activity.resetCalculator();
    }
}

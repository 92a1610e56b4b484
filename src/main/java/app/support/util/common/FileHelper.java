/*
 * Static helpers with no state; each call works only on its arguments.
 */
package app.support.util.common;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Small fragments of code shared by the screens: dialog sizing, text checks and building, and file
 * deletion and moving.
 */
public class FileHelper {

    /** Gives the dialog's window a background of the given colour (0 is transparent) and a size. */
    public static void setDialogLayout(int color, Window window, Dialog dialog, int width, int height) {
        // The colour is set on the window argument but the size on dialog.getWindow(), so one
        // window gets both only when window is the dialog's own.
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.getWindow().setLayout(width, height);
    }

    public static boolean isBlank(EditText editText) {
        // Only an empty string counts as blank; a field holding spaces does not.
        return editText.getText().toString().isEmpty();
    }

    public static boolean textEquals(EditText editText, String text) {
        // Case-sensitive: "Abc" does not equal "abc".
        return editText.getText().toString().equals(text);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * toText("Item ", 3) gives "Item 3".
     */
    public static String toText(String text, int i) {
        return text + i;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /** Shows the digit in the field and starts the builder for the new passcode buffer. */
    public static StringBuilder showDigit(EditText field, String digit) {
        field.setText(digit);
        // The returned builder is new and empty; the digit is only in the field.
        return new StringBuilder();
    }

    /** Appends a then b to the builder and returns its text. */
    public static String appendBoth(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        // The builder is changed in place, so the text includes what it held before: "12" plus "3"
        // and "4" gives "1234".
        return builder.toString();
    }

    /** Writes "index + add sep total" (for example "Moving 1 of 3") into the view. */
    public static void appendProgress(int index, int add, StringBuilder builder, String sep, int total, TextView view) {
        // index + add is int arithmetic done before appending: index 0 and add 1 give "1", not
        // "01".
        builder.append(index + add);
        builder.append(sep);
        builder.append(total);
        view.setText(builder.toString());
    }

    public static void deleteFile(String path) {
        // The boolean result is ignored; File.delete removes a directory only when it is empty.
        new File(path).delete();
    }

    /** Moves each file, under its own name, into the folder, which is made when missing. */
    public static void moveInto(List<String> paths, File folder) {
        folder.mkdirs();
        for (String path : paths) {
            File file = new File(path);
            // Each rename's result is ignored, so a file that fails to move stays where it was and
            // the loop goes on.
            file.renameTo(new File(folder, file.getName()));
        }
    }
}

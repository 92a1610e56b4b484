/*
 * Robolectric checks of how the app lock is set up and entered: choosing a lock type, setting a
 * PIN or pattern and confirming it, and entering it afterwards, with each attempt logged. The
 * static helpers are shared with AppLockHomeTest: start launches an activity through its full
 * setup, next consumes and checks the next started intent and returns it so it can launch the
 * following screen, and type and draw drive the keypad and the pattern view. Stored secrets are
 * read back from private app files through EnterNormalPIN.readFile, and the lock type through
 * LockMode.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elrolix.gallery.calculator.R;
import com.scottyab.aescrypt.AESCrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import app.theme.SettingsStore;
import applock.mode.config.lock.current.LockMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLockSetupTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start, resume and layout, so views have sizes before draw reads them.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Takes the oldest intent not yet read from the activity's queue, so calls must follow the
     * order the screens were started.
     */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A digit's key id is found by offset from '0', so the string must hold digits only; any other
     * character falls outside the array. Done is always pressed last, so "" submits an empty
     * entry.
     */
    static void type(Activity activity, String digits) {
        int[] keys = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
        for (char digit : digits.toCharArray()) activity.findViewById(keys[digit - '0']).performClick();
        activity.findViewById(R.id.done).performClick();
    }

    /** Draws through the centres of the given cells (1..9, row by row). */
    static void draw(Activity activity, String cells) {
        View view = activity.findViewById(R.id.patternLockView);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            int cell = cells.charAt(i) - '1';
            float x = (cell % 3 + 0.5f) * view.getWidth() / 3, y = (cell / 3 + 0.5f) * view.getHeight() / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length() - 1) view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /**
     * Mode 0 is private and replaces any earlier content of the file.
     */
    static void write(Context context, String file, String text) throws Exception {
        try (FileOutputStream out = context.openFileOutput(file, 0)) {
            out.write(text.getBytes());
        }
    }

    @Test
    public void vaultHomeOpensTheAppLock() {
        com.elrolix.gallery.calculator.activities.HomeActivity home = start(com.elrolix.gallery.calculator.activities.HomeActivity.class);
        LinearLayout entries = home.findViewById(R.id.entries);
        // Every child of the entries layout is cast to Button and the one whose text is "App lock"
        // is clicked.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((android.widget.Button) entries.getChildAt(i)).getText().toString().equals("App lock")) entries.getChildAt(i).performClick();
        }
        next(home, EnterActivity.class);
    }

    @Test
    public void firstEntryGoesThroughSplashToTheLockTypeChoice() {
        // The "enter" preferences have no first_time entry yet, so the first EnterActivity goes to
        // Splash.
        EnterActivity enter = start(EnterActivity.class);
        Splash splash = start(Splash.class, next(enter, Splash.class));
        // Splash hands back to EnterActivity after a delay, and the second EnterActivity then goes
        // to the lock type choice instead of Splash.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        EnterActivity again = start(EnterActivity.class, next(splash, EnterActivity.class));
        next(again, SetLockTypeActivity.class);
    }

    @Test
    public void lockTypeChoiceOpensTheChosenSetup() {
        SetLockTypeActivity choice = start(SetLockTypeActivity.class);
        CheckBox pattern = choice.findViewById(R.id.setPattern), pin = choice.findViewById(R.id.setNormalPINSwitch);
        choice.findViewById(R.id.strt).performClick();
        assertEquals(app.getString(R.string.select_lock_type), ShadowToast.getTextOfLatestToast());
        pattern.setChecked(true);
        pin.setChecked(true);
        // With both boxes checked the start button opens nothing, so exactly one type must be
        // chosen.
        choice.findViewById(R.id.strt).performClick();
        assertNull(shadowOf(choice).getNextStartedActivity());
        pin.setChecked(false);
        choice.findViewById(R.id.strt).performClick();
        next(choice, SetPatternLockActivity.class);

        choice = start(SetLockTypeActivity.class);
        ((CheckBox) choice.findViewById(R.id.setNormalPINSwitch)).setChecked(true);
        choice.findViewById(R.id.strt).performClick();
        // A fresh activity with only the PIN box checked opens the PIN setup with "try" set to the
        // string "true".
        assertEquals("true", next(choice, SetNormalPIN.class).getStringExtra("try"));
    }

    @Test
    public void pinIsStoredOnlyWhenConfirmed() throws Exception {
        SetNormalPIN set = start(SetNormalPIN.class);
        type(set, "");
        assertEquals(app.getString(R.string.applock_empty_lock), ShadowToast.getTextOfLatestToast());
        type(set, "1234");
        ConfirmSetNormalActivity confirm = start(ConfirmSetNormalActivity.class, next(set, ConfirmSetNormalActivity.class));
        type(confirm, "1243");
        assertEquals(app.getString(R.string.not_matched), ShadowToast.getTextOfLatestToast());
        // After a mismatch the confirm field is cleared, so the next attempt starts from empty.
        assertEquals("", ((EditText) confirm.findViewById(R.id.pin_enter)).getText().toString());
        type(confirm, "1234");
        // The PIN is kept only in AESCrypt form under the literal key, written once the second
        // entry matches the first.
        assertEquals(AESCrypt.encrypt("CHANGEME", "1234"), EnterNormalPIN.readFile(app, "pin"));
        assertEquals("pin", LockMode.get());
        next(confirm, HomeActivity.class);
    }

    @Test
    public void patternIsStoredOnlyWhenConfirmed() {
        SetPatternLockActivity set = start(SetPatternLockActivity.class);
        set.findViewById(R.id.save_pattern_cont).performClick();
        assertEquals(app.getString(R.string.applock_empty_lock), ShadowToast.getTextOfLatestToast());
        draw(set, "1235");
        set.findViewById(R.id.save_pattern_cont).performClick();
        ConfirmPatternLockActivity confirm = start(ConfirmPatternLockActivity.class, next(set, ConfirmPatternLockActivity.class));
        draw(confirm, "1236");
        confirm.findViewById(R.id.save_pattern_cont).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("doesn't match"));
        draw(confirm, "1235");
        confirm.findViewById(R.id.save_pattern_cont).performClick();
        // The pattern is kept as its plain cell string.
        assertEquals("1235", EnterNormalPIN.readFile(app, "pattern"));
        assertEquals("pattern", LockMode.get());
        next(confirm, HomeActivity.class);
    }

    @Test
    public void rightPinOpensTheAppLockAndEachAttemptIsLogged() throws Exception {
        // With first_time false EnterActivity skips Splash and goes straight to the screen of the
        // current lock mode, marking the entry with "main" set to "true".
        app.getSharedPreferences("enter", 0).edit().putBoolean("first_time", false).commit();
        LockMode.set("pin", app);
        write(app, "pin", AESCrypt.encrypt("CHANGEME", "1234"));
        Intent intent = next(start(EnterActivity.class), EnterNormalPIN.class);
        assertEquals("true", intent.getStringExtra("main"));
        EnterNormalPIN enter = start(EnterNormalPIN.class, intent);
        type(enter, "4321");
        assertEquals(app.getString(R.string.enter_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(enter.isFinishing());
        type(enter, "1234");
        next(enter, MainActivity.class);
        // The log file gets one line per attempt, in order: the failed one and then the success.
        String[] log = EnterNormalPIN.readFile(app, "logs").split("\n");
        assertEquals(2, log.length);
        assertTrue(log[0].contains(app.getString(R.string.enter_failed)));
        assertTrue(log[1].contains(app.getString(R.string.entered_successfully)));
    }

    @Test
    public void rightPatternShowsTheAppLockServiceLocked() throws Exception {
        app.getSharedPreferences("enter", 0).edit().putBoolean("first_time", false).commit();
        LockMode.set("pattern", app);
        write(app, "pattern", "1235");
        assertEquals("true", next(start(EnterActivity.class), EnterPatternLock.class).getStringExtra("main"));
        // Launched with an "app" extra instead of "main", so a right pattern finishes the screen
        // and opens nothing.
        EnterPatternLock enter = start(EnterPatternLock.class, new Intent(app, EnterPatternLock.class).putExtra("app", "com.example.mail"));
        // The pattern view checks when the finger lifts, so no save button is pressed here.
        draw(enter, "1235");
        assertTrue(enter.isFinishing());
        assertNull(shadowOf(enter).getNextStartedActivity());
        assertFalse(new SettingsStore(app).isEnabled());
    }
}

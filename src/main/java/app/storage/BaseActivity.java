package app.storage;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the calculator and folder screens.
 */
public class BaseActivity extends AppCompatActivity {
}

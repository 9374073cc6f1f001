package core.app.common.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's root activity type.
 */
public class AppActivity extends AppCompatActivity {
}

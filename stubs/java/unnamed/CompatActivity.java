package unnamed;

import android.support.v7.app.AppCompatActivity;

/** Stand-in for the app's support library: AppCompat's activity (the action bar). */
public class CompatActivity extends AppCompatActivity {
}

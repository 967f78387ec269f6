/*
 * Subclasses override getLayoutId and initViews. onCreate calls them in that order after the
 * platform's own setup, so when a layout id is given the views already exist when initViews runs.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' common base: shows the layout that getLayoutId() names (none when it is 0), then
 * runs the screen's set-up hook, initViews.
 */
public class BaseActivity extends AppCompatActivity {

    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initViews(savedInstanceState);
    }

    public void initViews(Bundle savedInstanceState) {
    }
}

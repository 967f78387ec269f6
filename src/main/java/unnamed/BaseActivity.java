package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' common base: shows the layout that getLayoutId() names (none when it is 0), then
 * runs the set-up hook. Each screen overrides the one hook it uses; the others do nothing.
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
        initView(savedInstanceState);
        initContent(savedInstanceState);
        onCreateContent(savedInstanceState);
        onLayoutReady(savedInstanceState);
        setupViews(savedInstanceState);
        setupContent(savedInstanceState);
        initActivity(savedInstanceState);
        onCreated(savedInstanceState);
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initContent(Bundle savedInstanceState) {
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    public void onLayoutReady(Bundle savedInstanceState) {
    }

    public void setupViews(Bundle savedInstanceState) {
    }

    public void setupContent(Bundle savedInstanceState) {
    }

    public void initActivity(Bundle savedInstanceState) {
    }

    public void onCreated(Bundle savedInstanceState) {
    }
}

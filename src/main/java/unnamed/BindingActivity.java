/*
 * Finds the binding class by reflection from the screen's generic superclass and constructs it on
 * the inflated root view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.lang.reflect.ParameterizedType;

/**
 * A screen whose layout comes with a binding: bindView shows the layout and keeps its binding,
 * an instance of the screen's type argument B built on the layout's root view.
 */
public class BindingActivity<B extends ViewDataBinding> extends BaseActivity {
    protected B binding;

    @SuppressWarnings("unchecked")
    public void bindView(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        setContentView(root);
        try {
            // The screen's class must extend a parameterized superclass whose first type argument
            // is the binding class, with a public constructor taking one View. Otherwise a
            // ClassCastException escapes the catch, or the reflective failure is rethrown as
            // IllegalStateException.
            Class<B> type = (Class<B>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            binding = type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package vip.jpark.app.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A compound view that inflates getLayoutId() into itself when it is created, then runs the
 * set-up hooks in order: initView, initViews, initListener, setListeners. Subclasses override the
 * hooks they need; they run before the subclass's own field initialisers.
 */
public abstract class BaseLayoutView extends FrameLayout {

    public BaseLayoutView(Context context) {
        this(context, null);
    }

    public BaseLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
        initViews();
        initListener();
        setListeners();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initViews() {
    }

    public void initListener() {
    }

    public void setListeners() {
    }
}

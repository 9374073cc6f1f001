/*
 * Loading overlay with a single text line that shows either a plain loading label or a loading
 * label with a percentage. LiveView drives it: showLoading makes it visible without the
 * percentage, showProgress reveals the text with the current percent, and hideLoading hides it.
 */
package vip.jpark.app.live.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import vip.jpark.app.shop.R;

public class LoadingView extends ConstraintLayout {

    private TextView speedText;

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        this.getContext().getResources();
        this.speedText = LayoutInflater.from(this.getContext()).inflate(R.layout.live_loading_item, (ViewGroup) this, true).findViewById(R.id.net_speed);
        this.speedText.setText("加载中...");
    }

    public void hideLoading() {
        this.setVisibility(8);
        // Resets the text to 0 % so that a later display does not start from the last percentage.
        this.speedText.setText("加载中... 0%");
    }

    public void showLoading() {
        this.setVisibility(View.VISIBLE);
        // Hides only the text, so the rest of the inflated layout stays on screen.
        this.speedText.setVisibility(8);
    }

    public void showProgress(int progress) {
        this.speedText.setVisibility(View.VISIBLE);
        speedText.setText("加载中..." + progress + "%");
    }
}

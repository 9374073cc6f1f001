// Stand-in for QiYu customer service's chat screen (com.qiyukf.unicorn.ui.activity.ServiceMessageActivity).
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain chat screen: it says at its top that it stands in for QiYu (no agent answers here), then
 * shows the title, the consult source and the user info that Unicorn.openServiceActivity handed
 * over; of the info's items each shown one reads "label：value" (hidden ones are left out).
 */
public class ServiceMessageActivity extends Activity {
    public static final String TITLE = "title";
    public static final String SOURCE = "source";
    public static final String USER_INFO = "userInfo";

    private LinearLayout lines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lines = new LinearLayout(this);
        lines.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        lines.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(lines);
        setContentView(scroll);

        line("七鱼客服替身：此处不连客服，仅显示转交的资料");
        line(getIntent().getStringExtra(TITLE));
        ConsultSource source = (ConsultSource) getIntent().getSerializableExtra(SOURCE);
        if (source != null) {
            line("来源：" + join(source.title, source.uri, source.custom));
        }
        YSFUserInfo info = (YSFUserInfo) getIntent().getSerializableExtra(USER_INFO);
        if (info != null) {
            line("用户：" + info.userId);
            try {
                JSONArray items = new JSONArray(info.data == null ? "[]" : info.data);
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    if (!item.optBoolean("hidden")) {
                        line(item.optString("label", item.optString("key")) + "：" + item.optString("value"));
                    }
                }
            } catch (JSONException e) {
                line(info.data);
            }
        }
    }

    private void line(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        lines.addView(view);
    }

    private static String join(String... parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            if (p != null && !p.isEmpty()) b.append(b.length() > 0 ? " " : "").append(p);
        }
        return b.toString();
    }
}

/*
 * Lets the user rename the shop. The edit box starts with the cached shop name. A text watcher
 * keeps a remaining-character count and the save button's state in step with the text. Saving
 * posts the new name as JSON. The cached name is both the starting text and the value the button
 * is compared against, so the button stays disabled until the text differs from it. On a
 * successful reply the new name is written back to the cache and the screen closes.
 */
package vip.jpark.app.user.ui.profile;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.net.model.RequestParams;
import vip.jpark.app.shop.R;

import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;

public class UpdateNicknameActivity extends BaseMvpActivity {

    private EditText nameEdit;//店铺名称
    private RoundTextView saveView;//保存
    private TextView cancelView;
    /**
     * Shows how many of the 20 allowed characters remain; afterTextChanged sets it.
     */
    private TextView numView;
    private LinearLayout titleLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_nickname;
    }


    @Override
    public void initView() {
        findViews();
        ScreenUtils2.addStatusBarMargin(this, titleLayout);
    }



    InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern p = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
            Matcher m = p.matcher(source);
//过滤空格
            return m.replaceAll("").trim();

        }
    };

    private void findViews() {
        nameEdit = findViewById(R.id.et_name);
        saveView = findViewById(R.id.tv_save);
        cancelView = findViewById(R.id.cancelTv);
        numView = findViewById(R.id.num);
        titleLayout = findViewById(R.id.titleLly);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Every edit reruns updateSaveButton and recounts the remaining characters, including the
        // setText call in initData.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String name = nameEdit.getText().toString();
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count is not clamped, so 7 characters show 13 and 23 characters show -3,
                // because nothing here stops typing past 20.
                int len = 20 - editable.length();
                numView.setText(String.valueOf(len));
            }
        });
    }

    @Override
    public void initListener() {
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming before the checks means input made only of spaces counts as empty, and
                // "  abc " is sent as "abc".
                String nickname = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.show("店铺名称不能为空");
                    return;
                }
                // The limit is checked on the trimmed text against the same 20 that the counter
                // uses.
                if (nickname.length() > 20) {
                    ToastUtils.show("您输入的店铺名称过长，请输入20字符以内");
                    return;
                }
                // The body pairs the cached shop id with the new name, and Gson turns the map into
                // one JSON object.
                Map<String, Object> map = new HashMap<>();
                //修改的为带id的字段
                map.put("id", UserCache.getInstance().getShopId());
                map.put("shopName", nickname);
                RequestBody requestBody =
                        RequestBody.create(RequestParams.JSON, new Gson().toJson(map));
                ApiRequest apiRequest =
                        ApiRequest.post("example-appstore-web-api/shopKeeper/updateShopUserDto");
                apiRequest.setContext(getContext());
                apiRequest.setBody(requestBody);
                apiRequest.execute(new BaseApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.show("修改成功");
                        // The new name is cached only after success, and the profile screen reads
                        // the cached shop name again each time it resumes.
                        UserCache.getInstance().putString("shopName", nickname).commit();
                        activity.finish();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        nameEdit.setText(UserCache.getInstance().getShopName());
        // Puts the cursor after the last character so that typing appends to the current name.
        nameEdit.setSelection(nameEdit.getText().length());
        updateSaveButton();
    }

    /**
     * The button is enabled and orange only when the raw text is non-empty and differs from the
     * cached name; otherwise it is grey and disabled. The comparison uses untrimmed text, so "abc
     * " against a cached "abc" enables saving.
     */
    public void updateSaveButton() {
        String name = nameEdit.getText().toString();
        if (name.length() > 0) {
            if (name.equals(UserCache.getInstance().getShopName())) {
                saveView.getDelegate().setBackgroundColor(Color.parseColor("#cccccc"));
                saveView.setEnabled(false);
            } else {
                saveView.getDelegate().setBackgroundColor(Color.parseColor("#FF6B00"));
                saveView.setEnabled(true);
            }
        } else {
            saveView.getDelegate().setBackgroundColor(Color.parseColor("#cccccc"));
            saveView.setEnabled(false);
        }
    }
}

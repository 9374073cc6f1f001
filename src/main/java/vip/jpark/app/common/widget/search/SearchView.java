/*
 * A LinearLayout search box built from search_layout: an EditText plus a clear button, backed by a
 * SQLite history table whose name is held in tableName. Each constructor reads styled attributes
 * first, because init calls setupViews, which applies the text size, color and hint they set.
 * Pressing Enter passes the text to the listener and inserts the trimmed text as a new row only
 * when no row with that exact name exists. Every text change toggles the clear button and runs a
 * substring query over the table. setupViews may run many times, from the setText methods, but
 * inflates the layout only once.
 */
package vip.jpark.app.common.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;

import app.res2.ColorIds;
import app.base.lib.res.DimenRes;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.common.res.ids.StyleableIds;

import vip.jpark.app.common.uitls.StringUtils;

public class SearchView extends LinearLayout {
    private Context context;
    private Float textSize;
    private String searchText;
    private int textColor;
    private EditText editText;
    private String hint;
    /**
     * When true, setupViews schedules focus and the soft keyboard 500 ms later.
     */
    private Boolean autoFocus = false;

    private SearchDatabaseHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Concatenated into every SQL statement, so changing it through setTableName affects all later
     * inserts and queries.
     */
    private String tableName = "full";

    private OnSearchClickListener searchListener;

    private ImageView clearIv;

    public void setTextWithFocus(String text, boolean autoFocus) {
        this.searchText = text;
        // autoFocus changes only when the text is empty; with text, the previous value is kept.
        if (StringUtils.isEmpty(searchText)) {
            this.autoFocus = autoFocus;
        }
        // setupViews sets the EditText only for non-empty text, so an empty value leaves the
        // current field content in place.
        setupViews();
        invalidate();
    }

    public void setOnClickSearch(OnSearchClickListener click) {
        this.searchListener = click;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
        invalidate();
    }

    public SearchView(Context context) {
        super(context);
        this.context = context;
        readAttributes(context, null);
        init();
    }

    public SearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        readAttributes(context, attributeSet);
        init();
    }

    public SearchView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        readAttributes(context, attributeSet);
        init();
    }

    private void init() {
        setupViews();

        dbHelper = new SearchDatabaseHelper(context);

        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press runs the search once;
                // returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (searchListener != null) {
                        // The listener gets the untrimmed text, while the stored record is
                        // trimmed.
                        searchListener.onSearch(editText.getText().toString());
                    }

                    if (!existsRecord(editText.getText().toString().trim())) {
                        saveRecord(editText.getText().toString().trim());
                    }
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = editText.getText().toString();
                // Any change, including the clear button setting an empty string, hides the button
                // for empty text and re-queries.
                if (TextUtils.isEmpty(name)) {
                    clearIv.setVisibility(GONE);
                } else {
                    clearIv.setVisibility(VISIBLE);
                }
                queryRecords(name);
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, StyleableIds.Search_View);
        // The styled attribute wins; app_dp_12 is used only when it is absent.
        textSize = array.getDimension(StyleableIds.Search_View_textSizeSearch, getResources().getDimension(DimenRes.app_dp_12));
        textColor = context.getResources().getColor(ColorIds.tab_color_false);
        // The color resource is the fallback for the styled color attribute.
        textColor = array.getColor(StyleableIds.Search_View_textColorSearch, textColor);
        hint = array.getString(StyleableIds.Search_View_textHintSearch);
        array.getInteger(StyleableIds.Search_View_searchBlockHeight, 150);
        int blockColor = context.getResources().getColor(android.R.color.white);
        array.getColor(StyleableIds.Search_View_searchBlockColor, blockColor);
        array.recycle();
    }


    private boolean existsRecord(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Exact match on name; the value goes through a bound argument while the table name is
        // concatenated.
        String sql = "select id as _id,name from " + tableName + " where name =?";
        Cursor cursor = db.rawQuery(sql, new String[]{name});
        // moveToNext is true when at least one row matches; the cursor is closed before returning.
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    private void setupViews() {
        // Later calls find editText already set, so the layout is not inflated a second time.
        if (editText == null) {
            LayoutInflater.from(context).inflate(LayoutIds.search_layout, this);
        }
        editText = findViewById(ViewIds.et_search);
        editText.setTextSize(textSize);
        editText.setTextColor(textColor);
        editText.setHint(hint);
        if (StringUtils.isNotEmpty(searchText)) {
            editText.setText(searchText);
        }
        LinearLayout blockLayout = findViewById(ViewIds.search_block);

        if (autoFocus) {
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                    editText.setFocusableInTouchMode(true);
                    final InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Focus is requested before showSoftInput, which acts on the view it is given.
                    inputManager.showSoftInput(editText, 0);
                }
            }, 500);
        }
        clearIv = this.findViewById(ViewIds.clearIv);
        clearIv.setOnClickListener(v -> editText.setText(""));
    }

    private void saveRecord(String text) {
        // Empty text is never stored.
        if (StringUtils.isNotEmpty(text)) {
            database = dbHelper.getWritableDatabase();
            database.execSQL("insert into " + tableName + "(name) values(?)", new Object[]{text});
            database.close();
        }
    }

    private void queryRecords(String tempName) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The pattern matches the text anywhere in name, newest id first; an empty string
            // matches every row.
            String sql = "select id as _id,name from " + tableName + " where name like ? order by id desc ";
            Cursor cursor = db.rawQuery(sql, new String[]{"%" + tempName + "%"});
            SimpleCursorAdapter sca = new SimpleCursorAdapter(context, android.R.layout.simple_list_item_1, cursor,
                    new String[]{"name"}, new int[]{android.R.id.text1}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
            // changeCursor(null) makes the adapter release the query's cursor and close it.
            sca.changeCursor(null);

        } catch (Exception e) {
        }
    }

    /**
     * Like setTextWithFocus, but empty text always turns on the delayed focus and keyboard.
     */
    public void setTextSearch(String text) {
        this.searchText = text;
        if (StringUtils.isEmpty(searchText)) {
            this.autoFocus = true;
        }
        setupViews();
        invalidate();
    }
}

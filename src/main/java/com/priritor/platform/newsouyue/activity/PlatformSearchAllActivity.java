/*
 * Runs a search screen that swaps between two fragments in one container: the show fragment, which
 * is visible first, and the data fragment, which holds the results for a keyword. Typing sends
 * autocomplete requests, and their responses fill a suggestion list laid over a shadow view. A
 * suggestion tap, the search button and the keyboard's editor actions all end in searchResult,
 * which hands the keyword to the data fragment and loads it. The isFromUserInput and isSearching
 * flags are shared by the text watcher, the click handlers and the response handler to decide when
 * suggestions are requested and when they are shown. Each search is appended to a comma-joined
 * history string in preferences.
 */
package com.priritor.platform.newsouyue.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.priritor.platform.newsouyue.fragment.PlatformSearchDataFragment;
import com.priritor.platform.newsouyue.fragment.PlatformSearchShowFragment;
import com.tuita.sdk.R;
import com.veldania.priritor.bases.BaseActivity;
import com.veldania.priritor.common.utils.PreferenceUtil;
import com.veldania.priritor.common.utils.StringUtil;
import com.veldania.priritor.module.SuberedItemInfo;
import com.veldania.priritor.net.NetResponse;
import com.veldania.priritor.utils.SoftKeyboardHelper;

import adapter.SearchResultAdapter;

import request.SearchRequest;

import json.GsonUtil;

import http.HttpResponse;
import http.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Class description：全局搜索界面
 */
public class PlatformSearchAllActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, TextView.OnEditorActionListener, View.OnTouchListener
{

    /**
     * Both fragments sit in the same container; switchFragment hides one while showing the other,
     * and Back and cancel test dataFragment.isHidden() to choose between returning to the show
     * fragment and finishing.
     */
    private PlatformSearchDataFragment dataFragment;
    private PlatformSearchShowFragment showFragment;

    private Button cancelButton;
    private Button searchButton;
    private ImageView deleteButton;

    private ListView autoCompleteList;
    private View shadowView;

    /**
     * Replaced by each autocomplete response; the suggestion click listener reads titles from this
     * field by position, and the adapter is built from the same list.
     */
    List<SuberedItemInfo> searchResults;

    /**
     * Last text reported by onTextChanged; afterTextChanged and performSearch read it instead of
     * the Editable, and it is null until the first change.
     */
    private CharSequence currentText;
    private EditText searchEdit;
    private InputMethodManager inputMethodManager;

    private String sourceName;
    /**
     * When non-empty, it is appended to the always_search string to form the hint; performSearch
     * falls back to that hint when the box is empty.
     */
    private String initialText;

    /**
     * Each screen keeps its own. True means text changes come from typing and may trigger
     * autocomplete requests; picking a suggestion sets it false while it sets the text.
     */
    public boolean isFromUserInput = false;
    /**
     * While true, autocomplete responses are ignored so suggestions do not pop over results;
     * tapping the edit box sets it false again.
     */
    public boolean isSearching = false;

    /**
     * Intent extra keys written by gotoSearchAll and read in onCreate.
     */
    public static final String SEARCH_SOURCE = "SEARCH_SOURCE";
    public static final String SEARCH_TEXT = "SEARCH_TEXT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.veldania.priritor.R.layout.activity_platform_search_all);
        searchEdit = (EditText) findViewById(com.veldania.priritor.R.id.search_edit);
        autoCompleteList = (ListView) findViewById(com.veldania.priritor.R.id.search_auto_complete);
        cancelButton = (Button) findViewById(com.veldania.priritor.R.id.search_cancel);
        searchButton = (Button) findViewById(com.kevin.crop.R.id.search_button);
        findViewById(com.veldania.priritor.R.id.search_back);
        shadowView = findViewById(com.veldania.priritor.R.id.search_shadow);
        deleteButton = (ImageView) findViewById(com.veldania.priritor.R.id.search_edit_delete);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.setOnFocusChangeListener(this);
        searchEdit.setOnClickListener(this);
        searchEdit.setOnTouchListener(this);
        cancelButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shadowView.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        dataFragment = new PlatformSearchDataFragment();
        showFragment = new PlatformSearchShowFragment();
        searchResults = new ArrayList<SuberedItemInfo>();
        Intent intent = getIntent();
        sourceName = intent.getStringExtra(SEARCH_SOURCE);
        initialText = intent.getStringExtra(SEARCH_TEXT);
        // The hint is set only when a text was passed in; setEditHint keeps any existing hint that
        // already contains ':'.
        if (!TextUtils.isEmpty(initialText)) {
            setEditHint("", getResources().getString(com.veldania.priritor.R.string.always_search) + initialText);
        }
        // Both fragments are added to the same container, and switchFragment then queues a hide of
        // the data fragment and a show of the show fragment.
        FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
        trasaction.add(com.veldania.priritor.R.id.search_fragment_container, dataFragment);
        trasaction.add(com.veldania.priritor.R.id.search_fragment_container, showFragment);
        switchFragment(showFragment, dataFragment);
        trasaction.commit();

        new SoftKeyboardHelper(PlatformSearchAllActivity.this).showSoftInput(searchEdit);
        searchEdit.requestFocus();
        // From here on, text changes that come from typing start autocomplete requests in
        // afterTextChanged.
        isFromUserInput = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (searchEdit != null) {
            // Dropping focus on every resume makes onFocusChange hide the keyboard.
            searchEdit.clearFocus();
        }
    }

    /**
     * The commit runs asynchronously; a caller that tests isHidden right after this must first
     * call executePendingTransactions, as searchResult does.
     */
    private void switchFragment(Fragment shown, Fragment hidden) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(hidden);
        transaction.show(shown);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.kevin.crop.R.id.search_button: {
                performSearch(searchEdit);
                break;
            }
            case com.veldania.priritor.R.id.search_cancel: {
                // Clearing the text first makes afterTextChanged show cancel and hide search
                // before the screen changes or closes.
                searchEdit.setText("");
                onClickCancel();
                clearEditFocus();
                break;
            }
            case com.veldania.priritor.R.id.search_edit_delete: {
                searchEdit.setText("");
                break;
            }
            case com.veldania.priritor.R.id.search_shadow: {
                setAutoVisibility(View.GONE);
                clearEditFocus();
                break;
            }
            // Reached through onTouch on every ACTION_UP as well as through normal clicks; it
            // re-enables autocomplete requests and lets their responses show again.
            case com.veldania.priritor.R.id.search_edit: {
                isFromUserInput = true;
                isSearching = false;
                break;
            }
            default:
                break;
        }
    }

    /**
     * On the results page, it returns to the show fragment; on the show fragment, it finishes with
     * the right-slide animation.
     */
    public void onClickCancel() {
        if (!dataFragment.isHidden()) {
            switchFragment(showFragment, dataFragment);
        } else {
            this.finish();
            overridePendingTransition(com.veldania.priritor.R.anim.right_in, com.veldania.priritor.R.anim.right_out);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the suggestions and the delete icon.
        if (StringUtil.isEmpty(currentText)) {
            setAutoVisibility(View.GONE);
            deleteButton.setVisibility(View.INVISIBLE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
        // Only non-empty text typed by the user sends a request with id 13026, the id that
        // onHttpResponse handles; the answer arrives later through that callback.
        if(currentText.length() != 0 && isFromUserInput){
            SearchRequest request=new SearchRequest(13026,this);
            request.setParams(null, currentText.toString());
            RequestManager.getInstance().addRequest(request);
        }
        // Empty text shows cancel, and any text shows search in its place.
        if (currentText == null || currentText.length() <= 0) {
            cancelButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.INVISIBLE);
        } else {
            cancelButton.setVisibility(View.INVISIBLE);
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = true;
        switch (actionId) {
            case EditorInfo.IME_NULL:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_SEND:
                performSearch(v);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    /**
     * 输入法搜索
     */
    private void performSearch(TextView v) {
        InputMethodManager manager = ((InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        setAutoVisibility(View.GONE);
        // With an empty box, the query is the hint's text after its first ':'; for example, a hint
        // of "X:news" gives "news". A hint without ':' throws on index 1, and the search is
        // abandoned after the keyboard and suggestions are already hidden.
        if (TextUtils.isEmpty(currentText)) {
            try {
                currentText = v.getHint().toString().split(":")[1];
            } catch (Exception e) {
                return;
            }
        }
        // Set before setText so that the autocomplete request that setText triggers has its
        // response ignored.
        isSearching = true;
        searchEdit.setText(currentText);
        searchEdit.setSelection(currentText.length());
        searchResult(currentText.toString());
        saveHistory(currentText.toString());
        showFragment.refresh();
    }

    /**
     * 点击搜索按钮的处理方法，也是输入法回车键的处理方法
     */
    public void searchResult(String value) {
        if (value != null) {
            searchEdit.clearFocus();
            if (currentText == null) {
                currentText = "";
            }

            if (dataFragment != null) {
                dataFragment.clearResults();
            }
            if (!value.equals(currentText.toString())) {
                searchEdit.setText(value);
                searchEdit.setSelection(value.length());
            }
            dataFragment.setKeyword(value);
            // The data fragment has to be shown before the isHidden check below, or loadData would
            // be skipped, so the show is carried out at once.
            switchFragment(dataFragment, showFragment);
            getSupportFragmentManager().executePendingTransactions();
            PlatformSearchDataFragment.reset();
            if (dataFragment != null && !dataFragment.isHidden()) {
                dataFragment.loadData();
            }
        }
        setAutoVisibility(View.GONE);
    }

    /**
     * Appends to a single comma-separated preference string under the key searchHistory; for
     * example, stored "a,b" plus "c" becomes "a,b,c". Empty values are skipped, and duplicates are
     * appended again.
     */
    public void saveHistory(String value) {
        if (!StringUtil.isEmpty(value)) {
            String item = PreferenceUtil.getInstance().getString(0L, "searchHistory", null);
            if (!StringUtil.isEmpty(item)) {
                item = item + ",";
            }
            else {
                item = "";
            }
            item = item + value;
            PreferenceUtil.getInstance().putString(0L, "searchHistory", item);
        }
    }

    @Override
    public void onHttpResponse(HttpResponse response) {
        int id=response.getRequestId();
        NetResponse netresponse =(NetResponse) response.getResult();
        switch (id) {
            case 13026:
                // Responses that arrive while a search is shown are dropped, so suggestions do not
                // cover the results.
                if (!isSearching) {
                    String jsonString=netresponse.getBodyElement().toString();
                    Type resultType = new TypeToken<List<SuberedItemInfo>>() {
                    }.getType();
                    // Gson parses the response body into a new list, which replaces the previous
                    // suggestions.
                    searchResults = (List<SuberedItemInfo>) GsonUtil.fromJson(jsonString, resultType);
                    setAutoVisibility(View.VISIBLE);
                    autoCompleteList.setBackgroundColor(getResources().getColor(R.color.white));
                    SearchResultAdapter adapter = new SearchResultAdapter(this, searchResults, com.veldania.priritor.R.layout.item_platform_search_list);
                    autoCompleteList.setAdapter(adapter);
                    // A new listener is set on each response; it reads the searchResults field at
                    // click time, so it uses the latest list.
                    autoCompleteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position,
                                long id) {
                            // Cleared while searchResult sets the text, so choosing a suggestion
                            // does not start another autocomplete request; typing on suggests again.
                            isFromUserInput = false;
                            final String value = searchResults.get(position).getTitle();
                            setAutoVisibility(View.GONE);
                            searchResult(value);
                            isFromUserInput = true;
                            saveHistory(value);
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onHttpError(HttpResponse response) {

    }

    /**
     * The shadow and the list always change together, and a tap on the shadow hides both.
     */
    public void setAutoVisibility(int visibility) {
        shadowView.setVisibility(visibility);
        autoCompleteList.setVisibility(visibility);
    }

    /**
     * A non-null value only clears the text, because its content is never used. The hint is
     * replaced only when there is none or when the current one lacks ':', so a hint holding ':' is
     * kept.
     */
    public void setEditHint(String value, String hint) {
        if (value != null) {
            searchEdit.setText("");
        }
        if (TextUtils.isEmpty(searchEdit.getHint())) {
            searchEdit.setHint(hint);
        } else if (!searchEdit.getHint().toString().contains(":")) {
            searchEdit.setHint(hint);
        }
    }

    public void clearEditFocus() {
        searchEdit.clearFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int editId = v.getId();
        if (editId == com.veldania.priritor.R.id.search_edit) {
            if (!hasFocus) {
                hideKeyboard();
                return;
            }
        }
    }

    /**
     * A tap that only gives the edit box focus is not a click, so the tap itself is handed to the
     * box's click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onClick(v);
        }
        // Returning false lets the touch still reach the EditText, which gives it focus and places
        // the cursor.
        return false;
    }

    @Override
    public void onBackPressClick(View v) {
        if (!dataFragment.isHidden()) {
            switchFragment(showFragment, dataFragment);
        } else {
            hideKeyboard();
            this.finish();
        }
        overridePendingTransition(com.veldania.priritor.R.anim.right_in, com.veldania.priritor.R.anim.right_out);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Only the first, non-repeated Back key-up is consumed here; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressClick(null);
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch-down that no view consumes hides the keyboard for whichever view holds focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * ctx must be an Activity, because it is cast for the transition after startActivity. An empty
     * text is not put into the intent, so onCreate sees null and sets no hint.
     */
    public static void gotoSearchAll(Context ctx, String source, String text) {
        Intent intent = new Intent(ctx, PlatformSearchAllActivity.class);
        intent.putExtra(SEARCH_SOURCE, source);
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(SEARCH_TEXT, text);
        }
        ctx.startActivity(intent);
        ((Activity) ctx).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}

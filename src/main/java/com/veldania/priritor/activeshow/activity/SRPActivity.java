/*
 * Shows one search result page built from the keyword and srpId extras. The title slides in and
 * opens a refresh menu, the arrow beside it toggles a popup of related results, and a live tab for
 * the srp fills the content area. A single SrpRequest is sent from onCreate. Its answer fills the
 * results array that the popup reads, and it also fills a flipper of recommended ads unless the
 * user closed the ads earlier in the run. The small static listener classes hold the activity and
 * change its fields directly, so titlePop, isTitlePopShowing, titleMenuView and the ad views are
 * shared state.
 */
package com.veldania.priritor.activeshow.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.priritor.platform.fragment.LiveTabFragment;
import com.veldania.priritor.MainApplication;
import com.veldania.priritor.R;
import com.veldania.priritor.activity.WebSrcViewActivity;
import com.veldania.priritor.bases.BaseActivity;
import com.veldania.priritor.circle.ui.CircleLauncher;
import com.veldania.priritor.module.ADInfo;
import com.veldania.priritor.module.SearchResultItem;
import com.veldania.priritor.net.NetResponse;
import com.veldania.priritor.service.download.DownloadService;

import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;

import request.SrpRequest;

/**
 * The search result page (started with extras keyword and srpId): the keyword as title with its
 * menu, the related results under the title's arrow, the recommended ads and the srp's live tab.
 */
public class SRPActivity extends BaseActivity implements HttpCallback {
    View recAdLayout;
    ViewFlipper recAdFlipper;
    TextView titleMenuView;
    /**
     * Rewritten by KeyboardLayoutListener on every layout pass of the content view.
     */
    boolean isKeyboardShown;
    /**
     * True from the moment the related-results popup is shown until TitlePopDismissListener resets
     * it; showTitlePop reads it to decide whether to open or close.
     */
    private boolean isTitlePopShowing;
    private String keyword;
    private String srpId;
    private LiveTabFragment liveTab;
    PopupWindow titlePop;
    private PopupWindow menuPop;
    /**
     * Starts empty so the popup can be opened before the answer arrives; until then it shows only
     * the no-result row.
     */
    private SearchResultItem[] results = new SearchResultItem[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srp);
        keyword = getIntent().getStringExtra("keyword");
        srpId = getIntent().getStringExtra("srpId");
        titleMenuView = (TextView) findViewById(R.id.srp_title);
        titleMenuView.setText(keyword);
        titleMenuView.setOnClickListener(v -> showMenu());
        ImageButton popTitle = (ImageButton) findViewById(R.id.btn_popTitle);
        popTitle.setOnClickListener(v -> showTitlePop());
        // the title slides in; the arrow shows once it is in place
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_in);
        // The listener hides the arrow when the slide starts, so the arrow cannot be tapped while
        // the title is still moving.
        animation.setAnimationListener(new TitleAnimationListener(popTitle));
        titleMenuView.startAnimation(animation);

        recAdLayout = findViewById(R.id.rec_ad_layout);
        recAdFlipper = (ViewFlipper) findViewById(R.id.rec_ad_flipper);
        findViewById(R.id.rec_ad_close).setOnClickListener(new RecAdCloseListener(this));

        View content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new IdleLayoutListener());
        // Recomputes isKeyboardShown whenever the content view is laid out again.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, content));

        liveTab = LiveTabFragment.newInstance(null, this);
        // The srp id is set before the add transaction, so the fragment already holds it when it
        // is attached.
        liveTab.setSrpId(srpId);
        getSupportFragmentManager().beginTransaction().add(R.id.srp_content, liveTab).commit();

        // The activity itself is the callback, so the answer arrives in onHttpResponse below.
        SrpRequest request = new SrpRequest(0, this);
        request.setParams(srpId, keyword);
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    public void onHttpStart(HttpResponse response) {
    }

    @Override
    public void onHttpResponse(HttpResponse response) {
        Gson gson = new Gson();
        NetResponse net = (NetResponse) response.getResult();
        // The items and recAds entries of the body are parsed as arrays. results is replaced
        // whatever happens to the ads, so the popup sees the new list even when the ads are
        // skipped.
        results = gson.fromJson(net.getBody().get("items"), SearchResultItem[].class);
        ADInfo[] ads = gson.fromJson(net.getBody().get("recAds"), ADInfo[].class);
        // Ads are skipped if the user closed them earlier in this run or if none came; in both
        // cases the ad layout is left untouched.
        if (!MainApplication.srpRecAd || ads.length == 0) {
            return;
        }
        // Adds one text view per ad, each opening its own ad when clicked; for example, three ads
        // give the flipper three pages.
        for (ADInfo ad : ads) {
            TextView view = new TextView(this);
            view.setText(ad.title());
            view.setOnClickListener(v -> openAd(ad));
            recAdFlipper.addView(view);
        }
        // The bar is shown only after at least one view has been added to the flipper.
        recAdLayout.setVisibility(View.VISIBLE);
        recAdFlipper.startFlipping();
    }

    @Override
    public void onHttpError(HttpResponse response) {
    }

    /** An app (.apk) is downloaded once the user confirms; any other ad opens as a web page. */
    void openAd(ADInfo ad) {
        // Only the URL's ending decides. "x.apk" asks for confirmation, while anything else opens
        // in WebSrcViewActivity, including "x.apk?v=2".
        if (ad.url().endsWith(".apk")) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.srp_download_confirm, ad.title()))
                    .setPositiveButton(R.string.srp_download, new AdDownloadListener(new Intent(), ad))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            Intent intent = new Intent(this, WebSrcViewActivity.class);
            // Passed under source_url, the extra that WebSrcViewActivity loads into its web view.
            intent.putExtra("source_url", ad.url());
            startActivity(intent);
        }
    }

    /** The arrow beside the title opens (or closes) the related results. */
    void showTitlePop() {
        // A second tap on the arrow closes the open popup; its dismiss listener then resets the
        // flag and the arrow image.
        if (isTitlePopShowing) {
            titlePop.dismiss();
            return;
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        ResultClickListener open = new ResultClickListener(this);
        for (SearchResultItem item : results) {
            // Items with a positive interest id are labelled by their interest name and the others
            // by their keyword. ResultClickListener uses the same test to pick where a click
            // leads.
            TextView view = popItem(item.getInterest_id() > 0 ? item.interestName() : item.keyword());
            // The item rides on the view's tag, so the one shared listener can tell the rows
            // apart.
            view.setTag(item);
            view.setOnClickListener(open);
            list.addView(view);
        }
        // With no results the popup still opens, holding a single no-result row.
        if (results.length == 0) {
            list.addView(popItem(getString(R.string.srp_no_result)));
        }
        // A new popup is built on every open, so it always lists the latest results.
        titlePop = popup(list);
        titlePop.setOnDismissListener(new TitlePopDismissListener(this));
        // The flag and the pressed arrow image are set together here and undone together in
        // TitlePopDismissListener.
        isTitlePopShowing = true;
        findViewById(R.id.btn_popTitle).setBackgroundResource(R.drawable.srp_poptitle_sanjiao_pressed);
        titlePop.showAsDropDown(titleMenuView);
    }

    /** The title's menu: refresh the live tab. */
    void showMenu() {
        // The menu holds a single row; clicking it closes the menu before asking the live tab to
        // refresh.
        TextView refresh = popItem(getString(R.string.srp_refresh));
        refresh.setOnClickListener(v -> {
            menuPop.dismiss();
            liveTab.requestRefresh();
        });
        menuPop = popup(refresh);
        menuPop.setOnDismissListener(new MenuPopDismissListener(this));
        Drawable open = getResources().getDrawable(R.drawable.title_bar_menu_open);
        // Bounds must be set because setCompoundDrawables draws a drawable at the bounds it
        // already has. MenuPopDismissListener later puts the selector icon back the same way.
        open.setBounds(0, 0, open.getMinimumWidth(), open.getMinimumHeight());
        titleMenuView.setCompoundDrawables(null, null, open, null);
        menuPop.showAsDropDown(titleMenuView);
    }

    private TextView popItem(String text) {
        TextView view = new TextView(this);
        // Every popup row gets the live_row_padding dimension on all four sides.
        int pad = getResources().getDimensionPixelSize(R.dimen.live_row_padding);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        return view;
    }

    private PopupWindow popup(View content) {
        // The popup is focusable and touchable outside, and it has a background. A tap outside it
        // or the back key therefore dismisses it and fires its dismiss listener.
        PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pop.setOutsideTouchable(true);
        return pop;
    }

    static final class RecAdCloseListener implements View.OnClickListener {
        final SRPActivity activity;

        RecAdCloseListener(SRPActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.recAdLayout.setVisibility(View.GONE);
            this.activity.recAdFlipper.stopFlipping();
            // This is a static flag for the whole process, so later search result pages in the
            // same run also skip their ads in onHttpResponse.
            MainApplication.srpRecAd = false;
        }
    }

    static final class TitleAnimationListener implements Animation.AnimationListener {
        final ImageButton button;

        TitleAnimationListener(ImageButton button) {
            this.button = button;
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            this.button.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationStart(Animation animation) {
            this.button.setVisibility(View.GONE);
        }
    }

    static final class AdDownloadListener implements DialogInterface.OnClickListener {
        final Intent intent;
        final ADInfo adInfo;

        AdDownloadListener(Intent intent, ADInfo adInfo) {
            this.intent = intent;
            this.adInfo = adInfo;
        }

        /**
         * Fills the empty intent from openAd with the ad's fields and starts DownloadService
         * through the application context rather than through the activity.
         */
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            this.intent.setClass(MainApplication.getInstance(), DownloadService.class);
            this.intent.putExtra("url", this.adInfo.url());
            this.intent.putExtra("event", this.adInfo.event());
            this.intent.putExtra("keyword", this.adInfo.keyword());
            this.intent.putExtra("srpId", this.adInfo.srpId());
            this.intent.putExtra("page", 2);
            MainApplication.getInstance().startService(this.intent);
        }
    }

    static final class MenuPopDismissListener implements PopupWindow.OnDismissListener {
        final SRPActivity activity;

        MenuPopDismissListener(SRPActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onDismiss() {
            Drawable drawable = this.activity.getResources()
                    .getDrawable(R.drawable.title_bar_menu_selector);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.activity.titleMenuView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    static final class TitlePopDismissListener implements PopupWindow.OnDismissListener {
        final SRPActivity activity;

        TitlePopDismissListener(SRPActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onDismiss() {
            // Clearing the flag here lets the next tap on the arrow build and show a fresh popup.
            this.activity.isTitlePopShowing = false;
            this.activity.findViewById(R.id.btn_popTitle)
                    .setBackgroundResource(R.drawable.srp_poptitle_sanjiao_normal);
        }
    }

    static final class IdleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public final void onGlobalLayout() {
        }
    }

    static final class ResultClickListener implements View.OnClickListener {
        final SRPActivity activity;

        ResultClickListener(SRPActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // Rows with a positive interest id open the circle through CircleLauncher. The others
            // open a new search result page for the item's keyword and srpId, stacked on this one.
            SearchResultItem item = (SearchResultItem) view.getTag();
            if (item.getInterest_id() > 0L) {
                CircleLauncher.launch(this.activity, item.srpId(), item.keyword(), item.interestName(),
                        item.getInterestLogo());
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this.activity, SRPActivity.class);
            intent.putExtra("keyword", item.keyword());
            intent.putExtra("srpId", item.srpId());
            this.activity.startActivity(intent);
            // Called right after startActivity, so the slide animation applies to the transition
            // it just began.
            this.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    static final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final SRPActivity activity;
        final View contentView;

        KeyboardLayoutListener(SRPActivity activity, View contentView) {
            this.activity = activity;
            this.contentView = contentView;
        }

        @Override
        public final void onGlobalLayout() {
            Rect rect = new Rect();
            this.contentView.getWindowVisibleDisplayFrame(rect);
            // a visible frame more than 100px shorter than the root view means the soft keyboard is
            // shown
            int hiddenHeight = this.contentView.getRootView().getHeight() - (rect.bottom - rect.top);
            // For example, a 1920 px root with a visible frame from 60 to 1920 leaves 60 hidden,
            // so the status bar alone stays below the threshold. A frame from 60 to 1100 leaves
            // 880 hidden and counts as shown.
            if (hiddenHeight > 100) {
                // Written on every layout pass, so the flag follows the keyboard both as it opens
                // and as it closes.
                this.activity.isKeyboardShown = true;
            } else {
                this.activity.isKeyboardShown = false;
            }
        }
    }
}

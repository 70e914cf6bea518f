package com.veldania.priritor.activeshow.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.veldania.priritor.module.ADInfo;
import com.veldania.priritor.module.SearchResultItem;
import com.veldania.priritor.net.NetResponse;

import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;

import request.SrpRequest;

/**
 * The search result page (started with extras keyword and srpId): the keyword as title with its
 * menu, the related results under the title's arrow, the recommended ads and the srp's live tab.
 * Its listeners are the SRPActivity$N classes of this package (so it has no anonymous classes of
 * its own, whose names would clash with theirs).
 */
public class SRPActivity extends BaseActivity implements HttpCallback {
    View recAdLayout;
    ViewFlipper recAdFlipper;
    TextView titleMenuView;
    boolean isKeyboardShown;
    private boolean isTitlePopShowing;
    private String keyword;
    private String srpId;
    private LiveTabFragment liveTab;
    PopupWindow titlePop;
    private PopupWindow menuPop;
    private SearchResultItem[] results = new SearchResultItem[0];

    /** Set by the title popup's dismiss listener. */
    static void access$10800(SRPActivity activity, boolean showing) {
        activity.isTitlePopShowing = showing;
    }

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
        animation.setAnimationListener(new SRPActivity$3(this, popTitle));
        titleMenuView.startAnimation(animation);

        recAdLayout = findViewById(R.id.rec_ad_layout);
        recAdFlipper = (ViewFlipper) findViewById(R.id.rec_ad_flipper);
        findViewById(R.id.rec_ad_close).setOnClickListener(new SRPActivity$2(this));

        View content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new SRPActivity$15(this));
        content.getViewTreeObserver().addOnGlobalLayoutListener(new SRPActivity$20(this, content));

        liveTab = LiveTabFragment.newInstance(null, this);
        liveTab.setSrpId(srpId);
        getSupportFragmentManager().beginTransaction().add(R.id.srp_content, liveTab).commit();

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
        results = gson.fromJson(net.getBody().get("items"), SearchResultItem[].class);
        ADInfo[] ads = gson.fromJson(net.getBody().get("recAds"), ADInfo[].class);
        if (!MainApplication.srpRecAd || ads.length == 0) {
            return;
        }
        for (ADInfo ad : ads) {
            TextView view = new TextView(this);
            view.setText(ad.title());
            view.setOnClickListener(v -> openAd(ad));
            recAdFlipper.addView(view);
        }
        recAdLayout.setVisibility(View.VISIBLE);
        recAdFlipper.startFlipping();
    }

    @Override
    public void onHttpError(HttpResponse response) {
    }

    /** An app (.apk) is downloaded once the user confirms; any other ad opens as a web page. */
    void openAd(ADInfo ad) {
        if (ad.url().endsWith(".apk")) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.srp_download_confirm, ad.title()))
                    .setPositiveButton(R.string.srp_download, new SRPActivity$5(this, new Intent(), ad))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            Intent intent = new Intent(this, WebSrcViewActivity.class);
            intent.putExtra("source_url", ad.url());
            startActivity(intent);
        }
    }

    /** The arrow beside the title opens (or closes) the related results. */
    void showTitlePop() {
        if (isTitlePopShowing) {
            titlePop.dismiss();
            return;
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        SRPActivity$19 open = new SRPActivity$19(this);
        for (SearchResultItem item : results) {
            TextView view = popItem(item.getInterest_id() > 0 ? item.interestName() : item.keyword());
            view.setTag(item);
            view.setOnClickListener(open);
            list.addView(view);
        }
        if (results.length == 0) {
            list.addView(popItem(getString(R.string.srp_no_result)));
        }
        titlePop = popup(list);
        titlePop.setOnDismissListener(new SRPActivity$10(this));
        access$10800(this, true);
        findViewById(R.id.btn_popTitle).setBackgroundResource(R.drawable.srp_poptitle_sanjiao_pressed);
        titlePop.showAsDropDown(titleMenuView);
    }

    /** The title's menu: refresh the live tab. */
    void showMenu() {
        TextView refresh = popItem(getString(R.string.srp_refresh));
        refresh.setOnClickListener(v -> {
            menuPop.dismiss();
            liveTab.requestRefresh();
        });
        menuPop = popup(refresh);
        menuPop.setOnDismissListener(new SRPActivity$9(this));
        Drawable open = getResources().getDrawable(R.drawable.title_bar_menu_open);
        open.setBounds(0, 0, open.getMinimumWidth(), open.getMinimumHeight());
        titleMenuView.setCompoundDrawables(null, null, open, null);
        menuPop.showAsDropDown(titleMenuView);
    }

    private TextView popItem(String text) {
        TextView view = new TextView(this);
        int pad = getResources().getDimensionPixelSize(R.dimen.live_row_padding);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        return view;
    }

    private PopupWindow popup(View content) {
        PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        pop.setOutsideTouchable(true);
        return pop;
    }
}

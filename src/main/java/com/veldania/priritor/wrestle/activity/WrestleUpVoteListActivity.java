/*
 * Lists feed entries for the video URL given in the starting intent, with pull-to-refresh and
 * loading of more items when the list is scrolled to its end. A FeedLoader owns the adapter and
 * runs each request: the first-page request uses code 10011 with id "0", and the next-page request
 * uses code 10012 with the loader's last id. Public methods hide the loading overlay or the list
 * footer and re-enable paging once a load finishes. The canLoadMore flag lets only one load-more
 * request run at a time.
 */
package com.veldania.priritor.wrestle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.veldania.priritor.R;
import com.veldania.priritor.bases.BaseActivity;
import com.veldania.priritor.ui.LoadingHelper;
import com.veldania.priritor.ui.LoadingHelper.RefreshListener;
import com.veldania.priritor.ui.pulltorefresh.CFootView;
import com.veldania.priritor.ui.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.veldania.priritor.ui.pulltorefresh.PullToRefreshListView;
import com.veldania.priritor.ydypt.utils.ViewUtils;

import loader.FeedLoader;

public class WrestleUpVoteListActivity extends BaseActivity implements
		OnScrollListener, RefreshListener
{
	/**
	 * Footer states assigned to footState as a next-page load starts or completes.
	 */
	public static final int FOOT_STATE_LOADING = 0; // 正在加载
	public static final int FOOT_STATE_DONE = 1; // 加载完成
	public static final int FOOT_STATE_ERROR = 2; // 加载失败

	private int footState;
	private CFootView footView;

	private View cancelButton;
	private PullToRefreshListView listView;
	FeedLoader feedLoader;
	String videoUrl;

	/**
	 * 最后可见条目之后的位置
	 */
	private int lastVisibleItem = 0;
	private boolean canLoadMore = true;
	protected LoadingHelper loadingHelper;

	/**
	 * Starts this screen with the video URL as the "videoUrl" extra and a left-slide transition.
	 */
	public static void invoke(Activity context, String videoUrl) {
		Intent intent = new Intent(context, WrestleUpVoteListActivity.class);
		intent.putExtra("videoUrl", videoUrl);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wrestle_upvote_list);
		// The URL is kept for every later request. It is null when the extra was not supplied.
		videoUrl = getIntent().getStringExtra("videoUrl");

        this.cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

		listView = (PullToRefreshListView) findViewById(R.id.circle_list_view);
		footView = new CFootView(this);
		footView.reset();
		loadingHelper = new LoadingHelper(this, findViewById(R.id.loading));
		ViewUtils.setTitleTextStyle(findViewById(R.id.titlebar_read));
		ViewUtils.setTitleBarStyle(findViewById(R.id.title_layout));
		listView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData();
			}
		});
		listView.setOnScrollListener(this);
		// The loader is created before setAdapter because the list's adapter comes from it.
		feedLoader = new FeedLoader(this, this);
		listView.setAdapter(feedLoader.getAdapter());
		// The overlay stays visible until refreshComplete or loadMoreComplete hides it.
		loadingHelper.showLoading();
		loadingHelper.setRefreshListener(this);
		loadData();
	}

	/**
	 * Used for the first load, for pull-to-refresh and for the overlay's retry, so each of them
	 * reloads from the first page.
	 */
	private void loadData() {
		// 10011: 首次加载
		feedLoader.load(10011, "0", videoUrl);
	}

	/**
	 * Ends the pull animation, hides the overlay and allows paging again after a first-page load.
	 */
	public void refreshComplete() {
		listView.onRefreshComplete();
		loadingHelper.hideLoading();
		canLoadMore = true;
	}

	public void showNoData() {
		loadingHelper.showEmpty();
	}

	/**
	 * Removes the footer whenever the list has any footer, then allows the next page to be
	 * requested.
	 */
	public void loadMoreComplete() {
		footState = FOOT_STATE_DONE;

		if (listView != null) {
			ListView lv = listView.getRefreshableView();
			if (lv.getFooterViewsCount() > 0) {
				lv.removeFooterView(footView);
			}
		}
		loadingHelper.hideLoading();

		canLoadMore = true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (feedLoader.getAdapter() == null)
			return;
		// For example, with 20 items, a first visible position of 15 and 5 visible rows,
		// lastVisibleItem is 20. 20 >= 20 while the list is idle, so the next page is requested.
		int itemCount = feedLoader.getAdapter().getCount();
		// 如果到了最后一个item且没有滚动
		if (itemCount >= 0 && scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleItem >= itemCount) {
			if (canLoadMore) {
				// The loader's last id becomes the cursor for the next-page request.
				String lastid = feedLoader.getLastId();
				// The flag is cleared before loading so further idle scroll events cannot start a
				// second load; refreshComplete or loadMoreComplete sets it again.
				canLoadMore = false;
				footState = FOOT_STATE_LOADING;
				// The footer is added only when the list has none, so this step and the one below
				// never add it twice.
				if (listView.getRefreshableView().getFooterViewsCount() == 0) {
					listView.getRefreshableView().addFooterView(footView);
				}
				if (listView != null) {
					footView.showLoading();
					footView.setVisibility(View.VISIBLE);
					ListView lv = listView.getRefreshableView();
					if (lv.getFooterViewsCount() == 0) {
						lv.addFooterView(footView);
					}
				}
				// 10012: 加载更多
				feedLoader.load(10012, lastid, videoUrl);
			}

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Records the position just after the last visible row for the idle check in
		// onScrollStateChanged.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}

	public void showNetError() {
		loadingHelper.showNetError();
	}

	/**
	 * Retry from the loading overlay reloads the first page.
	 */
	@Override
	public void clickRefresh() {
		loadData();
	}
}

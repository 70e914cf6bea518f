/*
 * Shows the user's subscriptions in a RecyclerView whose adapter and data loading come from
 * SubscribeManager2, with a LoadingHelper overlay that the manager drives through the SaveCallback
 * methods. Both the close button and Back start a save through the manager while a dialog shows
 * progress. saveFinish then reports the outcome, broadcasts refresh_ball_from_cache and finishes
 * the activity.
 */
package com.priritor.platform.newsouyue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldania.priritor.R;
import com.veldania.priritor.bases.BaseActivity;
import com.veldania.priritor.circle.view.SubscribeDialog;
import com.veldania.priritor.ui.LoadingHelper;

import subscribe.SubscribeManager2;

import listener.SaveCallback;

public class UserSubscribeActivity extends BaseActivity implements View.OnClickListener,SaveCallback {
	private RecyclerView recyclerView;
	private View closeButton;
	SubscribeManager2  subscribeManager;
	private SubscribeDialog subscribeDialog;
	
	private View loadingView;
	LoadingHelper loadingState;
	public static void invoke(Context context){
		Intent intent=new Intent(context,UserSubscribeActivity.class);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_subscribe);
		recyclerView = (RecyclerView) findViewById(R.id.recy_content);
		
		closeButton = findViewById(R.id.btn_close);
		closeButton.setOnClickListener(this);
		
		loadingView  = findViewById(R.id.list_loading);
		loadingState = new LoadingHelper(this, loadingView);
		// The retry from the error view repeats the startup sequence: it shows loading, resets the
		// manager and loads again.
		loadingState.setRefreshListener(new LoadingHelper.RefreshListener() {
			@Override
			public void clickRefresh() {
				loadingState.showLoading();
				if (subscribeManager != null) {
					subscribeManager.reset();
					subscribeManager.loadData(true, false);
				}
			}
		});
		// The manager is reset before the first load, and the adapter is taken from it after the
		// load is started.
		subscribeManager = new SubscribeManager2(this,this);
		subscribeManager.reset();
		subscribeManager.loadData(true, false);
		RecyclerView.Adapter adapter = subscribeManager.createAdapter(recyclerView);
		recyclerView.setAdapter(adapter);
		
		loadingState.showLoading();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			showExitDialog();
			break;
		default:
			break;
		}
	}
	/**
	 * Leaving always goes through a save; the activity finishes only in saveFinish, once the
	 * manager reports back.
	 */
	private void showExitDialog(){
		
		subscribeDialog = new SubscribeDialog(this);
		subscribeDialog.show();
		subscribeDialog.showSaving();
		if (subscribeManager != null) {
			subscribeManager.save();
		}
	}
	
	@Override
	public void onBackPressed() {
		showExitDialog();
	}
	@Override
	public void saveFinish(boolean success) {
		if (success) {
			subscribeDialog.showSuccess();
		}else {
			subscribeDialog.showFailure();
		}
		// The broadcast is sent whether the save succeeded or failed.
		Intent intent = new Intent();  
        intent.setAction("refresh_ball_from_cache");  
        sendBroadcast(intent);
		subscribeDialog.dismiss();
		finish();
		
	}

	/**
	 * Unlike GoneLoading and netError, this is not a SaveCallback override.
	 */
	public void showLoading() {
		loadingState.showLoading();
	}
	@Override
	public void GoneLoading() {
		loadingState.hideLoading();
	}
	@Override
	public void netError() {
		loadingState.showNetError();
	}
}

/*
 * Tracks the device with a repeating AMap location client. When the fix moves, it saves the
 * address and coordinates to CategoryCache and requests traffic for that point under request id
 * 70004. onHttpResponse picks the segment that names the fix's street, or else the overall
 * evaluation. It sends that text with the user id and coordinates through IMService and passes it
 * to the optional TrafficInfoListener. The location listener writes latitude, longitude and
 * street, and the response handler reads them. Locating starts at construction and runs until
 * destroy().
 */
package com.priritor.platform.live;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.priritor.platform.module.AnXunTrafficInfo;
import com.tuita.sdk.im.db.module.AnXunIMLocationBean;
import com.veldania.priritor.im.services.IMService;
import com.veldania.priritor.utils.AppSession;
import com.veldania.priritor.utils.CategoryCache;
import com.veldania.priritor.utils.LogHelper;
import com.veldania.priritor.utils.ToastHelper;

import ez.LocationEvent;
import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;

/**
 * TrafficLocationHelper 必须要在主线程创建,loc更新也是在主线程
 */

public final class TrafficLocationHelper implements HttpCallback {
	private final Context context;
	private Handler handler = new Handler();
	private AMapLocationClient locationClient;
	/**
	 * Last accepted fix; the traffic response reports these values, which may already be newer
	 * than the fix the request was made for.
	 */
	private double latitude, longitude; // 经纬度信息
	/**
	 * Taken from every non-null fix, even ones skipped as unchanged or zero, and matched against
	 * traffic segments in onHttpResponse.
	 */
	private String street;
	private String trafficDescription;
	private TrafficInfoListener trafficInfoListener;// 获取路况监听

	public interface TrafficInfoListener { // 获取路况回调
		void onTrafficInfo(String trafficInfo);
	}

	/**
	 * Polls every 5 seconds until the first accepted fix, which switches the interval to 60
	 * seconds.
	 */
	public TrafficLocationHelper(Context context) {
		this.context = context;
		locationClient = new AMapLocationClient(this.context);
		locationClient.setLocationOption(createLocationOption(5));
		locationClient.setLocationListener(locationListener);
		locationClient.startLocation();// 开始定位
	}

	/**
	 * The argument is in seconds and is turned into milliseconds, so 5 gives a 5000 ms interval.
	 */
	private static AMapLocationClientOption createLocationOption(int second) {
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置是否优先返回GPS的定位结果
		mOption.setGpsFirst(false);
		// 设置网络请求超时时间
		mOption.setHttpTimeOut(30 * 1000);
		// 设置发起定位请求的间隔，单位是毫秒
		mOption.setInterval(second * 1000);
		// 设置定位请求返回的地址信息
		mOption.setNeedAddress(true);
		// 设置是否只定位一次
		mOption.setOnceLocation(false);
		mOption.setOnceLocationLatest(false);
		// 设置定位使用的协议
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
		// 设置定位是否使用传感器，表示当有传感器正常的情况下系统会用传感器辅助定位，可以减少定位延迟
		mOption.setSensorEnable(false);
		return mOption;
	}

	/**
	 * Stops the fixes and lets go of the location client; the helper's owner calls it when it
	 * closes.
	 */
	public void destroy() {
		locationClient.onDestroy();
	}

	/**
	 * 设置路况监听
	 */
	public void setTrafficInfoListener(TrafficInfoListener listener) {
		this.trafficInfoListener = listener;
	}

	/**
	 * Compares within 0.000001 (a float literal widened to double): 30.1234565 and 30.1234570
	 * differ by 0.0000005 and count as the same.
	 */
	public static boolean isSameCoordinate(double x, double y) {
		if (Math.abs(x - y) < 0.000001f) {
			return true;
		}
		return false;
	}

	AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation loc) {
			if (null != loc) {
				street = loc.getStreet();
				double newLatitude = loc.getLatitude();
				double newLongitude = loc.getLongitude();
				// A zero latitude or longitude is treated as no fix: nothing is stored or
				// requested, and no toast is shown.
				if (newLatitude != 0 && newLongitude != 0) {
					// An unchanged position ends here, so a still device sends no repeated traffic
					// requests.
					if (isSameCoordinate(latitude, newLatitude) && isSameCoordinate(longitude, newLongitude))
						return;

					latitude = newLatitude;
					longitude = newLongitude;

					locationClient.setLocationOption(createLocationOption(60));// 改为60秒定位一次

					CategoryCache.ensureLoaded();
					CategoryCache.put("KEY_ADDRESS_SIGNIN", loc.getAddress());
					CategoryCache.ensureLoaded();
					CategoryCache.put("KEY_LAT", latitude + "");
					CategoryCache.ensureLoaded();
					CategoryCache.put("KEY_LNG", longitude + "");

					LogHelper.print(context, "经度：" + longitude + "  纬度：" + latitude);
					// 根据经纬度获取路况信息
					LocationEvent trafficRequest = new LocationEvent(70004, TrafficLocationHelper.this);
					trafficRequest.setLocation(latitude, longitude);
					RequestManager.getInstance().addRequest(trafficRequest);
					return;
				}
			} else {
				ToastHelper.show(context, "定位失败，loc is null");
			}
		}
	};

	@Override
	public void onHttpResponse(final HttpResponse response) {
		switch (response.getRequestId()) {
		case 70004:
			final AnXunTrafficInfo anXunTrafficInfo = (AnXunTrafficInfo) response.getResult();
			// Cleared first so that a segment matched for an earlier response does not carry over.
			trafficDescription = "";
			AnXunTrafficInfo.TrafficinfoBean trafficinfo = anXunTrafficInfo.getTrafficinfo();
			String description = trafficinfo.getDescription();
			LogHelper.print(context, "路况：" + description);
			// A fix without a street matches no segment, so the evaluation below is used.
			if (!TextUtils.isEmpty(description) && !TextUtils.isEmpty(street)) {
				// Segments are split on the full-width semicolon, and the first one that contains
				// the street wins: "Main St clear；Oak St slow" with street "Oak St" gives "Oak St
				// slow".
				String[] descriptions = description.split("；");
				for (String segment : descriptions) {
					if (segment.contains(street)) {
						trafficDescription = segment;
						break;
					}
				}
			}
			// With no matching segment, or with no description or street, the overall evaluation
			// text is used.
			if (TextUtils.isEmpty(trafficDescription)) {
				AnXunTrafficInfo.TrafficinfoBean.EvaluationBean evaluation = trafficinfo.getEvaluation();
				trafficDescription = evaluation.getDescription();
			}
			final AnXunIMLocationBean bean = new AnXunIMLocationBean();
			// The session user id is parsed with Long.valueOf; X carries latitude and Y carries
			// longitude.
			bean.setUid(Long.valueOf(AppSession.getInstance().getUserId()));
			bean.setX(latitude);
			bean.setY(longitude);
			bean.setCondition(trafficDescription);
			IMService.getInstance().sendLocation(new Gson().toJson(bean));
			if (trafficInfoListener != null) {
				trafficInfoListener.onTrafficInfo(trafficDescription);
			}
			break;
		}
	}

	/**
	 * Failures are ignored: nothing is sent, and the next request only comes with a fix that
	 * differs from the stored one.
	 */
	@Override
	public void onHttpError(HttpResponse response) {
	}

	@Override
	public void onHttpStart(HttpResponse response) {
	}
}

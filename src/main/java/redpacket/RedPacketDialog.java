package redpacket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldania.priritor.R;
import com.veldania.priritor.im.util.ChatNavigator;
import com.veldania.priritor.im.view.RotateAnimation;
import com.veldania.priritor.utils.DensityUtil;
import com.veldania.priritor.utils.ImageLoaderHelper;
import com.veldania.priritor.utils.ToastHelper;

import java.math.BigDecimal;

public final class RedPacketDialog extends Dialog implements View.OnClickListener {
	private static boolean isShowing = false;

	/** The animation callback. */
	private AnimationCallback animationCallback;

	/** The context. */
	private Context context;

	private static RedPacketDialog instance;

	private RelativeLayout contentLayout;
	private TextView contentText;
	private TextView detailText;
	private TextView amountText;

	/** The exit animation. */
	private Animation exitAnimation;

	/** The enter animation. */
	private Animation enterAnimation;

	/** The open id. */
	private String openId;

	/** The red image. */
	private ImageView redImage;

	/** The blank image. */
	private ImageView blankImage;

	/** The rotate animation. */
	private RotateAnimation rotateAnimation;

	/** The receive listener. */
	private ReceiveListener receiveListener;

	/** The head image. */
	private ImageView headImage;

	/** The show image url. */
	private String showImageUrl;

	/** The red packet owner. */
	private String redPacketOwner;

	/** The owner text. */
	private TextView ownerText;

	/** The dismantle layout. */
	private FrameLayout dismantleLayout;

	/** 是否显示详情入口. */
	private boolean showOnTouch = false;

	/** The close button. */
	private View closeButton;

	/** The opened. */
	private int opened = 0;

	/** The anim duration. */
	private final int animDuration = 500;

	/**
	 * The Interface ReceiveListener.
	 */
	public interface ReceiveListener {

		/**
		 * On receive.
		 */
		void onReceive();
	}

	/**
	 * 动画回调：退出动画结束后播放缩放动画，旋转动画结束后取消旋转动画。
	 */
	final class AnimationCallback implements Animation.AnimationListener {

		/**
		 * On animation start.
		 * 
		 * @param animation
		 *            the animation
		 */
		public final void onAnimationStart(Animation animation) {
		}

		/**
		 * On animation repeat.
		 * 
		 * @param animation
		 *            the animation
		 */
		public final void onAnimationRepeat(Animation animation) {
		}

		/**
		 * On animation end.
		 * 
		 * @param animation
		 *            the animation
		 */
		public final void onAnimationEnd(Animation animation) {
			// Exit animation ending hands over to the scale animation on the same content layout.
			if (animation == exitAnimation) {
				Animation scaleAnimation = AnimationUtils.loadAnimation(context,
						R.anim.scale_dialog);
				contentLayout.startAnimation(scaleAnimation);
			}

			// The rotation repeats forever, so it only ends through cancel or clearAnimation.
			if (animation == rotateAnimation) {
				animation.cancel();
			}
		}
	}

	/**
	 * 初始化 新建 红包对话框.
	 * 
	 * @param context 当前活动的
	 * @param showImageUrl 头像url
	 * @param redPacketOwner 红包owner
	 * @param openId 红包openid
	 */
	private RedPacketDialog(Context context, String showImageUrl,
			String redPacketOwner, String openId) {
		super(context, R.style.dialog_alert_custom);
		this.context = context;
		this.openId = openId;
		this.showImageUrl = showImageUrl;
		this.redPacketOwner = redPacketOwner;
	}

	/**
	 * 创建RedPacketDialog.
	 * 
	 * @param context
	 *            the context
	 * @param showImageUrl
	 *            头像url
	 * @param redPacketOwner
	 *            红包owner
	 * @param openId
	 *            红包openid
	 * @return the red packet dialog
	 */
	public static RedPacketDialog create(Context context, String showImageUrl,
			String redPacketOwner, String openId) {
		// Each call replaces the shared instance; the setters and showInstance act on the most
		// recent one.
		instance = new RedPacketDialog(context, showImageUrl, redPacketOwner,
				openId);
		return instance;
	}

	/** The status. */
	private int status;

	/**
	 * 设置红包状态.
	 * 
	 * @param status
	 *            红包状态
	 * @return the red packet dialog
	 */
	public RedPacketDialog setStatus(int status) {
		this.status = status;
		// Returns the shared instance, not necessarily this object, if create was called again
		// meanwhile.
		return instance;
	}

	/**
	 * Sets the show on touch.
	 * 
	 * @param showOnTouch
	 *            是否显示详情入口
	 * @return the red packet dialog
	 */
	public RedPacketDialog setShowOnTouch(boolean showOnTouch) {
		this.showOnTouch = showOnTouch;
		return instance;
	}

	/** The text. */
	private String text;

	/**
	 * 设置显示的文字.
	 * 
	 * @param text
	 *            显示的文字
	 * @return the red packet dialog
	 */
	public RedPacketDialog setText(String text) {
		this.text = text;
		return instance;
	}

	/**
	 * 设置领取监听.
	 * 
	 * @param receiveListener
	 *            领取监听
	 * @return the red packet dialog
	 */
	public RedPacketDialog setReceiveListener(
			ReceiveListener receiveListener) {
		this.receiveListener = receiveListener;
		return instance;
	}

	/**
	 * 显示当前创建的对话框.
	 * 
	 * @return the red packet dialog
	 */
	public static RedPacketDialog showInstance() {

		// Requires create to have run first, otherwise instance is null.
		instance.show();
		return instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views exist only after setContentView; text and status set earlier through the setters
		// are applied below.
		this.setContentView(R.layout.red_packet_native_receive_dialog);
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		// 设置动画
		animationCallback = new AnimationCallback();
		// create a rotate animation （旋转360度）
		rotateAnimation = new RotateAnimation(0f, 360f,
				DensityUtil.dip2px(context, 45.0f),
				DensityUtil.dip2px(context, 45.0f), 0.0f, true);
		// 设置动画持续时长
		rotateAnimation.setDuration(animDuration);
		// 设置循环次数
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		// 设置循环模式
		rotateAnimation.setRepeatMode(Animation.RESTART);
		// 指示动画在完成后应用变换
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setAnimationListener(animationCallback);
		exitAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.scale_dialog_out);
		exitAnimation.setAnimationListener(animationCallback);

		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		redImage = (ImageView) findViewById(R.id.iv_dismantle_red);
		blankImage = (ImageView) findViewById(R.id.iv_dismantle_blank);
		dismantleLayout = (FrameLayout) findViewById(R.id.fl_rp_dismantle);
		detailText = (TextView) findViewById(R.id.tv_rp_detail);
		amountText = (TextView) findViewById(R.id.tv_rp_amount);
		closeButton = findViewById(R.id.iv_close);
		closeButton.setOnClickListener(this);
		detailText.setOnClickListener(this);
		redImage.setOnClickListener(this);
		headImage = (ImageView) findViewById(R.id.iv_head);
		ImageLoaderHelper.imageLoader.displayImage(showImageUrl, headImage, ImageLoaderHelper.displayOptions);
		ownerText = (TextView) findViewById(R.id.tv_red_owner);
		ownerText.setText(redPacketOwner);

		contentText = (TextView) findViewById(R.id.tv_content);
		contentText.setText(text);

		// Status values other than 200 and 3004 to 3008 just show a network error toast and leave
		// the layout as inflated.
		updateByStatus(status);
	}

	/**
	 * Update by status.
	 * 
	 * @param status
	 *            the status
	 */
	private void updateByStatus(int status) {
		switch (status) {
		case 200:
			if (showOnTouch) {
				detailText.setVisibility(View.VISIBLE);
			} else {
				detailText.setVisibility(View.INVISIBLE);
			}
			if (opened == 1) {
				redImage.setVisibility(View.INVISIBLE);
				blankImage.setVisibility(View.VISIBLE);
				amountText.setVisibility(View.VISIBLE);
				// Only reached after showResult set opened to 1; text must then hold a decimal
				// string, or the BigDecimal constructor throws.
				BigDecimal b = new BigDecimal(text);
				// 保留两位小数
				String amount = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
				amountText.setText(amount);
				redImage.setClickable(false);
				redImage.setFocusable(false);
			}
			break;
		case 3004:
			contentText.setText("等待对方领取!");
			dismantleLayout.setVisibility(View.GONE);
			break;
		case 3005:
			contentText
					.setText("该红包已超过24小时，如已领取，可在“我的红包”中查看");
			contentText.setTextColor(context.getResources().getColor(
					com.tuita.sdk.R.color.white));
			contentText.setTextSize(16.0f);
			dismantleLayout.setVisibility(View.GONE);
			detailText.setVisibility(View.VISIBLE);
			break;
		case 3006:
			contentText.setText("已领取!");
			dismantleLayout.setVisibility(View.GONE);
			detailText.setVisibility(View.VISIBLE);
			break;
		case 3007:
			contentText.setText("手慢了，红包派完了");
			dismantleLayout.setVisibility(View.GONE);
			detailText.setVisibility(View.VISIBLE);
			break;
		case 3008:
			contentText.setText("跨App不能领取!");
			dismantleLayout.setVisibility(View.GONE);
			detailText.setVisibility(View.INVISIBLE);
			break;
		default:
			ToastHelper.show(context, "网络异常!");
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#show()
	 */
	@Override
	public void show() {
		// super.show runs onCreate on first show, so contentLayout is set before the enter
		// animation starts.
		super.show();

		enterAnimation = AnimationUtils.loadAnimation(context,
				R.anim.scale_dialog_enter);
		enterAnimation.setAnimationListener(this.animationCallback);
		contentLayout.startAnimation(enterAnimation);
		isShowing = true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_dismantle_red:
			redImage.startAnimation(rotateAnimation);
			// receiveListener must be set before the red image is clicked, or this throws.
			receiveListener.onReceive();
			break;
		case R.id.tv_rp_detail:
			// No break: opening the detail also falls through to dismiss the dialog.
			ChatNavigator.openRedPacketDetail(context, openId);
		case R.id.iv_close:
			dismiss();
			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#dismiss()
	 */
	@Override
	public void dismiss() {
		isShowing = false;
		// Skips dismissing when the context is not an Activity or it is finishing; exceptions from
		// the window are swallowed.
		if (context != null && context instanceof Activity) {
			if (!((Activity) context).isFinishing()) {
				try {
					super.dismiss();
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * Clear animation.
	 */
	public void clearAnimation() {
		if (redImage != null) {
			redImage.clearAnimation();
		}
	}

	/**
	 * 显示领取结果.
	 * 
	 * @param type
	 *            结果类型
	 * @param text
	 *            显示的文字
	 * @param status
	 *            红包状态
	 */
	public void showResult(int type, String text, int status) {
		// Marks the packet opened so status 200 shows the amount instead of the red image.
		opened = 1;
		this.text = text;
		updateByStatus(status);
	}

}

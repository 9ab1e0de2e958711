/*
 * Builds a message dialog in code, with a title bar, a text body, one or two buttons and a close
 * image in the top-right corner. The constructor creates the views and picks the width ratio from
 * the screen orientation. createContentView nests them in a vertical column inside a
 * RelativeLayout. updateViews then copies the public style fields onto those views and sets the
 * click handlers, so field changes show only after it runs. The right button, the close image and
 * the back key notify the right listener, and the left button notifies the left listener. Clicks
 * then dismiss the dialog only while its Activity is not finishing.
 */
package com.hn.cc.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 1、用途： 多功能 Dialog。<br/>
 * 2、特点： <br/>
 * (1) 可显示 Title(标题)、Message(内容信息)、 按钮等；<br/>
 * (2) Title 可通过 titleVisible 设置是否显示，默认显示；<br/>
 * (3) 可显示 1、2个按钮;<br/>
 * (4) 右上方可显示一个关闭图片；<br/>
 * (5) 可通过代码分别来设置每个控件的颜色、大小；<br/>
 * (6) 可设置监听事件。<br/>
 * 3、注意： <br/>
 * (1) 本类继承自 BaseDialog；<br/>
 * (2) 修改属性后，请调用 updateViews() 方法来更新UI，否则达不到预期的效果。<br/>
 */

public class MessageDialog extends BaseDialog {

	private static final String hint = StringDecryptor.decrypt(
			new byte[] {},
			new byte[] {});
	private static final String emptyText = StringDecryptor.decrypt(
			new byte[] {},
			new byte[] {});
	/**
	 * Fallback title that updateViews shows when titleText is null.
	 */
	private static final String defaultTitle = StringDecryptor.decrypt(
			new byte[] {},
			new byte[] {});
	private static final String defaultLabel = StringDecryptor.decrypt(
			new byte[] {},
			new byte[] {});
	/*
	 * ============================== 属性区
	 * ==========================================
	 */

	/** 上下文 */
	private Context context;

	/** 对话框展示区 */
	private RelativeLayout dialogLayout;
	/** 标题区 */
	private TitleView titleView;
	/** 标题分割线 */
	private View titleDivider;
	/** 标题文字 */
	public String titleText;
	/** 标题大小 */
	public float titleTextSize = 17;
	/** 标题的字体颜色 */
	public int titleTextColor = Color.parseColor("#333333");
	/** 标题的背景色 */
	public int titleBackgroundColor = Color.parseColor("#E3ECF7");
	/** 标题是否可见 */
	public boolean titleVisible = true;

	/** 按钮模式 */
	public int buttonMode = 2;
	/** 左边按钮 */
	private TextView leftButton;
	/** 左边按钮文字 */
	public String leftButtonText = StringDecryptor.decrypt(
			new byte[] {},
			new byte[] {});
	/** 左边按钮文字大小 */
	public float leftButtonTextSize = 17;
	/** 左边按钮文字色值 */
	public int leftButtonTextColor = Color.parseColor("#333333");
	/** 左边按钮背景色 */
	public int leftButtonBackgroundColor = Color.parseColor("#C8E6C9");
	/** 右边按钮 */
	private TextView rightButton;
	/** 右边按钮文字 */
	public String rightButtonText = StringDecryptor.decrypt(
			new byte[] {},
			new byte[] {});
	/** 右边按钮文字大小 */
	public float rightButtonTextSize = 17;
	/** 右边按钮文字色值 */
	public int rightButtonTextColor = Color.parseColor("#333333");
	/** 右边按钮描边色值 */
	public int rightStrokeColor = Color.parseColor("#FFE0B2");
	/** 对话框 的主题 色值 */
	public int accentColor = Color.parseColor("#333333");

	/** 消息 */
	private RelativeLayout messageContainer;
	/** 消息内容 */
	private TextView messageTextView;
	/** 消息内容 */
	public String messageText = StringDecryptor.decrypt(
			new byte[] {},
			new byte[] {});
	/** 消息内容大小 */
	public float messageTextSize = 22;
	/** 消息内容的字体颜色 */
	public int messageTextColor = Color.parseColor("#333333");
	/** 左边按钮监听 */
	private DialogViewListener leftListener = null;
	/** 右边按钮监听 */
	private DialogViewListener rightListener = null;
	/** 关闭按钮 */
	private ImageView closeButton;
	/** 圆角半径 */
	public float cornerRadiusDp = 10;
	/** 右边按钮背景填充色 */
	public int rightFillColor = Color.parseColor("#FFB74D");
	/** 对话框背景色 */
	public int dialogBackgroundColor = Color.parseColor("#FFFFFF");
	/** 分割线颜色 */
	public int dividerColor = Color.parseColor("#DDDDDD");
	/** 分割线厚度 */
	public float dividerHeightDp = 1;
	/** 按钮分割线颜色 */
	public int buttonDividerColor = Color.parseColor("#DDDDDD");

	/** 水平分割线 */
	private View horizontalDivider;
	/** 分割线 */
	private View verticalDivider;

	/** 按钮区 */
	private LinearLayout buttonRow;
	/**
	 * Spacing in dp, always passed through dpToPx. It pads the top and bottom of the button row
	 * and the left, top and bottom of the title.
	 */
	private static final int MARGIN = 10;
	/** 中心区 */
	private LinearLayout contentLayout;
	/*
	 * ============================== 构造方法区
	 * ==========================================
	 */

	public MessageDialog(Context context) {
		// super must come first. The context is then kept for dpToPx and for the Activity check
		// that guards show and dismiss.
		super(context);
		this.context = context;
		// 宽度比例
		float widthRatio = UiUtil.isLandscape(this.context) ? 0.5f : 0.88f;
		// Landscape takes half the width and portrait takes 88 percent; the ratio goes to
		// BaseDialog's setWidthRatio.
		this.setWidthRatio(widthRatio);

		// Views are only created here: createContentView gives them parents and updateViews gives
		// them text and colours.
		contentLayout = new LinearLayout(this.context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		dialogLayout = new RelativeLayout(this.context);
		messageContainer = new RelativeLayout(this.context);

		titleView = new TitleView(this.context);
		titleView.setGravity(Gravity.CENTER);
		closeButton = new ImageView(this.context);
		// 消息内容
		messageTextView = new TextView(this.context);
		// 分割线
		horizontalDivider = new View(this.context);

		// Holds the left button, the vertical divider and the right button, in that order.
		buttonRow = new LinearLayout(this.context);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		// 按钮
		leftButton = new TextView(this.context);
		rightButton = new TextView(this.context);
		leftButton.setGravity(Gravity.CENTER);
		rightButton.setGravity(Gravity.CENTER);

	}

	/**
	 * 构建并返回对话框的内容视图。
	 */
	@Override
	public View createContentView() {
		// The title spans the full width; its visibility and style come later from updateViews.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(params);
		titleView.setGravity(Gravity.CENTER);
		contentLayout.addView(titleView);

		// This divider has no height until updateViews sets it from dividerHeightDp.
		titleDivider = new View(context);
		contentLayout.addView(titleDivider);
		contentLayout.setGravity(Gravity.CENTER);

		// 添加信息
		messageTextView.setId(2);
		// The message is centred both ways inside a container that wraps it.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		messageContainer.addView(messageTextView, layoutParams);

		contentLayout.addView(messageContainer);

		// 水平分割线
		horizontalDivider.setId(3);
		// The divider above the buttons is a fixed 1 px, while the title divider follows
		// dividerHeightDp in dp.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		horizontalDivider.setLayoutParams(lp);
		contentLayout.addView(horizontalDivider, lp);

		// 按钮区
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0,
				dpToPx(45), 1);
		// Both buttons have width 0 and weight 1, so they split the row equally at 45 dp tall.
		// When the right button is GONE, the left one fills the row.
		leftButton.setLayoutParams(lp2);
		buttonRow.addView(leftButton);

		// The button divider is 1 px wide and matches the row's height.
		verticalDivider = new View(context);
		LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
				1, LayoutParams.MATCH_PARENT);
		verticalDivider.setLayoutParams(dividerLayoutParams);
		buttonRow.addView(verticalDivider);

		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(0,
				dpToPx(45), 1);
		rightButton.setLayoutParams(lp3);
		buttonRow.addView(rightButton);
		// The row is padded 15 dp on the sides and MARGIN (10 dp) on top and bottom.
		buttonRow.setPadding(dpToPx(15), dpToPx(MARGIN), dpToPx(15),
				dpToPx(MARGIN));

		contentLayout.addView(buttonRow);
		// contentLayout goes in first, so the close image added after it draws on top, pinned to
		// the top-right corner.
		dialogLayout.addView(contentLayout);

		RelativeLayout.LayoutParams layoutParamsTwo = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParamsTwo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		dialogLayout.addView(closeButton, layoutParamsTwo);
		// The constructor's views get their parents here, and Android rejects adding a view that
		// already has a parent. So this method can run only once per instance.
		return dialogLayout;
	}

	/**
	 * 设置是否使窗口背后变暗。
	 */
	public void setDimBehind(boolean dimBehindEnabled) {
		// Adds or clears FLAG_DIM_BEHIND on the dialog window, dimming the screen behind it or
		// not.
		if (dimBehindEnabled) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
	}

	/**
	 * dp 转 px
	 */
	public int dpToPx(float dp) {
		// Scales by the screen density and adds 0.5 before truncating, which rounds to the nearest
		// pixel. For example, 45 dp at density 2.75 gives 123.75 + 0.5 = 124.25, so 124 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 设置按钮的数量， mode 只能取值 1、2 <br/>
	 * 1： 单按钮 <br/>
	 * 2： 双按钮 <br/>
	 * <br/>
	 */
	public void setButtonMode(int mode) {
		// Values outside 1..2 throw and leave buttonMode unchanged. A valid mode takes effect only
		// at the next updateViews.
		if (mode < 1 || mode > 2) {
			throw new IllegalStateException(StringDecryptor.decrypt(
					new byte[] {},
					new byte[] {}));
		} else {
			this.buttonMode = mode;
		}
	}

	/**
	 * 更新视图信息，改变实例属性后必须调用此方法才能生效。
	 */
	@Override
	public void updateViews() {
		// The title and its divider hide together on titleVisible, so no lone line is left at the
		// top.
		titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
		// 标题
		titleView.setMinHeight(dpToPx(45));
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		// The right padding is 30 dp against MARGIN elsewhere, which keeps the text clear of the
		// corner where the close image sits.
		titleView
				.setPadding(dpToPx(MARGIN), dpToPx(MARGIN), dpToPx(30), dpToPx(MARGIN));
		// Only null falls back to defaultTitle; an empty string is shown as it is.
		titleView.setText(null == titleText ? defaultTitle : titleText);
		titleView.setTextColor(titleTextColor);
		// Single line, focusability and MARQUEE ellipsizing together let a long title scroll
		// instead of wrapping.
		titleView.setSingleLine(true);
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);
		titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
		titleView.setBackgroundDrawable(UiUtil.createCornerDrawable(titleBackgroundColor,
				new float[] { 20, 20, 20, 20, 0, 0, 0, 0 }));
		// 标题分割线
		titleDivider.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dpToPx(dividerHeightDp)));
		titleDivider.setBackgroundColor(dividerColor);
		titleDivider.setVisibility(titleVisible ? View.VISIBLE : View.GONE);

		// 内容
		messageTextView.setMinHeight(dpToPx(30));
		messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
		messageTextView.setTextColor(messageTextColor);
		messageTextView.setPadding(dpToPx(15), dpToPx(10), dpToPx(15), dpToPx(10));
		// The message is set as it is, with no fallback text, unlike the title.
		messageTextView.setText(messageText);
		// 分割线颜色
		verticalDivider.setBackgroundColor(buttonDividerColor);
		// Both button dividers use buttonDividerColor; dividerColor colours only the title
		// divider.
		horizontalDivider.setBackgroundColor(buttonDividerColor);
		// 设置按钮
		leftButton.setText(leftButtonText);
		leftButton.setTextColor(leftButtonTextColor);
		leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftButtonTextSize);
		rightButton.setText(rightButtonText);
		rightButton.setTextColor(rightButtonTextColor);
		rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightButtonTextSize);

		// Mode 1 hides the right button and its divider. Any other value shows both, including a
		// value written straight to the public field.
		if (1 == buttonMode) {
			rightButton.setVisibility(View.GONE);
			verticalDivider.setVisibility(View.GONE);
		} else {
			rightButton.setVisibility(View.VISIBLE);
			verticalDivider.setVisibility(View.VISIBLE);
		}

		// Each call replaces the earlier handler, so repeated updateViews calls leave one handler
		// per view.
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightListener != null) {
					rightListener.onDismiss();
				}

				dismissIfActive();
			}
		});
		// The close image acts like the right button: it notifies the right listener, then
		// dismisses.
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightListener != null) {
					rightListener.onDismiss();
				}

				dismissIfActive();
			}
		});

		// The listener's onDismiss always runs before the dismiss, whether or not the dialog then
		// closes.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (leftListener != null) {
					leftListener.onDismiss();
				}

				dismissIfActive();
			}
		});
		// Init Style
		float cornerRadiusPx = dpToPx(cornerRadiusDp);
		// The radius is converted to px once and shared by the dialog background and the right
		// button's drawable.
		dialogLayout.setBackgroundDrawable(UiUtil.createRoundedDrawable(
				dialogBackgroundColor, cornerRadiusPx));
		leftButton.setBackgroundDrawable(UiUtil.createCornerDrawable(
				leftButtonBackgroundColor, new float[] { 4, 4, 4, 4, 4, 4, 4, 4 }));

		rightButton.setBackgroundDrawable(UiUtil.createSelectorDrawable(
				cornerRadiusPx, rightStrokeColor, rightFillColor, 1));

	}

	/** 为 右边按钮 设置事件监听 */
	public void setRightListener(DialogViewListener rightListener) {
		// A null argument is ignored, so passing null never clears a listener already set.
		if (rightListener != null) {
			this.rightListener = rightListener;
		}
	}

	/** 为 左边按钮 设置事件监听 */
	public void setLeftListener(DialogViewListener leftListener) {
		if (leftListener != null) {
			this.leftListener = leftListener;
		}
	}

	/**
	 * With a context that is not an Activity, or one that is finishing, a click leaves the dialog
	 * open.
	 */
	private void dismissIfActive() {
		if (isActivityAlive()) {
			dismiss();
		}
	}

	private boolean isActivityAlive() {
		return context != null
				&& context instanceof Activity
				&& !((Activity) context).isFinishing();
	}

	/**
	 * The same check guards show, so nothing appears for a non-Activity context or a finishing
	 * Activity.
	 */
	public void showIfActive() {
		if (isActivityAlive()) {
			show();
		}
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first, then the right listener is told, as with the right
		// button and the close image.
		super.onBackPressed();
		// 返回键与右边按钮一样通知右边按钮监听
		if (rightListener != null) {
			rightListener.onDismiss();
		}
	}
}

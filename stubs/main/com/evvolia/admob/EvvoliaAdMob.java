// Stand-in for the maker's ad library (served nowhere), and for the ad service behind it, as no ad library is served:
// each ad is a plain placeholder of one solid colour over the game view. The banner's two ints are taken as its top
// offset in the game's portrait design and that design's height (130 of 1280): the banner sits that share of the
// screen down. The full-screen and rewarded ads cover the screen until tapped; tapping the rewarded one grants its reward.
package com.evvolia.admob;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

public class EvvoliaAdMob {
	public interface adReawrdListenerCallback {
		void onRewarded(int nValue);

		void onRewardedVideoAdLoaded();
	}

	private static final int REWARD_AMOUNT = 10;
	private final Activity mAct;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<View> mViews = new ArrayList<>();
	private View mBanner, mMiddle, mFull, mReward;
	private adReawrdListenerCallback mRewardCallback;
	private boolean mRewardLoaded = false;

	public EvvoliaAdMob(Activity act) {
		mAct = act;
	}

	public void createBannerAd(AdSize size, int gravity, String unitId, int nTop, int nDesignHeight) {
		mBanner = add(Color.BLUE, size.getWidthInPixels(mAct), size.getHeightInPixels(mAct), gravity);
		mBanner.setTranslationY(mAct.getResources().getDisplayMetrics().heightPixels * nTop / (float) nDesignHeight);
	}

	public void createMiddleAd(AdSize size, int gravity, String unitId) {
		mMiddle = add(Color.GREEN, size.getWidthInPixels(mAct), size.getHeightInPixels(mAct), gravity);
	}

	public void createFullAd(String unitId) {
		mFull = add(Color.DKGRAY, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		mFull.setOnClickListener(v -> v.setVisibility(View.GONE));
	}

	public void createRewardAd(String unitId, adReawrdListenerCallback callback) {
		mRewardCallback = callback;
		mReward = add(Color.MAGENTA, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		mReward.setOnClickListener(v -> {
			v.setVisibility(View.GONE);
			mRewardCallback.onRewarded(REWARD_AMOUNT);
			loadRewardAd();
		});
		loadRewardAd();
	}

	private void loadRewardAd() {
		mHandler.post(() -> {
			mRewardLoaded = true;
			mRewardCallback.onRewardedVideoAdLoaded();
		});
	}

	private View add(int color, int width, int height, int gravity) {
		View v = new View(mAct);
		v.setBackgroundColor(color);
		v.setVisibility(View.GONE);
		mAct.addContentView(v, new FrameLayout.LayoutParams(width, height, gravity));
		mViews.add(v);
		return v;
	}

	private static void show(View v, boolean bShow) {
		v.setVisibility(bShow ? View.VISIBLE : View.GONE);
		if (bShow) v.bringToFront();
	}

	public void bannerOnlyView(boolean bShow) {
		admobsView(bShow, false, false);
	}

	public void admobsView(boolean bBanner, boolean bMiddle, boolean bFull) {
		show(mBanner, bBanner);
		show(mMiddle, bMiddle);
		if (bFull) show(mFull, true);
	}

	public void fullOnlyView() {
		admobsView(false, false, true);
	}

	public void showRewardAd() {
		if (!mRewardLoaded) return;
		mRewardLoaded = false;
		show(mReward, true);
	}

	public void pause() {
		for (View v : mViews) v.setEnabled(false);
	}

	public void resume() {
		for (View v : mViews) v.setEnabled(true);
	}

	public void destroy() {
		mHandler.removeCallbacksAndMessages(null);
		mRewardLoaded = false;
		for (View v : mViews) ((ViewGroup) v.getParent()).removeView(v);
		mViews.clear();
	}
}

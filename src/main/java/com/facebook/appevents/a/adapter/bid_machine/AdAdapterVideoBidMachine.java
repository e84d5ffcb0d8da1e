/*
 * Wraps a BidMachine rewarded ad in a flow of bidding first and loading second. bidQueryPrice
 * builds a RewardedRequest whose listener reports the auction price or an error, and notifyWin or
 * notifyLoss report the mediation result on it. preload loads a RewardedAd from a request with an
 * unexpired auction result, and show displays it or reports a close at once. The isRewarded flag
 * makes a close after a reward produce no close report. The isQueryingPrice and isHangup flags
 * stop duplicate queries and drop late successes after destructCallback.
 */
package com.facebook.appevents.a.adapter.bid_machine;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chartboost.heliumsdk.impl.kd4;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

import io.bidmachine.models.AuctionResult;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedListener;
import io.bidmachine.rewarded.RewardedRequest;
import io.bidmachine.utils.BMError;

public class AdAdapterVideoBidMachine extends AdAdapter implements IAdBidding {

	RewardedRequest rewardedRequest;
	RewardedAd rewardedAd;
	
	private boolean isQueryingPrice = false;
	private boolean isHangup = false;
	/**
	 * Tracks whether the current impression earned a reward: reset on impression, set on reward,
	 * read on close.
	 */
	private boolean isRewarded = false;

	@Override
	public void preload() {
		isHangup = false;
		// Loads only when a query left a request whose auction result is present and has not
		// expired; otherwise nothing is loaded and no callback follows.
		if (activity != null && rewardedRequest != null) {
			if(rewardedRequest.getAuctionResult() != null && !rewardedRequest.isExpired()) {
				rewardedAd = new RewardedAd(activity);
				addRewardedViewListener(rewardedAd);
				rewardedAd.load(rewardedRequest);
			}
		}
	}

	@Override
	public void init(Activity activity, String appId, String adId, int keyId) {
		super.init(activity, appId, adId, keyId);
	}

	private void addRewardedViewListener(RewardedAd rewardedAd) {
		rewardedAd.setListener(new RewardedListener() {
			@Override
			public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
				// Load success is ignored after destructCallback.
				if (isHangup){
					return;
				}
				//The ad has loaded successfully from the server
				onSdkAdLoaded();
			}
			
			@Override
			public void onAdLoadFailed(@NonNull RewardedAd rewardedAd, @NonNull BMError bmError) {
				//Ad was not loaded
				onSdkAdLoadError(false, bmError.getMessage());

				new StringBuilder().append("onAdLoadFailed : ").append(bmError.getMessage());
			}
			
			@Override
			public void onAdImpression(@NonNull RewardedAd rewardedAd) {
				//Ad was shown
				isRewarded = false;
			}
			
			@Override
			public void onAdClicked(@NonNull RewardedAd rewardedAd) {
				onSdkAdClicked();
				onPauseGameByAd();
			}
			
			@Override
			public void onAdExpired(@NonNull RewardedAd rewardedAd) {
				//The ad has expired
				onSdkAdClosed();
			}
			
			@Override
			public void onAdShowFailed(@NonNull RewardedAd rewardedAd, @NonNull BMError bmError) {
				//Ad was not shown
				onSdkAdClosed();
			}

			@Override
			public void onAdRewarded(@NonNull RewardedAd rewardedAd) {
				// got reward
				onSdkVideoAdRewardGot();
				// Set after the reward is reported, so the close that follows is not reported as
				// well.
				isRewarded = true;
			}

			@Override
			public void onAdClosed(@NonNull RewardedAd rewardedAd, boolean b) {
				//The ad was closed
				if (!isRewarded){
					onSdkAdClosed();
				}
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// Reports showing before calling show. If no ad can show, a close is reported at once, so
		// the caller is never left waiting.
		if (rewardedAd != null && rewardedAd.canShow()) {
			onSdkAdShowing();
			rewardedAd.show();
		} else {
			onSdkAdClosed();
			kd4.I("【AD】", "AdMob Video : " + adId + " : Closed.");
		}
	}

	private RewardedRequest createRewardRequest() {
		RewardedRequest.Builder builder = new RewardedRequest.Builder()
				.setLoadingTimeOut(3000)
				.setPlacementId(adId);
		builder.setListener(new RewardedRequest.AdRequestListener() {
			@Override
			public void onRequestSuccess(@NonNull RewardedRequest rewardedRequest, @NonNull AuctionResult auctionResult) {
				// Ignored after destructCallback, which has already cleared isQueryingPrice.
				if (isHangup){
					return;
				}
				isQueryingPrice = false;
				// The auction price is a double, narrowed to float.
				float price = (float) auctionResult.getPrice();
				OnSdkPriceReady(price);
				//The request bid was successful
			}
			
			@Override
			public void onRequestFailed(@NonNull RewardedRequest rewardedRequest, @NonNull BMError bmError) {
				isQueryingPrice = false;
				OnSdkPriceError("query price fail : " + bmError.getMessage());
				//The request bid was not successful
			}
			
			@Override
			public void onRequestExpired(@NonNull RewardedRequest rewardedRequest) {
				//The request bid has expired
				OnSdkPriceError("Request expired");
			}
		});
		return builder.build();
	}

	@Override
	public void bidQueryPrice() {
		isHangup = false;
		// Only one query runs at a time; a call made meanwhile sends nothing, but it has already
		// cleared isHangup.
		if (isQueryingPrice) {
			return;
		}
		// Without an activity no request is sent and the flag stays clear.
		if(activity != null) {
			isQueryingPrice = true;
			rewardedRequest = createRewardRequest();
			rewardedRequest.request(activity);
		}
	}

	@Override
	public void notifyWin(float secondPrice) {
		// Acts on the request from the last query; does nothing before any query.
		if (rewardedRequest != null){
			rewardedRequest.notifyMediationWin();
		}
	}

	@Override
	public void notifyLoss(float firstPrice) {
		if (rewardedRequest != null){
			rewardedRequest.notifyMediationLoss("", Double.valueOf(firstPrice));
		}
	}

	@Override
	public void destructCallback() {
		// Marks callbacks as stale and unblocks the next bidQueryPrice.
		isHangup = true;
		isQueryingPrice = false;
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
		// Releases the ad and then the request after base teardown; each is checked for null
		// first.
		if (rewardedAd != null) {
			rewardedAd.destroy();
		}

		if(rewardedRequest != null) {
			rewardedRequest.destroy();
		}
    }
}

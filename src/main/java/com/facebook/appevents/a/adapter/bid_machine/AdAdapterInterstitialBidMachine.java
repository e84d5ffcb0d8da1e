/*
 * Wraps a BidMachine interstitial in a flow of bidding first and loading second. bidQueryPrice
 * builds an InterstitialRequest whose listener reports the auction price or an error, and
 * notifyWin or notifyLoss then report the mediation result on that request. preload turns a
 * request with a valid auction result into an InterstitialAd and loads it. show displays it, or
 * reports a close at once if it cannot show. The isQueryingPrice and isHangup flags stop duplicate
 * queries and drop late successes after destructCallback.
 */
package com.facebook.appevents.a.adapter.bid_machine;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chartboost.heliumsdk.impl.kd4;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialListener;
import io.bidmachine.interstitial.InterstitialRequest;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

public class AdAdapterInterstitialBidMachine extends AdAdapter implements IAdBidding {

	/**
	 * Request from the latest price query; preload, notifyWin and notifyLoss all act on it.
	 */
	InterstitialRequest interRequest;
	InterstitialAd interstitialAd;
	
	private boolean isQueryingPrice = false;
	/**
	 * Set by destructCallback so later price and load successes are ignored; cleared by preload
	 * and bidQueryPrice.
	 */
	private boolean isHangup = false;
	@Override
	public void init(Activity activity, String appId, String adId, int keyId) {
		super.init(activity, appId, adId, keyId);
	}

	private InterstitialRequest createInterRequest() {
		// Loading timeout of 3000, with adId as the placement.
		InterstitialRequest.Builder builder = new InterstitialRequest.Builder()
				.setLoadingTimeOut(3000)
				.setPlacementId(adId);
		builder.setListener(new InterstitialRequest.AdRequestListener() {
			@Override
			public void onRequestSuccess(@NonNull InterstitialRequest interstitialRequest, @NonNull AuctionResult auctionResult) {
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
			public void onRequestFailed(@NonNull InterstitialRequest interstitialRequest, @NonNull BMError bmError) {
				isQueryingPrice = false;
				// The failure message is prefixed before it reaches OnSdkPriceError.
				OnSdkPriceError("query price fail : " + bmError.getMessage());
				//The request bid was not successful
			}

			@Override
			public void onRequestExpired(@NonNull InterstitialRequest interstitialRequest) {
				//The request bid has expired
				OnSdkPriceError("Request expired");
			}
		});
		return builder.build();
	}

	@Override
	public void preload() {
		isHangup = false;
		if(activity != null) {
			// Loads only when the last query produced an auction result that has not expired;
			// otherwise preload does nothing and no load callback follows.
			if (interRequest != null
					&& interRequest.getAuctionResult() != null
					&& !interRequest.isExpired()) {
				interstitialAd = new InterstitialAd(activity);
				addInterViewListener(interstitialAd);
				interstitialAd.load(interRequest);
			}
		}
	}

	@Override
	public void show() {
		super.show();
		// Reports showing before calling show on the ad. If there is no ad, or it cannot show, a
		// close is reported at once, so the caller always gets an outcome.
		if (interstitialAd != null && interstitialAd.canShow()) {
			onSdkAdShowing();
			interstitialAd.show();
		} else {
			onSdkAdClosed();
			kd4.I("【AD】", "AdMob Video : " + adId + " : Closed.");
		}
	}

	@Override
	public void bidQueryPrice() {
		isHangup = false;
		// A call made during a running query sends no second request, though it has already
		// cleared isHangup.
		if (isQueryingPrice) {
			return;
		}
		if(activity != null) {
			// The flag is set only when a request is actually sent.
			isQueryingPrice = true;
			interRequest = createInterRequest();
			interRequest.request(activity);
		}
	}

	@Override
	public void notifyWin(float secondPrice) {
		// Both notifications do nothing before the first query.
		if (interRequest != null){
			interRequest.notifyMediationWin();
		}
	}

	@Override
	public void notifyLoss(float firstPrice) {
		if (interRequest != null){
			interRequest.notifyMediationLoss("", Double.valueOf(firstPrice));
		}
	}

	@Override
	public void destructCallback() {
		// Also clears isQueryingPrice, so the next bidQueryPrice is not blocked.
		isHangup = true;
		isQueryingPrice = false;
	}

	private void addInterViewListener(InterstitialAd interstitialAd) {
		interstitialAd.setListener(new InterstitialListener() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
				if (isHangup){
					return;
				}
				//The ad has loaded successfully from the server
				onSdkAdLoaded();
			}

			@Override
			public void onAdLoadFailed(@NonNull InterstitialAd interstitialAd, @NonNull BMError bmError) {
				//Ad was not loaded
				onSdkAdLoadError(false, bmError.getMessage());

				new StringBuilder().append("onAdLoadFailed : ").append(bmError.getMessage());
			}

			@Override
			public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
				//Ad was shown
			}

			@Override
			public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
				// Reports the click and then pauses the game.
				onSdkAdClicked();
				onPauseGameByAd();
			}

			@Override
			public void onAdExpired(@NonNull InterstitialAd interstitialAd) {
				//The ad has expired
				onSdkAdClosed();
			}

			@Override
			public void onAdShowFailed(@NonNull InterstitialAd interstitialAd, @NonNull BMError bmError) {
				//Ad was not shown
				onSdkAdClosed();
			}

			@Override
			public void onAdClosed(@NonNull InterstitialAd interstitialAd, boolean b) {
				//The ad was closed
				onSdkAdClosed();
			}
		});
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
		// Destroys the ad, then the request, after base teardown; each is checked for null first.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		if(interRequest != null) {
			interRequest.destroy();
		}
    }
}

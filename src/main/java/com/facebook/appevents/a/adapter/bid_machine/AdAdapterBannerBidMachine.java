/*
 * Wraps a BidMachine 320x50 banner in a flow of bidding first and loading second. bidQueryPrice
 * builds a BannerRequest whose listener reports the auction price or an error to the base class,
 * and the caller answers with notifyWin or notifyLoss. preloadCacheAd loads a BannerView from that
 * same request, but only if it holds an auction result that has not expired. showCurrentAd puts
 * the loaded view into one of two layouts and reports it as shown. The isQueryingPrice and
 * isHangup flags are shared by both listeners: they stop duplicate price queries and drop late
 * successes after destructCallback.
 */
package com.facebook.appevents.a.adapter.bid_machine;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.facebook.appevents.a.bidding.IAdBidding;

import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerSize;
import io.bidmachine.banner.BannerView;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

public class AdAdapterBannerBidMachine extends AdAdapterBanner implements IAdBidding {
	
	/**
	 * Request from the latest price query, replaced on each new query. preloadCacheAd loads from
	 * it, and notifyWin and notifyLoss report on it.
	 */
	BannerRequest bannerRequest;

	BannerView bannerView;
	
	/**
	 * Set from the start of a price query until it succeeds or fails; while it is set,
	 * bidQueryPrice returns at once.
	 */
	private boolean isQueryingPrice = false;
	/**
	 * Set by destructCallback so that later successes are ignored. bidQueryPrice and
	 * preloadCacheAd clear it again.
	 */
	private boolean isHangup = false;

	@Override
	protected void swap() {
		
	}

	@Override
	public void init(Activity activity, String appId, String adId, int keyId) {
		super.init(activity, appId, adId, keyId);
		// Hides the ad layout right after base setup, before any banner has loaded.
		adLayout.setVisibility(View.GONE);
	}
	
	private BannerRequest createBannerRequest() {
		// Fixed 320x50 size, a loading timeout of 3000 and adId as the placement.
		BannerRequest.Builder builder = new BannerRequest.Builder()
				.setSize(BannerSize.Size_320x50)
				.setLoadingTimeOut(3000)
				.setPlacementId(adId);
		
		builder.setListener(new BannerRequest.AdRequestListener() {
			@Override
			public void onRequestSuccess(@NonNull BannerRequest bannerRequest, @NonNull AuctionResult auctionResult) {
				// A success that arrives after destructCallback is dropped; destructCallback has
				// already cleared isQueryingPrice.
				if (isHangup){
					return;
				}
				isQueryingPrice = false;
				// The auction price is a double, narrowed to float for OnSdkPriceReady.
				float price = (float) auctionResult.getPrice();
				OnSdkPriceReady(price);
				//The request bid was successful
			}
			
			@Override
			public void onRequestFailed(@NonNull BannerRequest bannerRequest, @NonNull BMError bmError) {
				// Failure also ends the query, so a later bidQueryPrice can start a new one.
				isQueryingPrice = false;
				OnSdkPriceError(bmError.getMessage());
				//The request bid was not successful
			}
			
			@Override
			public void onRequestExpired(@NonNull BannerRequest bannerRequest) {
				//The request bid has expired
				OnSdkPriceError("Request expired");
			}
		});
		
		return builder.build();
	}

	@Override
	public void bidQueryPrice() {
		isHangup = false;
		// Only one query runs at a time. A call made during a query sends no new request, but it
		// has still cleared isHangup.
		if (isQueryingPrice) {
			return;
		}
		// Without an activity nothing is requested and isQueryingPrice stays false.
		if(activity != null) {
			isQueryingPrice = true;
			bannerRequest = createBannerRequest();
			bannerRequest.request(activity);
		}
	}

	@Override
	public void notifyWin(float secondPrice) {
		// Both notifications act on the request from the last query; before any query they do
		// nothing.
		if (bannerRequest != null){
			bannerRequest.notifyMediationWin();
		}
	}

	@Override
	public void notifyLoss(float firstPrice) {
		if (bannerRequest != null){
			bannerRequest.notifyMediationLoss("", Double.valueOf(firstPrice));
		}
	}

	@Override
	public void destructCallback() {
		// Marks pending callbacks as stale and lets the next bidQueryPrice start a request at
		// once.
		isHangup = true;
		isQueryingPrice = false;
	}

	@Override
	protected void preloadCacheAd() {
		isHangup = false;
		if (activity != null){
			final BannerRequest bannerRequest = this.bannerRequest;
			// Loads only from a request that has an auction result and has not expired. Otherwise
			// no view is created and no load callback follows.
			if(bannerRequest != null && bannerRequest.getAuctionResult() != null && !bannerRequest.isExpired()) {
				bannerView = new BannerView(activity);
				addBannerViewListener(bannerView);
				bannerView.load(bannerRequest);
			}
		}
	}
	
	@Override
	protected void showCurrentAd() {
		// Acts only on a view that exists and reports it can show; otherwise nothing is shown or
		// reported.
		if (bannerView != null && bannerView.canShow()) {
			showBanner();
			addView();
			onSdkAdShowing();
		}
	}
	
	private void addView() {
		// isBannerWithBackgroundImage picks the container. Its old children are removed first, so
		// the banner is its only child.
		if (!isBannerWithBackgroundImage()){
			adViewLayout.removeAllViews();
			adViewLayout.addView(bannerView);
		} else {
			adViewBgLayout.removeAllViews();
			adViewBgLayout.addView(bannerView);
		}
	}
	
	private void addBannerViewListener(BannerView bannerView) {
		bannerView.setListener(new BannerListener() {
			@Override
			public void onAdLoaded(@NonNull BannerView bannerView) {
				if (isHangup){
					return;
				}
				//The ad has loaded successfully from the server
				onSdkAdLoaded();
			}
			
			@Override
			public void onAdLoadFailed(@NonNull BannerView bannerView, @NonNull BMError bmError) {
				//Ad was not loaded
				onSdkAdLoadError(false, bmError.getMessage());

				new StringBuilder().append("onAdLoadFailed : ").append(bmError.getMessage());
			}
			
			@Override
			public void onAdImpression(@NonNull BannerView bannerView) {
				//Ad was shown
			}
			
			@Override
			public void onAdClicked(@NonNull BannerView bannerView) {
				// A click is reported first, and then the game is paused.
				onSdkAdClicked();
				onPauseGameByAd();
			}
			
			@Override
			public void onAdExpired(@NonNull BannerView bannerView) {
				//The ad has expired
				onSdkAdClosed();
			}
			
			@Override
			public void onAdShowFailed(@NonNull BannerView bannerView, @NonNull BMError bmError) {
				//Ad was not shown
				onSdkAdClosed();
			}
		});
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
		// Releases the view and then the request after base teardown; either may still be null if
		// no load or query happened.
		if (bannerView != null) {
			bannerView.destroy();
		}
		if(bannerRequest != null) {
			bannerRequest.destroy();
		}
    }
}

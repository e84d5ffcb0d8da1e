/*
 * Sets up the base platform adapter, then passes mediaId to BidMachine.initialize with the
 * activity as context.
 */
package com.facebook.appevents.a.adapter.bid_machine;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;

import io.bidmachine.BidMachine;

public class AdAdapterBidMachine extends AdPlatformAdapter {
	@Override
	public void init(Activity activity, int keyId, String mediaId) {
		super.init(activity, keyId, mediaId);
		BidMachine.initialize(activity, mediaId);
	}
}

/*
 * Ad listener that keeps a context and ignores every ad event, since each callback returns without
 * doing anything.
 */
package com.tjeannin.apprate;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * AdListener whose callbacks do nothing.
 *
 */
public class ToastAdListener extends AdListener {

    /**
     * Set by the constructor, but none of the callbacks read it.
     */
    private Context mContext;

    public ToastAdListener(Context context) {
        mContext = context;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every error code falls to the default branch and returns.
        switch (errorCode) {
            default:
                return;
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }
}

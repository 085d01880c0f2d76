/*
 * Hosts the Weibo SDK share flow inside a view-less fragment attached to an activity under the tag
 * "weibo_fragment". getInstance must run first: it creates and registers the shared static IWBAPI
 * if there is none, then finds or adds the fragment. shareToWeibo waits 500 ms on the main thread.
 * It then shares at once with a stored valid token, or authorizes first and shares from the auth
 * listener. Outcomes return through onActivityResult, which hands them to the SDK. The SDK then
 * calls this fragment's WbShareCallback methods, and these relay to the ShareCallback set by
 * setShareCallback.
 */
package com.baidu.homework.common.utils.weibo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.io.File;

/**
 * Implements WbShareCallback so that doResultIntent can report share success, failure or cancel
 * back to this same instance.
 */
public class WeiboFragment extends Fragment implements WbShareCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so all instances share it. It is created in getInstance only while null, and
     * onDestroy sets it back to null, so the next getInstance builds and registers a new one.
     */
    private static IWBAPI shareApi;
    /**
     * May be null: every relay below checks for null first, so outcomes are dropped when no
     * callback has been set.
     */
    private WeiboShareHelper.ShareCallback shareCallback;
    /**
     * Token from the most recent authorization, kept only to check its validity and persist it in
     * the auth listener.
     */
    private Oauth2AccessToken accessToken;
    /**
     * True only between the authorize call and one of the auth listener's three callbacks.
     * onActivityResult uses it to decide whether the result also goes to authorizeCallback.
     */
    private boolean isAuthorizing = false;
    /**
     * Bound to the main looper, so the delayed share runs on the UI thread. onDestroy removes
     * pending callbacks and then sets it to null.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public WeiboFragment() {
    }

    /**
     * Both forwards can run for one result. While authorizing, the result goes to
     * authorizeCallback and then to doResultIntent, and the SDK reports share outcomes from the
     * latter through onComplete, onError and onCancel below.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PatchProxyResult localPatch = PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 9583, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        // Every method here starts this way: when the patch proxy reports isSupported, the patched
        // code has handled the call and the original body is skipped.
        if (localPatch.isSupported) {
            return;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            if (shareApi != null && this.isAuthorizing) {
                shareApi.authorizeCallback(getActivity(), requestCode, resultCode, data);
            }

            if (shareApi != null) {
                shareApi.doResultIntent(data, this);
            }

        }
    }

    /**
     * Returns at once, and the share starts only when the 500 ms delayed runnable runs. The
     * parameters are final because the anonymous runnable and auth listener capture them.
     */
    public void shareToWeibo(final String title, final String text, final File imageFile) {
        PatchProxyResult localPatch = PatchProxy.proxy(new Object[]{title, text, imageFile}, this, changeQuickRedirect, false, 9584, new Class[]{String.class, String.class, File.class}, Void.TYPE);
        if (localPatch.isSupported) {
            return;
        } else {
            this.handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    PatchProxyResult localPatch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9592, new Class[0], Void.TYPE);
                    if (localPatch.isSupported) {
                        return;
                    } else {
                        // Share directly with a stored valid token, otherwise authorize first
                        if (AccessTokenHelper.readAccessToken(WeiboFragment.this.getContext()).isSessionValid()) {
                            WeiboFragment.this.sendShareMessage(title, text, imageFile);
                        } else {
                            // Set before authorize so that the authorization's activity result is
                            // routed to authorizeCallback in onActivityResult.
                            WeiboFragment.this.isAuthorizing = true;
                            WeiboFragment.shareApi.authorize(WeiboFragment.this.getActivity(), new WbAuthListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onComplete(Oauth2AccessToken token) {
                                    PatchProxyResult localPatch = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 9593, new Class[]{Oauth2AccessToken.class}, Void.TYPE);
                                    if (localPatch.isSupported) {
                                        return;
                                    } else {
                                        // Cleared first in each of the listener's callbacks, so
                                        // later activity results reach only doResultIntent.
                                        WeiboFragment.this.isAuthorizing = false;
                                        WeiboFragment.this.accessToken = token;
                                        // When the returned token is not valid, nothing is shared
                                        // and no ShareCallback method is called.
                                        if (WeiboFragment.this.accessToken.isSessionValid()) {
                                            // Persisting the token makes the next shareToWeibo
                                            // pass the stored-token check and skip authorization.
                                            AccessTokenHelper.writeAccessToken(WeiboFragment.this.getActivity(), WeiboFragment.this.accessToken);
                                            WeiboFragment.this.sendShareMessage(title, text, imageFile);
                                        }

                                    }
                                }

                                public void onError(UiError error) {
                                    PatchProxyResult localPatch = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9594, new Class[]{UiError.class}, Void.TYPE);
                                    if (localPatch.isSupported) {
                                        return;
                                    } else {
                                        WeiboFragment.this.isAuthorizing = false;
                                        if (WeiboFragment.this.shareCallback != null) {
                                            // An authorization failure is reported with code 0 and
                                            // the SDK's message, the same form as a share failure
                                            // in onError below.
                                            WeiboFragment.this.shareCallback.shareFail(new ShareError(0, error.errorMessage));
                                        }

                                    }
                                }

                                public void onCancel() {
                                    PatchProxyResult localPatch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9595, new Class[0], Void.TYPE);
                                    if (localPatch.isSupported) {
                                        return;
                                    } else {
                                        WeiboFragment.this.isAuthorizing = false;
                                        if (WeiboFragment.this.shareCallback != null) {
                                            WeiboFragment.this.shareCallback.shareCancel();
                                        }

                                    }
                                }
                            });
                        }

                    }
                }
            }, 500L);
        }
    }

    /**
     * Always attaches the title and text. An image is attached only when the file is non-null and
     * exists.
     */
    private void sendShareMessage(String title, String text, File imageFile) {
        PatchProxyResult localPatch = PatchProxy.proxy(new Object[]{title, text, imageFile}, this, changeQuickRedirect, false, 9585, new Class[]{String.class, String.class, File.class}, Void.TYPE);
        if (localPatch.isSupported) {
            return;
        } else {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();
            textObject.title = title;
            textObject.text = text;
            weiboMessage.textObject = textObject;
            if (imageFile != null && imageFile.exists()) {
                ImageObject imageObject = new ImageObject();
                Bitmap bitmap = null;

                // A decode that throws is swallowed, leaving bitmap null, and the image object is
                // still attached to the message.
                try {
                    bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                } catch (Throwable ignored) {
                }

                imageObject.setImageData(bitmap);

                weiboMessage.imageObject = imageObject;
            }

            // The outcome does not arrive here. It comes later through onActivityResult, then
            // doResultIntent, then the WbShareCallback methods.
            shareApi.shareMessage(this.getActivity(), weiboMessage, false);
        }
    }

    /**
     * Returns the patch result when the proxy handles the call. Otherwise it returns the fragment
     * already attached to this activity, or attaches a new one.
     */
    public static WeiboFragment getInstance(FragmentActivity activity) {
        PatchProxyResult localPatch = PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true, 9586, new Class[]{FragmentActivity.class}, WeiboFragment.class);
        if (localPatch.isSupported) {
            return (WeiboFragment) localPatch.result;
        } else {
            // Registration uses the activity of the first call after the shared API was null.
            // Later calls reuse it until onDestroy clears it.
            if (shareApi == null) {
                // The third argument is the comma-separated list of permission scopes requested
                // during authorization.
                AuthInfo config = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://redirect.example",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                shareApi = WBAPIFactory.createWBAPI(activity);
                shareApi.registerApp(activity, config);
            }

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Looking up by tag makes repeated calls for the same activity return one fragment
            // instead of stacking new ones.
            WeiboFragment wxFragment = (WeiboFragment) fragmentManager.findFragmentByTag("weibo_fragment");
            if (wxFragment == null) {
                wxFragment = new WeiboFragment();
                // commitAllowingStateLoss lets the add proceed even after the activity has saved
                // its state. executePendingTransactions applies it at once, so the fragment is
                // attached and getActivity is non-null before it is returned.
                fragmentManager.beginTransaction().add(wxFragment, "weibo_fragment").commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }

            return wxFragment;
        }
    }

    public void setShareCallback(WeiboShareHelper.ShareCallback callback) {
        this.shareCallback = callback;
    }

    /**
     * Called by the SDK from doResultIntent when the share succeeded.
     */
    public void onComplete() {
        PatchProxyResult localPatch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9587, new Class[0], Void.TYPE);
        if (localPatch.isSupported) {
            return;
        } else {
            if (this.shareCallback != null) {
                this.shareCallback.shareSuccess();
            }

        }
    }

    /**
     * Share failures are passed on with code 0 and the SDK's error message.
     */
    public void onError(UiError uiError) {
        PatchProxyResult localPatch = PatchProxy.proxy(new Object[]{uiError}, this, changeQuickRedirect, false, 9588, new Class[]{UiError.class}, Void.TYPE);
        if (localPatch.isSupported) {
            return;
        } else {
            if (this.shareCallback != null) {
                this.shareCallback.shareFail(new ShareError(0, uiError.errorMessage));
            }

        }
    }

    /**
     * Called by the SDK from doResultIntent when the user cancelled the share.
     */
    public void onCancel() {
        PatchProxyResult localPatch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9589, new Class[0], Void.TYPE);
        if (localPatch.isSupported) {
            return;
        } else {
            if (this.shareCallback != null) {
                this.shareCallback.shareCancel();
            }

        }
    }

    /**
     * Clears the static API for every instance, and drops any share still waiting in its 500 ms
     * delay so it never runs.
     */
    public void onDestroy() {
        PatchProxyResult localPatch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9590, new Class[0], Void.TYPE);
        if (localPatch.isSupported) {
            return;
        } else {
            super.onDestroy();
            shareApi = null;
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }

        }
    }
}

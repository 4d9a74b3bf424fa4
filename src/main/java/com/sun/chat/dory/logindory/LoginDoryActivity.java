/*
 * Runs the login screen, which offers Facebook, Google and account sign-in behind a policy
 * checkbox. A provider callback fills token, openId and source, and loginDory posts them as JSON.
 * On success it stores the returned access token, fetches and caches basic app data, then opens
 * the main page. The static launch() clears stored session state and reopens this screen as a
 * fresh task. onDestroy signs out of both providers.
 */
package com.sun.chat.dory.logindory;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.base.WebDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.DoryAIHelper;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.databinding.ActivityLoginDoryBinding;
import com.sun.chat.dory.dialogdory.HintDoryDialog;
import com.sun.chat.dory.dialogdory.LoginCheckPolicyDialog;
import com.sun.chat.dory.networkdory.ApiDoryService;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.LocalPDataDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AppConfigBeanDoryBean;
import com.sun.moon.dataDory.bean.LoginParamsDoryBean;
import com.sun.moon.dataDory.bean.UserAuthDoryBean;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.SPDoryUtils;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;

public class LoginDoryActivity extends BaseDoryActivity<ActivityLoginDoryBinding> {

    public ActivityLoginDoryBinding loginBinding;
    /**
     * Login provider code sent in the request: the Facebook callback sets 0 and the Google result
     * sets 1.
     */
    public int source;
    /**
     * Sent as the open id; only the Google path sets it, so a Facebook login sends whatever value
     * was last held.
     */
    public String openId = "";

    /**
     * These constants select which login checkPolicyDialog resumes; any value other than the first
     * two falls to its default branch, which opens the account login screen.
     */
    public final int LOGIN_GOOGLE = 0;
    public final int LOGIN_FACEBOOK = 1;
    public final int LOGIN_USER = 2;
    public CallbackManager facebookCallbackManager;
    public GoogleSignInClient googleSignInClient;
    public String token = "";
    /**
     * Starts true, so the provider buttons start sign-in at once until the user unchecks the box.
     */
    public boolean mIsCheckPolicy = true;

    /**
     * Resets in-memory user info, call-card counters, the stored token and related preference
     * flags, and the cached black list before showing this screen. The start uses the application
     * context, so FLAG_ACTIVITY_NEW_TASK is required, and CLEAR_TASK drops every activity already
     * in the task.
     */
    public static void launch() {
        DoryAIHelper.getInstance().resetUserInfo();
        ObjectBoxDory.deleteUserInfoDory();
        ConstantCallDory.MATCH_CALL_CARD_DORY = 0;
        ConstantCallDory.MATCH_CALL_CARD_NEW_DORY = 0;
        SPDoryUtils.remove(ApplicationDory.contextDory, LocalPDataDoryUtils.REQUEST_FIRST_RECHARGE);
        SPDoryUtils.remove(ApplicationDory.contextDory, ConstantDory.IS_POP_EVALUATE);
        SPDoryUtils.remove(ApplicationDory.contextDory, ConstantDory.IS_EVALUATE);
        SPDoryUtils.remove(ApplicationDory.contextDory, ConstantDory.FIRST_LOGIN_DORY);
        SPDoryUtils.remove(ApplicationDory.contextDory, ConstantDory.EMAIL_LOGIN_DORY);
        SPDoryUtils.remove(ApplicationDory.contextDory, ConstantDory.TOKEN);
        FiltrationBlackListDataDory.localBlackListEntities = null;
        ApplicationDory.contextDory.startActivity(new Intent(ApplicationDory.contextDory, LoginDoryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public int getLayoutId() {
        return R.layout.am;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        // The binding has to be stored before the next two calls, because both read loginBinding.
        loginBinding = (ActivityLoginDoryBinding) mViewBinding;
        setLoginListenerDory();
        setLoginPolicyDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
    }

    /**
     * Keeps the flag and the checkbox image in step; every change to the policy state goes through
     * here.
     */
    public final void setCheckStatusRes(boolean ischeck) {
        mIsCheckPolicy = ischeck;
        if (mIsCheckPolicy) {
            loginBinding.ivCheckLogin.setImageResource(R.mipmap.c1);
        } else {
            loginBinding.ivCheckLogin.setImageResource(R.mipmap.jc);
        }
    }

    /**
     * Builds "terms + separator + privacy" as one text, with each part linking to its own web
     * page.
     */
    public final void setLoginPolicyDory() {
        String agreement = getString(R.string.l_);
        String agreement2 = getString(R.string.la);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(agreement);
        spanBuilder.append(getText(R.string.fx));
        spanBuilder.append(agreement2);
        spanBuilder.setSpan(new ClickableSpan() {
            public void onClick(View p1) {
                WebDoryActivity.webLaunchDory(agreement2, ApiDoryService.URL_PRIVACY_POLICY);
            }
        }, spanBuilder.length() - agreement2.length(), spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanBuilder.setSpan(new ClickableSpan() {
            public void onClick(View p1) {
                WebDoryActivity.webLaunchDory(agreement, ApiDoryService.URL_TERM_SERVICE);
            }
        }, 0, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would draw but would not react to taps.
        loginBinding.loginTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        loginBinding.loginTvAgreement.setText(spanBuilder);
    }

    /**
     * Acts only when Google still reports a signed-in account and the client was created. It signs
     * out and revokes access, and logs any exception instead of rethrowing it.
     */
    public final void quitOutGoogleDory() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            if (googleSignInClient != null) {
                try {
                    googleSignInClient.signOut().addOnCompleteListener(this, task -> {
                    });
                    googleSignInClient.revokeAccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Logs out only when a current token exists and has not expired. Clearing the current token
     * afterwards makes later getCurrentAccessToken calls return null.
     */
    public final void quitFacebook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            if (!accessToken.isExpired()) {
                try {
                    LoginManager.getInstance().logOut();
                    AccessToken.setCurrentAccessToken(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads app configuration after login. A network failure or an unparseable body shows the
     * restart hint dialog. Otherwise the data is cached and the main page opens only from the
     * cache callback.
     */
    public final void getBasicDataDory() {
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/basic-data"))
                .addParams("lang", ConstantDory.LANG)
                .build()
                .execute(new DecryptDoryCallBack() {
                             @Override
                             public void onFailureDory(Call call, Exception e, int i) {
                                 HintDoryDialog.getInstance().noDataHintReStartDory(LoginDoryActivity.this);
                             }

                             @Override
                             public void onSuccessDory(String response, int i) {
                                 AppConfigBeanDoryBean keepLiveBean = LoginDoryActivity.this.parseData(response, AppConfigBeanDoryBean.class, false);
                                 if (keepLiveBean == null) {
                                     HintDoryDialog.getInstance().noDataHintReStartDory(LoginDoryActivity.this);
                                 } else {
                                     BaseDataDoryUtil.getInstance().cacheBasicData(keepLiveBean, 0L, () -> {
                                         PageStartInstanceDory.getInstance().startMainDory(LoginDoryActivity.this);
                                     });
                                 }
                             }
                         }
                );
    }

    /**
     * Requesting the ID token here is what makes account.getIdToken() available for the login
     * request in onActivityResult.
     */
    public final void initDoryGoogle() {
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.ja))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
    }

    public final LoginParamsDoryBean getLoginParamsDory() {
        LoginParamsDoryBean sparams = new LoginParamsDoryBean();
        sparams.setLang(Locale.getDefault().getLanguage());
        sparams.setSource(source);
        // Joins three fields with '#', for example "Brand#Model#1.2.0".
        sparams.setOsInfo(Build.BRAND + "#" + Build.MODEL + "#" + AppDoryUtils.getVersionName(this));
        sparams.setOpenId(openId);
        sparams.setToken(token);
        return sparams;
    }

    /**
     * Registered once from onCreate. A successful login stores the Facebook access token, sets
     * source to 0 and posts the login. Cancel does nothing, and errors are only printed.
     */
    public final void initDoryFacebook() {
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                token = loginResult.getAccessToken().getToken();
                source = 0;
                loginDory();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * Logs out any live session first, so each tap starts a fresh login with only the
     * public_profile permission.
     */
    public final void logInFacebookDory() {
        quitFacebook();
        List<String> permissions = Collections.singletonList("public_profile");
        LoginManager.getInstance().logInWithReadPermissions(this, permissions);
    }

    public final void logInGoogleDory() {
        Intent intent = googleSignInClient.getSignInIntent();
        // Request code 1001 is the one onActivityResult matches to read the Google result.
        startActivityForResult(intent, 1001);
    }

    /**
     * Shows loading until the response arrives. A network failure only dismisses the dialog. A
     * response with no data shows a location message for code 404 and a generic message otherwise,
     * then finishes the screen. Data present stores the token in memory and in preferences, then
     * chains to getBasicDataDory.
     */
    public final void loginDory() {
        showLoading();
        OkHttpUtils.postString()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/login"))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JsonDoryUtil.parseBeanToJson(getLoginParamsDory()))
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onFailureDory(Call call, Exception e, int i) {
                        dismissDialog();
                    }

                    @Override
                    public void onSuccessDory(String response, int i) {
                        dismissDialog();
                        UserAuthDoryBean auth = JsonDoryUtil.parseJsonToBean(response, UserAuthDoryBean.class);
                        if (auth == null || auth.getData() == null) {
                            if (auth != null && auth.getCode() == 404) {
                                ToastUtils.show("This service isn't available in your location");
                                finish();
                            } else {
                                ToastUtils.show(getString(R.string.fz));
                                finish();
                            }
                        } else {
                            ConstantDory.LOGIN_TOKEN_DORY = auth.getData().getAccessToken();
                            SPDoryUtils.put(LoginDoryActivity.this, ConstantDory.TOKEN, ConstantDory.LOGIN_TOKEN_DORY);
                            getBasicDataDory();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the Google sign-in request; everything else goes to the Facebook callback manager
        if (requestCode == 1001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; the catch only
                // prints it, so no request is sent.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                token = account.getIdToken();
                openId = account.getId();
                source = 1;
                loginDory();
            } catch (ApiException e) {
                e.printStackTrace();
            }
            // The Google result is fully handled here, so neither the Facebook manager nor super
            // sees it.
            return;
        }
        // The manager is created in onCreate through setLoginListenerDory, so it is set before any
        // result can arrive.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        quitOutGoogleDory();
        quitFacebook();
    }

    /**
     * Creates both provider clients before wiring the buttons, since the click handlers use them.
     */
    public final void setLoginListenerDory() {
        initDoryFacebook();
        initDoryGoogle();
        // Each provider button starts sign-in directly when the policy is accepted, and otherwise
        // asks first through the policy dialog.
        loginBinding.fb.setOnClickListener(v -> {
            if (mIsCheckPolicy) {
                logInFacebookDory();
            } else {
                checkPolicyDialog(LOGIN_FACEBOOK);
            }
        });
        loginBinding.ge.setOnClickListener(v -> {
            if (mIsCheckPolicy) {
                logInGoogleDory();
            } else {
                checkPolicyDialog(LOGIN_GOOGLE);
            }
        });
        loginBinding.user.setOnClickListener(v -> {
            startActivity(new Intent(this, UserLoginDoryActivity.class));
        });
        loginBinding.llLoginReport.setOnClickListener(view -> BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(LoginDoryActivity.this, "0", -1));
        loginBinding.ivCheckLogin.setOnClickListener(view -> {
            setCheckStatusRes(!mIsCheckPolicy);
        });
        // The observer is bound to this activity's lifecycle; each event on this key swaps the
        // background image.
        LiveEventBus.get("dory_black_list_data").observe(LoginDoryActivity.this, dory -> {
            loginBinding.ivBgLogin.setImageResource(R.mipmap.am);
        });
    }

    public final void checkPolicyDialog(int type) {
        // The dialog's answer becomes the new checkbox state. Declining stops here, and accepting
        // continues straight into the login type that was requested.
        LoginCheckPolicyDialog.getInstance().showLoginCheckPolicyDialog(LoginDoryActivity.this, ischeck -> {
            setCheckStatusRes(ischeck);
            if (!ischeck) {
                return;
            }
            switch (type) {
                case LOGIN_GOOGLE:
                    logInGoogleDory();
                    break;
                case LOGIN_FACEBOOK:
                    logInFacebookDory();
                    break;
                default:
                    startActivity(new Intent(this, UserLoginDoryActivity.class));
                    break;
            }
        });
    }
}

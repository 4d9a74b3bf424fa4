/*
 * Signs a user in with an account and password, then loads app configuration before opening the
 * main screen. onCreate builds the clickable agreement text and wires the listeners. The login
 * button goes through accountLoginDory, which validates the input, builds a LoginParamsDoryBean
 * and hands it to postLoginParamDory. On error code 0 the token and account are stored, and
 * getBasicDataDory fetches basic data whose cached result closes the earlier login screens and
 * starts the main page. mIsCheckPolicy is shared by the checkbox, the policy dialog and the login
 * button, and decides whether login goes ahead directly.
 */
package com.sun.chat.dory.logindory;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.base.WebDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.databinding.ActivityUserRegisterDoryBinding;
import com.sun.chat.dory.dialogdory.HintDoryDialog;
import com.sun.chat.dory.dialogdory.LoginCheckPolicyDialog;
import com.sun.chat.dory.networkdory.ApiDoryService;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.AppActivityStackDoryUtil;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.utilsdory.TipsDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.AppConfigBeanDoryBean;
import com.sun.moon.dataDory.bean.LoginParamsDoryBean;
import com.sun.moon.dataDory.bean.UserAuthDoryBean;
import com.sun.moon.dataDory.db.AppUserLoginDoryEntity;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.SPDoryUtils;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;

public class UserRegisterDoryActivity extends BaseDoryActivity<ActivityUserRegisterDoryBinding> {

    /**
     * Typed view of the inherited mViewBinding. It must be assigned before setLoginPolicyDory and
     * initListener run, because both dereference it.
     */
    public ActivityUserRegisterDoryBinding userRegisterDoryBinding;

    /**
     * Starts true, so the policy counts as accepted until the user unticks the box. While it is
     * false, tapping login shows the policy dialog first.
     */
    public boolean mIsCheckPolicy = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        // This cast has to come before the two setup calls below, or they would hit a null
        // binding.
        userRegisterDoryBinding = (ActivityUserRegisterDoryBinding) mViewBinding;
        setLoginPolicyDory();
        initListener();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
    }

    /**
     * Each change of the flag in this class goes through here, so the checkbox icon and
     * mIsCheckPolicy stay in step.
     */
    private void setCheckStatusRes(boolean check) {
        mIsCheckPolicy = check;
        if (mIsCheckPolicy) {
            userRegisterDoryBinding.ivCheckLogin.setImageResource(R.mipmap.c0);
        } else {
            userRegisterDoryBinding.ivCheckLogin.setImageResource(R.mipmap.jb);
        }
    }

    /**
     * Called only after a login with error code 0. A null parse result and a network failure both
     * end in the same restart hint dialog, so the user never reaches the main page without basic
     * data.
     */
    private void getBasicDataDory() {
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/basic-data"))
                .addParams("lang", ConstantDory.LANG)
                .build()
                .execute(new DecryptDoryCallBack() {
            @Override
            public void onSuccessDory(String response, int id) {
                AppConfigBeanDoryBean entity = parseData(response, AppConfigBeanDoryBean.class, false);
                // The loading shown by postLoginParamDory stays up through this second request and
                // is closed here.
                dismissDialog();
                if (entity == null) {
                    HintDoryDialog.getInstance().noDataHintReStartDory(UserRegisterDoryActivity.this);
                } else {
                    // The login screens are removed from the activity stack and the main page is
                    // started only once caching calls back, so they are no longer beneath the main
                    // screen.
                    BaseDataDoryUtil.getInstance().cacheBasicData(entity, 0L, () -> {
                        AppActivityStackDoryUtil.create().finishActivity(LoginDoryActivity.class);
                        AppActivityStackDoryUtil.create().finishActivity(UserLoginDoryActivity.class);
                        PageStartInstanceDory.getInstance().startMainDory(UserRegisterDoryActivity.this);
                    });
                }
            }

            @Override
            public void onFailureDory(Call call, Exception e, int id) {
                dismissDialog();
                HintDoryDialog.getInstance().noDataHintReStartDory(UserRegisterDoryActivity.this);
            }
        });
    }

    /**
     * Text is license, then the separator, then privacy. For example, with a license of length 5,
     * a separator of length 3 and a privacy of length 7, the builder length is 15, so the privacy
     * span covers 8 to 15 and the license span covers 0 to 5.
     */
    private void setLoginPolicyDory() {
        String privacyPolicy = getString(R.string.la);
        String licensePolicy = getString(R.string.l_);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(licensePolicy);
        builder.append(getText(R.string.fx));
        builder.append(privacyPolicy);
        // This range is counted back from the end, so it still covers only the privacy text
        // whatever the separator's length.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebDoryActivity.webLaunchDory(privacyPolicy, ApiDoryService.URL_PRIVACY_POLICY);
            }
        }, builder.length() - privacyPolicy.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebDoryActivity.webLaunchDory(licensePolicy, ApiDoryService.URL_TERM_SERVICE);
            }
        }, 0, licensePolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        userRegisterDoryBinding.loginTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        userRegisterDoryBinding.loginTvAgreement.setText(builder);

    }

    /**
     * Shows loading and posts the params as JSON. Every outcome either dismisses the loading or
     * passes it on to getBasicDataDory.
     */
    private void postLoginParamDory(LoginParamsDoryBean params) {
        showLoading();
        OkHttpUtils.postString()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/login"))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JsonDoryUtil.parseBeanToJson(params))
                .build()
                .execute(new NetDoryCallBack() {

                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                        dismissDialog();
                        // Posting on a view runs the finish on the UI thread, 1500 ms after the
                        // loading is dismissed.
                        userRegisterDoryBinding.etAccountLogin.postDelayed(() -> finish(), 1500);
                    }

                    @Override
                    public void onSuccessDory(String response, int id) {
                        UserAuthDoryBean entity = JsonDoryUtil.parseJsonToBean(response, UserAuthDoryBean.class);
                        // A null entity or a missing data object falls into the else branch, which
                        // always finishes the activity.
                        if (entity != null && entity.getData() != null) {
                            // Codes 5201 to 5204 and 5404 each show their own message and leave
                            // the screen open for another try. Any other nonzero code only closes
                            // the loading.
                            switch (entity.getData().getErrorCode()) {
                                case 0:
                                    // The token is kept both in the in-memory constant and in
                                    // SPDoryUtils storage. The account is read again from the
                                    // field with spaces stripped, as it was when sent as openId.
                                    ConstantDory.LOGIN_TOKEN_DORY = entity.getData().getAccessToken();
                                    SPDoryUtils.put(UserRegisterDoryActivity.this, ConstantDory.TOKEN, ConstantDory.LOGIN_TOKEN_DORY);
                                    String str = formatEditTextStr(userRegisterDoryBinding.etAccountLogin);
                                    SPDoryUtils.put(UserRegisterDoryActivity.this, ConstantDory.EMAIL_LOGIN_DORY, str);
                                    ObjectBoxDory.putLoginUserDory(new AppUserLoginDoryEntity(str,
                                            formatEditTextStr(userRegisterDoryBinding.etPasswordLogin)));
                                    // The loading is not dismissed here, because getBasicDataDory
                                    // closes it.
                                    getBasicDataDory();
                                    break;
                                case 5201:
                                    TipsDory.showLoginFailToast(getString(R.string.ky));
                                    dismissDialog();
                                    break;
                                case 5202:
                                    TipsDory.showLoginFailToast(getString(R.string.kz));
                                    dismissDialog();
                                    break;
                                case 5203:
                                    TipsDory.showLoginFailToast(getString(R.string.l0));
                                    dismissDialog();
                                    break;
                                case 5204:
                                    TipsDory.showLoginFailToast(getString(R.string.l1));
                                    dismissDialog();
                                    break;
                                case 5404:
                                    TipsDory.showLoginFailToast(getString(R.string.ir));
                                    dismissDialog();
                                    break;
                                default:
                                    dismissDialog();
                            }
                        } else {
                            // A top-level code of 404 gives a location message instead of the
                            // general one. Both paths close the screen.
                            if (entity != null && entity.getCode() == 404) {
                                dismissDialog();
                                ToastUtils.show("This service isn't available in your location");
                                finish();
                            } else {
                                dismissDialog();
                                ToastUtils.show(getString(R.string.fz));
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.aw;
    }

    private void initListener() {
        userRegisterDoryBinding.tvLogin.setOnClickListener(view -> {
            if (mIsCheckPolicy) {
                accountLoginDory();
            } else {
                // The dialog's answer is written back through setCheckStatusRes, so agreeing also
                // ticks the box, and declining unticks it and stops.
                LoginCheckPolicyDialog.getInstance().showLoginCheckPolicyDialog(this, (isAgree) -> {
                    setCheckStatusRes(isAgree);
                    if (!isAgree) {
                        return;
                    }
                    accountLoginDory();
                });
            }
        });
        userRegisterDoryBinding.etAccountLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns and does not cut the text. It fires on every change at 60 chars
                // or more, counting spaces that accountLoginDory later strips. An input of exactly
                // 60 chars warns here but still passes validation, which rejects only lengths
                // above 60.
                if (s.length() >= 60) {
                    TipsDory.showLoginFailToast(String.format(getString(R.string.it), "60"));
                }
            }
        });
        userRegisterDoryBinding.ivCheckLogin.setOnClickListener(view -> {
            setCheckStatusRes(!mIsCheckPolicy);
        });
        userRegisterDoryBinding.ivFinishAccountLogin.setOnClickListener(view -> finish());
        // Tapping the background hides the soft keyboard.
        userRegisterDoryBinding.clBgAccountLogin.setOnClickListener(view -> AppDoryUtils.hideInput(this));
        userRegisterDoryBinding.etPasswordLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the account field, with a limit of 30: exactly 30 chars warns here
                // but is accepted by accountLoginDory.
                if (s.length() >= 30) {
                    TipsDory.showLoginFailToast(String.format(getString(R.string.it), "30"));
                }
            }
        });
    }

    private void accountLoginDory() {
        String str = formatEditTextStr(userRegisterDoryBinding.etAccountLogin);
        String pwd = formatEditTextStr(userRegisterDoryBinding.etPasswordLogin);
        if (TextUtils.isEmpty(str) || str.length() < 5 || !str.contains("@")) {
            TipsDory.showLoginFailToast(getString(R.string.l2));
            return;
        }
        if (str.length() > 60) {
            TipsDory.showLoginFailToast(String.format(getString(R.string.it), "60"));
            return;
        }
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            TipsDory.showLoginFailToast(getString(R.string.l3));
            return;
        }
        if (pwd.length() > 30) {
            TipsDory.showLoginFailToast(String.format(getString(R.string.it), "30"));
            return;
        }
        LoginParamsDoryBean params = new LoginParamsDoryBean();
        // The language comes from the device locale, not from ConstantDory.LANG, which is used for
        // the basic-data request.
        params.setLang(Locale.getDefault().getLanguage());
        params.setSource(5);
        // Joins the device brand, the model and the app version name with "#" separators.
        params.setOsInfo(Build.BRAND + "#" + Build.MODEL + "#" + AppDoryUtils.getVersionName(this));
        params.setToken("token");
        params.setOpenId(str);
        // Only the lowercased MD5 hex of the password is sent, not the typed text.
        String password = AppDoryUtils.md5(pwd).toLowerCase(Locale.getDefault());
        params.setPassword(password);
        params.setOptType(0);
        postLoginParamDory(params);
    }

    /**
     * Removes only the plain space character, so tabs and other whitespace remain. The password
     * passes through here too, so any spaces in it are dropped before hashing and storing.
     */
    private String formatEditTextStr(EditText editText) {
        return editText.getText().toString().replaceAll(" ", "");
    }
}

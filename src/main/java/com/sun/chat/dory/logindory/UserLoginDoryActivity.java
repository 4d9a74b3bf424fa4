/*
 * Drives a login screen with two modes: a default email-and-password login, and a hidden
 * numeric-UID login that is unlocked by tapping the title quickly several times, which hides the
 * password field. Both modes build a LoginParamsDoryBean and hand it to postLoginParamDory, which
 * posts it as JSON. On a zero error code it stores the access token in ConstantDory and shared
 * preferences, records the account locally, then fetches basic data. Only after that data is
 * cached does it close the login activity and open the main page. The account field is an
 * autocomplete box fed by UserLoginDoryAdapter from stored login records, and picking one fills
 * the password field.
 */
package com.sun.chat.dory.logindory;

import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.base.WebDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.databinding.ActivityDoryAccountBinding;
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
import com.sun.moon.utilsDory.TimeDoryUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

public class UserLoginDoryActivity extends BaseDoryActivity<ActivityDoryAccountBinding> {
    /**
     * Whether the terms box is ticked. It starts true, so the policy dialog is skipped until the
     * user unticks it, and it is changed only through setCheckStatusRes so the icon stays in step.
     */
    public boolean mIsCheckPolicy = true;

    public ActivityDoryAccountBinding accountBinding;

    /**
     * 标题连续点击的累计间隔，毫秒
     */
    public long diffTime;
    /**
     * Time of the previous counted title tap, or 0 when no run of taps is in progress, so the
     * first tap of a run adds nothing to diffTime.
     */
    public long recordTime;

    /**
     * Taps counted in the current run; reaching getMaxCountDory switches the screen to UID login.
     */
    public int clickCount;

    /**
     * Called only after a successful login. The loading dialog shown by postLoginParamDory stays
     * up until this response arrives. A failure, or a response that parses to null, shows the
     * restart hint instead of entering the app.
     */
    private void getBasicDataDory() {
        /* 拉取基础数据 */
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/basic-data"))
                .addParams("lang", ConstantDory.LANG)
                .build().execute(new DecryptDoryCallBack(){
            @Override
            public void onSuccessDory(String result, int id) {
                AppConfigBeanDoryBean basicData = parseData(result, AppConfigBeanDoryBean.class, false);
                dismissDialog();
                /* 缓存基础数据 */
                if (null == basicData) {
                    /* 初始化失败 */
                    HintDoryDialog.getInstance().noDataHintReStartDory(UserLoginDoryActivity.this);
                    return;
                }

                // Navigation waits for the cache callback, so the main page never opens before the
                // basic data is stored.
                BaseDataDoryUtil.getInstance().cacheBasicData(basicData, 0, () -> {
                    /* 关闭Login相关 */
                    AppActivityStackDoryUtil.create().finishActivity(LoginDoryActivity.class);
                    /* 进入首页 */
                    PageStartInstanceDory.getInstance().startMainDory(UserLoginDoryActivity.this);
                });
            }

            @Override
            public void onFailureDory(Call call, Exception e, int id) {
                dismissDialog();
                /* 初始化失败 */
                HintDoryDialog.getInstance().noDataHintReStartDory(UserLoginDoryActivity.this);
            }
        });
    }

    /**
     * Builds the agreement text as privacy title, joining text, then policy title, and makes each
     * title clickable by its character range. Example: with a 7-character privacy title, a
     * 3-character joiner and a 5-character policy title the total is 15, so the first span covers
     * 10..15 and the second covers 0..7.
     */
    private void setLoginPolicyDory() {
        String policyTitle = getString(R.string.la);
        String privacyTitle = getString(R.string.l_);

        SpannableStringBuilder chainString = new SpannableStringBuilder();
        chainString.append(privacyTitle);
        chainString.append(getText(R.string.fx));
        chainString.append(policyTitle);

        //设置部分文字点击事件
        ClickableSpan clickUserPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebDoryActivity.webLaunchDory(policyTitle, ApiDoryService.URL_PRIVACY_POLICY);
            }

        };

        ClickableSpan clickPrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebDoryActivity.webLaunchDory(privacyTitle, ApiDoryService.URL_TERM_SERVICE);
            }

        };

        chainString.setSpan(clickUserPolicy, chainString.length() - policyTitle.length(), chainString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chainString.setSpan(clickPrivacyPolicy, 0, privacyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        accountBinding.loginTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        accountBinding.loginTvAgreement.setText(chainString);
    }

    /**
     * Stores the tick state and swaps the checkbox icon to match; called by the icon tap and by
     * the policy dialog result.
     */
    private void setCheckStatusRes(boolean isCheck) {
        this.mIsCheckPolicy = isCheck;
        if (mIsCheckPolicy) {
            accountBinding.ivCheckLogin.setImageResource(R.mipmap.c0);
        }
        else {
            accountBinding.ivCheckLogin.setImageResource(R.mipmap.jb);
        }
    }

    /**
     * UID login path, reached only when the password field is INVISIBLE, and it does not check the
     * policy tick. The account must be at least six digits; an empty or shorter entry, or any
     * non-digit, shows a toast and sends nothing. Example: "12345" fails on length, while
     * "1234567" passes and becomes uid 1234567.
     */
    public final void userIdLoginDory() {
        String account = formatEditTextStr(accountBinding.etAccountLogin);
        if (TextUtils.isEmpty(account) || account.length() < 6 || !Pattern.compile("[0-9]*").matcher(account).matches()) {
            toastSuccess(getString(R.string.ir));
            return;
        }
        LoginParamsDoryBean loginParamsBean = new LoginParamsDoryBean();
        loginParamsBean.setLang(Locale.getDefault().getLanguage());
        // A digit string beyond the long range, such as 20 digits, makes Long.parseLong throw
        // NumberFormatException.
        loginParamsBean.setUid(Long.parseLong(account));
        loginParamsBean.setSource(4);
        loginParamsBean.setToken(getString(R.string.fy));
        postLoginParamDory(loginParamsBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparencyStatusBarDory();
        // mViewBinding comes from the base class, and accountBinding must be set here before
        // setLoginPolicyDory and initListener, which both read it.
        accountBinding = (ActivityDoryAccountBinding) mViewBinding;
        setLoginPolicyDory();

        UserLoginDoryAdapter loginAdapter=new UserLoginDoryAdapter(this);
        accountBinding.etAccountLogin.setAdapter(loginAdapter);
        // The position indexes the adapter's filtered list rather than the full record list, so
        // the password of the entry actually shown is filled in.
        accountBinding.etAccountLogin.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> {
            AppUserLoginDoryEntity loginDoryEntity = loginAdapter.getData().get(position);
            accountBinding.etPasswordLogin.setText(loginDoryEntity.getPassword());
        });

        //设置阈值为零
        accountBinding.etAccountLogin.setThreshold(0);

        initListener();
        StatusBarDoryUtil.setLightStatusBar(this,false,true);
    }

    /**
     * Wires every view listener once from onCreate.
     */
    private void initListener() {
        /* 监听按钮 */
        setBtnLoginListener();

        /* 监听返回按钮 */
        accountBinding.ivFinishAccountLogin.setOnClickListener(v -> {
            finish();
        });

        /* 监听空白处 */
        accountBinding.clBgAccountLogin.setOnClickListener(v -> {
            AppDoryUtils.hideInput(this);
        });

        /* 监听条款协议check */
        accountBinding.ivCheckLogin.setOnClickListener(v -> {
            setCheckStatusRes(!mIsCheckPolicy);
        });

        // Returning false lets the touch continue to the field, so it still gains focus and places
        // the cursor, while the stored accounts drop down on every touch.
        accountBinding.etAccountLogin.setOnTouchListener(
                (v, event) -> {
                    accountBinding.etAccountLogin.showDropDown();
                    return false;
                }
        );

        /* 无EmailUID切换 */
        setToggleLoginListener();

        accountBinding.tvRegister.setOnClickListener(v -> {
            startActivity(new Intent(this, UserRegisterDoryActivity.class));
        });

        // These length watchers only warn, at 60 characters here and at 30 for the password, and
        // never trim the text; accountLoginDory rejects only lengths above those values.
        accountBinding.etAccountLogin.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int value = 60;
                if(s.length()>= value){
                    TipsDory.showLoginFailToast(String.format(getString(R.string.it),String.valueOf(value)));
                }
            }
        });

        accountBinding.etPasswordLogin.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int value = 30;
                if(s.length()>= value){
                    TipsDory.showLoginFailToast(String.format(getString(R.string.it),String.valueOf(value)));
                }
            }
        });
    }

    /**
     * An INVISIBLE password field means UID mode, which skips the policy check. Otherwise a ticked
     * box logs in at once. An unticked box shows the policy dialog, whose answer updates the tick
     * and logs in only when it is true.
     */
    public final void setBtnLoginListener() {
        accountBinding.tvLogin.setOnClickListener(v -> {
            if (accountBinding.etPasswordLogin.getVisibility() == View.INVISIBLE) {
                userIdLoginDory();
                return;
            }

            if (mIsCheckPolicy) {
                accountLoginDory();
                return;
            }

            LoginCheckPolicyDialog.getInstance().showLoginCheckPolicyDialog(this, isCheck -> {
                setCheckStatusRes(isCheck);
                if (!isCheck) {
                    return;
                }
                accountLoginDory();
            });
        });
    }

    /**
     * Shared network step for both modes: it shows loading, posts the bean as UTF-8 JSON and
     * routes the reply. A null body or null data closes the activity after a toast, and code 404
     * gets the location message. Error codes 5201 to 5204 and 5404 each show their own toast and
     * keep the screen open. Any other non-zero code just hides the dialog.
     */
    public final void postLoginParamDory(LoginParamsDoryBean loginParams) {
        showLoading();
        OkHttpUtils.postString()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/login"))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JsonDoryUtil.parseBeanToJson(loginParams))
                .build().execute(new NetDoryCallBack(){
            @Override
            public void onSuccessDory(String result, int id) {
                UserAuthDoryBean authBean = JsonDoryUtil.parseJsonToBean(result, UserAuthDoryBean.class);

                if (authBean == null || authBean.getData() == null){
                    if (authBean != null && authBean.getCode() == 404){
                        // 404：当前地区不提供服务
                        dismissDialog();
                        ToastUtils.show("This service isn't available in your location");
                        UserLoginDoryActivity.this.finish();
                        return;
                    }
                    dismissDialog();
                    ToastUtils.show(getString(R.string.fz));
                    UserLoginDoryActivity.this.finish();
                    return;
                }

                switch (authBean.getData().getErrorCode()) {
                    // Success does not dismiss the loading dialog here; getBasicDataDory dismisses
                    // it when its own request ends. The token is stored before that request is
                    // sent.
                    case 0 -> {
                        ConstantDory.LOGIN_TOKEN_DORY = authBean.getData().getAccessToken();
                        SPDoryUtils.put(UserLoginDoryActivity.this, ConstantDory.TOKEN, ConstantDory.LOGIN_TOKEN_DORY);

                        /* 存储本地登录记录 */
                        saveLocalUserRecords();

                        getBasicDataDory();
                    }
                    case 5202 -> {
                        TipsDory.showLoginFailToast(getString(R.string.kz));
                        dismissDialog();
                    }
                    case 5203 -> {
                        TipsDory.showLoginFailToast(getString(R.string.l0));
                        dismissDialog();
                    }
                    case 5201 -> {
                        TipsDory.showLoginFailToast(getString(R.string.ky));
                        dismissDialog();
                    }
                    case 5204 -> {
                        TipsDory.showLoginFailToast(getString(R.string.l1));
                        dismissDialog();
                    }
                    case 5404 -> {
                        TipsDory.showLoginFailToast(getString(R.string.ir));
                        dismissDialog();
                    }
                    default -> dismissDialog();
                }
            }

            @Override
            public void onFailureDory(Call call, Exception e, int id) {
                dismissDialog();
                // A network failure closes the screen 1.5 seconds later; posting on the view
                // delays the finish without blocking the main thread.
                accountBinding.etAccountLogin.postDelayed(() -> UserLoginDoryActivity.this.finish(), 1500);
            }
        });
    }

    public final void accountLoginDory() {
        String account = formatEditTextStr(accountBinding.etAccountLogin);
        String password = formatEditTextStr(accountBinding.etPasswordLogin);

        if (TextUtils.isEmpty(account) || account.length() < 5 || !account.contains("@")) {
            TipsDory.showLoginFailToast(getString(R.string.l2));
            return;
        }

        if(account.length() > 60){
            TipsDory.showLoginFailToast(String.format(getString(R.string.it),"60"));
            return;
        }

        if(TextUtils.isEmpty(password) || password.length() < 6){
            TipsDory.showLoginFailToast(getString(R.string.l3));
            return;
        }else if(password.length() > 30){
            TipsDory.showLoginFailToast(String.format(getString(R.string.it),"30"));
            return;
        }

        LoginParamsDoryBean loginParamsBean = new LoginParamsDoryBean();
        loginParamsBean.setLang(Locale.getDefault().getLanguage());
        loginParamsBean.setSource(5);
        loginParamsBean.setOsInfo(Build.BRAND + "#" + Build.MODEL + "#"+ AppDoryUtils.getVersionName(this));
        loginParamsBean.setToken("token");
        loginParamsBean.setOpenId(account);
        // The password is sent as its MD5 from AppDoryUtils, lowercased with the default locale,
        // not as the typed text.
        loginParamsBean.setPassword(AppDoryUtils.md5(password).toLowerCase(Locale.getDefault()));
        loginParamsBean.setOptType(1);

        postLoginParamDory(loginParamsBean);
    }

    /**
     * Hidden switch to UID login, ignored while the password field is GONE. Each tap after the
     * first adds its gap to diffTime. While the running total stays under 2000 ms the count rises,
     * and at getMaxCountDory taps the three password views turn INVISIBLE, which the login button
     * reads as UID mode. Example in a release build: ten taps 150 ms apart total 1350 ms, so the
     * tenth tap switches. A tap that brings the total to 2000 ms or more resets all three fields
     * and is not counted.
     */
    public final void setToggleLoginListener() {
        accountBinding.tvTitleLogin.setOnClickListener(v -> {
            if (View.GONE == accountBinding.etPasswordLogin.getVisibility()) return;

            if (0 != recordTime) {
                diffTime += TimeDoryUtils.getCurrentTimeInLong() - recordTime;
            }
            recordTime = TimeDoryUtils.getCurrentTimeInLong();

            //累计间隔在2秒内，统计一次有效次数，否则复位
            if (diffTime < 2000) {
                clickCount++;
                if (getMaxCountDory() <= clickCount) {
                    accountBinding.etPasswordLogin.setVisibility(View.INVISIBLE);
                    accountBinding.tvPassword.setVisibility(View.INVISIBLE);
                    accountBinding.tvPasswordHint.setVisibility(View.INVISIBLE);
                }
            }
            else {
                diffTime = 0;
                clickCount = 0;
                recordTime = 0;
            }
        });
    }

    /**
     * Taps needed to unlock UID login: 2 in a debug build, 10 otherwise.
     */
    public final int getMaxCountDory() {
        return NetWorkDoryApplication.isApkInDebugDory() ? 2 : 10;
    }

    public final String formatEditTextStr(EditText etView){
        return etView.getText().toString().replaceAll(" ","");
    }

    /**
     * Runs after a successful login. It saves the account to preferences, then adds a record with
     * the space-stripped account and password only if no stored record has the same user name, so
     * repeat logins leave one record. The fields are read again here, so text edited while the
     * request was pending is what gets saved.
     */
    public final void saveLocalUserRecords() {
        String account = formatEditTextStr(accountBinding.etAccountLogin);
        /* 存储Email到本地 */
        SPDoryUtils.put(this, ConstantDory.EMAIL_LOGIN_DORY, account);

        boolean hasUser = false;
        List<AppUserLoginDoryEntity> loginDoryEntityList = ObjectBoxDory.queryAllLoginUserDory();

        for(int i=0;i<loginDoryEntityList.size();i++){
            if (TextUtils.equals(ObjectBoxDory.queryAllLoginUserDory().get(i).getUserName(), account)){
                hasUser = true;
            }
        }

        if (!hasUser){
            AppUserLoginDoryEntity userLoginDoryEntity = new AppUserLoginDoryEntity(account,formatEditTextStr(accountBinding.etPasswordLogin));
            ObjectBoxDory.putLoginUserDory(userLoginDoryEntity);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }
}

/*
 * Lets the user edit the nickname. onCreate sets the layout, reads the current name from the
 * "name" extra into the EditText and then attaches the handlers. On confirm the text is trimmed:
 * empty text shows a toast, an unchanged value just closes, and a new value is sent through
 * upDateUserInfo and returned to the caller under "nickName" with result code 111. A text watcher
 * warns once the text reaches 20 characters.
 */
package com.sun.chat.dory.userdory

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.hjq.toast.ToastUtils
import com.land.chat.dory.R
import com.sun.chat.dory.base.BaseDoryActivity
import com.sun.chat.dory.networkdory.NetRequestDoryUtils
import com.sun.moon.dataDory.bean.UserInfoDoryBeanParams

class ChangeNickNameDoryActivity : BaseDoryActivity<ViewDataBinding>(), TextWatcher {
    override fun getLayoutId(): Int {
        // The layout is attached by setContentView in onCreate, not through this value.
        return 0
    }

    lateinit var editText: EditText
    /**
     * Original nickname from the intent. If the extra is absent it is null, and any non-empty
     * input then counts as changed.
     */
    var strName: String? = null
    lateinit var tvAffirm: TextView


    private fun initListener() {
        findViewById<View>(R.id.r9).setOnClickListener { v: View? -> finish() }
        editText!!.addTextChangedListener(this)
        tvAffirm.setOnClickListener {
            val strNamea: String = editText.text.toString()
            // Trims every character with a code up to the space, so "  Amy " becomes "Amy" before
            // the checks.
            val str = strNamea.trim { it <= ' ' }
            if (TextUtils.isEmpty(str)) {
                ToastUtils.show(getString(R.string.iq))
            } else if (TextUtils.equals(str, strName)) {//如果未变更则直接finish
                finish()
            } else {
                val userInfoDoryBeanParams = UserInfoDoryBeanParams()
                userInfoDoryBeanParams.nickName = str
                // The toast and the result are issued without waiting for the update request to
                // finish.
                ToastUtils.show(getString(R.string.io))
                NetRequestDoryUtils.getInstance().upDateUserInfo(userInfoDoryBeanParams)
                val intent = Intent()
                intent.putExtra("nickName", str)
                // Result code 111 and the "nickName" extra carry the new name back to the calling
                // screen.
                setResult(111, intent)
                finish()
            }
        }
    }

    /**
     * 输入达到 20 个字符时提示
     */
    override fun afterTextChanged(s: Editable) {
        // Runs after every edit, so each change at 20 characters or more shows the toast again;
        // String.format puts the limit into the R.string.it template.
        if (s.length >= 20) {
            var string = getString(R.string.it)
            string = String.format(string, "20")
            ToastUtils.show(string)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aa)
        setStatusConstraintLayoutDory(
            this, this@ChangeNickNameDoryActivity.findViewById<View?>(R.id.afz)
        )
        setTransparencyStatusBarDory()
        // initView must run before initListener, because the listeners use the editText and
        // tvAffirm views that it looks up.
        initView()
        initListener()
    }

    private fun initView() {
        val intent = getIntent()
        strName = intent.getStringExtra("name")
        tvAffirm = findViewById<TextView>(R.id.a9u)
        editText = findViewById<EditText>(R.id.nf)
        editText!!.setText(strName)
    }


}

/*
 * Edits the user's self-introduction the same way the nickname screen edits the name. The current
 * text arrives in the "self" extra and fills the EditText. Confirm trims the input and then shows
 * a toast if it is empty, closes if it is unchanged, or sends the new intro through
 * upDateUserInfo. The new text is returned under "self" with result code 222, and a watcher shows
 * a toast once the text reaches 50 characters.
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

class ChangeSelfDoryActivity : BaseDoryActivity<ViewDataBinding>(), TextWatcher {
    override fun getLayoutId(): Int {
// The layout comes from setContentView(R.layout.ab) in onCreate.
return 0
    }
    lateinit var editText: EditText
    lateinit var tvAffirm:TextView
    /**
     * Starting intro from the intent, compared with the trimmed input so an unchanged value is not
     * saved.
     */
    var strIntro:String?=null


    private fun initView() {
        // Status bar setup runs here, after setContentView, so findViewById(R.id.afz) can find the
        // view.
        setStatusConstraintLayoutDory(
            this, this@ChangeSelfDoryActivity.findViewById<View?>(R.id.afz)
        )
        setTransparencyStatusBarDory()
        tvAffirm=findViewById<TextView>(R.id.a9u)
        val intent = this.intent
        strIntro = intent.getStringExtra("self")
        editText=  findViewById<EditText>(R.id.ni)
        editText.setText(strIntro)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ab)
        // Order matters: initView assigns the lateinit views that initListener uses.
        initView()
        initListener()
    }

    override fun afterTextChanged(s: Editable) {
        // Example: typing the 50th character shows the limit toast formatted with "50", and each
        // further edit at that length shows it again.
        if (s.length >= 50) {
            var string = getString(R.string.it)
            string = String.format(string, "50")
            ToastUtils.show(string)
        }
    }
    private fun initListener() {
        tvAffirm.setOnClickListener {
            val straddress = editText!!.text.toString()
            val str = straddress.trim { it <= ' ' }
            if (TextUtils.isEmpty(str)) {
                ToastUtils.show(getString(R.string.iq))
            } else if (TextUtils.equals(str, strIntro)) {
                finish()
            } else {
                val userInfoDoryBeanParams = UserInfoDoryBeanParams()
                userInfoDoryBeanParams.intro = str
                ToastUtils.show(getString(R.string.io))
                // The update is sent without waiting for a reply; the screen closes right after,
                // and the result carries the trimmed text.
                NetRequestDoryUtils.getInstance().upDateUserInfo(userInfoDoryBeanParams)
                val intent = Intent()
                intent.putExtra("self", str)
                // Code 222 tells this result apart from the nickname screen's 111.
                setResult(222, intent)
                finish()
            }
        }
        findViewById<View>(R.id.re).setOnClickListener { v: View? -> finish() }
        // The watcher is registered last, after setText in initView has run, so the prefilled text
        // does not trigger the length toast.
        editText!!.addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}

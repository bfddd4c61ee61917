/*
 * Reuses the parent call screen with its own layout and shows the last character of name in a
 * letter view.
 */
package com.raldevel.fakecall.callui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.raldevel.fakecall.R;

public class OppoUI extends HuaweiUI{

    public TextView letterView;

    @Override
    public void initViews() {
        super.initViews();

        letterView = findViewById(R.id.btn_letter);
        // Skipped for a null or empty name, so the layout's text stays.
        if (!TextUtils.isEmpty(name)){
            char lastChar = name.charAt(name.length() - 1);
            letterView.setText(lastChar + "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_oppo;
    }


}
